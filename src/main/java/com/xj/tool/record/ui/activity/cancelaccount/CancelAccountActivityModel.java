/*
 * Routes click codes from the bound clickedManager command to back, submit or agreement-toggle
 * calls on the CancelAccountActivityCommands target registered by setSetActivityCommands.
 */
package com.xj.tool.record.ui.activity.cancelaccount;

import android.os.Handler;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class CancelAccountActivityModel extends BaseViewModel {

    private Handler safeHandler;
    private CancelAccountActivityCommands cancelAccountActivityCommands;

    /**
     * Click codes for clickedManager: 1 goes back, 2 submits the cancellation and 3 toggles the
     * agreement check.
     */
    public static final int SET_BACK = 1;
    public static final int CANCEL_ACCOUNT = 2;
    public static final int CHECK_CHOICE = 3;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Despite the method name, this stores the cancellation command target.
     */
    public void setSetActivityCommands(CancelAccountActivityCommands setActivityCommands) {
        this.cancelAccountActivityCommands = setActivityCommands;
    }


    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            dispatchClick(clickedCommand);
        }
    });

    /**
     * Unknown codes do nothing, and every code is dropped until a command target is registered.
     * For example, code 3 reaches check_choice only after setSetActivityCommands has run.
     */
    private void dispatchClick(int clickedCommand) {
        switch (clickedCommand) {
            case SET_BACK:
                if (null != cancelAccountActivityCommands) {
                    cancelAccountActivityCommands.account_back();
                }
                break;
            case CANCEL_ACCOUNT:
                if (null != cancelAccountActivityCommands) {
                    cancelAccountActivityCommands.cancel_account();
                }
                break;
            case CHECK_CHOICE:
                if (null != cancelAccountActivityCommands) {
                    cancelAccountActivityCommands.check_choice();
                }
                break;
            default:
                break;
        }
    }

}
