/*
 * Actions that the about view model forwards its button clicks to.
 */
package com.xj.tool.record.ui.activity.about;

public interface AboutActivityCommands {
    public void callBack();
    public void personRule();
    public void ruleOther();
}
