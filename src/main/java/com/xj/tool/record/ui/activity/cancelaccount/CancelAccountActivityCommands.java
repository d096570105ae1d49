/*
 * Actions that the cancellation view model forwards its clicks to.
 */
package com.xj.tool.record.ui.activity.cancelaccount;

public interface CancelAccountActivityCommands {
    public void account_back();
    public void cancel_account();
    public void check_choice();
}
