/*
 * Declares the navigation actions the view model forwards to its host for each click.
 */
package com.xj.tool.record.ui.fragment.mine;

public interface MineFragmentCommands {

    void toIntentLogin();

    void toIntentHelp();

    void toIntentFeedBack();

    void toIntentKeFu();

    void toIntentSetting();

    void toIntentVip();

    void toIntentInvoice();

}
