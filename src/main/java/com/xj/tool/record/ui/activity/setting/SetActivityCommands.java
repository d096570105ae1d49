/*
 * Actions the settings screen carries out when SetingActivityModel dispatches a click.
 */
package com.xj.tool.record.ui.activity.setting;

public interface SetActivityCommands {
   void  accountSafe();

      void  aboutUs();

      void  loginout();

      void  cb_show_wifi();

      void  setback();
}
