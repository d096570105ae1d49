/*
 * Maps click codes from the bound clickedManager command to back or cancel-account calls on the
 * AccountActivityCommands target set by setSetActivityCommands.
 */
package com.xj.tool.record.ui.activity.account;

import android.os.Handler;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class AccountActivityModel extends BaseViewModel {

    private Handler safeHandler;
    private AccountActivityCommands accountActivityCommands;

    /**
     * Values expected as the Integer argument of clickedManager: 1 goes back and 2 starts account
     * cancellation.
     */
    public static final int SET_BACK = 1;
    public static final int CANCEL_ACCOUNT = 2;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Despite its name, this stores the account command target that dispatchClick calls.
     */
    public void setSetActivityCommands(AccountActivityCommands setActivityCommands) {
        this.accountActivityCommands = setActivityCommands;
    }


    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            dispatchClick(clickedCommand);
        }
    });

    /**
     * Any other code is ignored, and so is every code while no command target has been registered.
     */
    private void dispatchClick(int clickedCommand) {
        switch (clickedCommand) {
            case SET_BACK:
                if (null != accountActivityCommands) {
                    accountActivityCommands.account_back();
                }
                break;
            case CANCEL_ACCOUNT:
                if (null != accountActivityCommands) {
                    accountActivityCommands.cancel_account();
                }
                break;
            default:
                break;
        }
    }
}
