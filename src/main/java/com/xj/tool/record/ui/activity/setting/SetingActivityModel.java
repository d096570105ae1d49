/*
 * Turns settings-screen clicks into calls on SetActivityCommands: the layout invokes
 * clickedManager with one of five codes, and dispatchClick calls the matching method. The activity
 * must call setSetActivityCommands first, because every click is ignored while no receiver is set.
 */
package com.xj.tool.record.ui.activity.setting;

import android.os.Handler;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class SetingActivityModel extends BaseViewModel {

    /**
     * Click codes start at 1; 0 or any value above 5 matches no case and does nothing.
     */
    public static final int SET_BACK = 1;
    public static final int ACCOUNT_SAFE = 2;
    public static final int ABOUT_US = 3;
    public static final int SHOW_WIFI = 4;
    public static final int LOGIN_OUT = 5;

    private android.os.Handler safeHandler;

    private SetActivityCommands setActivityCommands;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setSetActivityCommands(SetActivityCommands setActivityCommands) {
        this.setActivityCommands = setActivityCommands;
    }

    /**
     * Bound from the layout; the Integer is unboxed for dispatchClick, so a null value would
     * throw.
     */
    public BindingCommand clickedManager = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            dispatchClick(clickedCommand);
        }
    });

    /**
     * Each code maps to exactly one command, for example 4 calls cb_show_wifi.
     */
    private void dispatchClick(int clickedCommand) {


        switch (clickedCommand) {
            case SET_BACK:
               if (setActivityCommands!=null)setActivityCommands.setback();
                break;

            case ACCOUNT_SAFE:
                if (setActivityCommands!=null)setActivityCommands.accountSafe();
                break;

            case ABOUT_US:
                if (setActivityCommands!=null)setActivityCommands.aboutUs();
                break;


            case SHOW_WIFI:
                if (setActivityCommands!=null)setActivityCommands.cb_show_wifi();
                break;

            case LOGIN_OUT:
                if (setActivityCommands!=null)setActivityCommands.loginout();
                break;

        }

    }

}
