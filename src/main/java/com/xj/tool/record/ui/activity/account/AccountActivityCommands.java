/*
 * Actions that the account screen's view model forwards its clicks to.
 */
package com.xj.tool.record.ui.activity.account;

public interface AccountActivityCommands {
    public void account_back();
    public void cancel_account();
}
