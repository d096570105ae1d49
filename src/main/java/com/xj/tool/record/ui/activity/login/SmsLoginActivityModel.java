/*
 * Routes click events from the SMS login screen's data-bound views to a callback object that the
 * activity supplies. Each view sends an integer code through the bound command, and dispatchClick
 * maps that code to one method of SmsLoginActivityCommands. Clicks have no effect until
 * setSmsLoginActivityCommands has been given a non-null callback.
 */
package com.xj.tool.record.ui.activity.login;

import android.os.Handler;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class SmsLoginActivityModel extends BaseViewModel {
    /**
     * Click codes sent from the layout bindings. They must stay distinct because dispatchClick
     * switches on them; CHOICE_XIEYI is 7, while the two rule codes take 5 and 6.
     */
    public static final int CLOSE_ACTIVITY_LAYOUT = 1;
    public static final int GET_SMS_CODE = 2;
    public static final int LOGIN_BTN_OK = 3;
    public static final int LOGIN_FAST_OK = 4;
    public static final int CHOICE_XIEYI = 7;
    public static final int XIEYI_ONE = 5;
    public static final int XIEYI_TWO = 6;


    private Handler safeHandler;
    private SmsLoginActivityCommands smsLoginActivityCommands;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Setting null again makes every click a no-op, because each dispatch case checks the callback
     * first.
     */
    public void setSmsLoginActivityCommands(SmsLoginActivityCommands smsLoginActivityCommands) {
        this.smsLoginActivityCommands = smsLoginActivityCommands;
    }

    public SmsLoginActivityModel() {
        super();
    }


    /**
     * Binding target for the clickable views. The Integer argument is unboxed into dispatchClick's
     * int parameter, so a null code would throw a NullPointerException.
     */
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            dispatchClick(clickedCommand);
        }
    });


    /**
     * A code with no matching case, such as 0 or 8, falls through the switch and does nothing.
     */
    private void dispatchClick(int clickedCommand) {
        switch (clickedCommand) {
            case CLOSE_ACTIVITY_LAYOUT:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.closeLoginActivity();
                }
                break;
            case GET_SMS_CODE:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.getSmsCode();
                }
                break;
            case LOGIN_BTN_OK:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.okLoginBtn();
                }
                break;
            case LOGIN_FAST_OK:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.okFastLogin();
                }
                break;
            case XIEYI_ONE:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.checkRuleOne();
                }
                break;
            case XIEYI_TWO:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.checkRuleTwo();
                }
                break;
            case CHOICE_XIEYI:
                if (smsLoginActivityCommands != null) {
                    smsLoginActivityCommands.checkXieyi();
                }
                break;
        }
    }
}
