/*
 * Turns integer click codes from the bound clickedManager command into calls on the
 * AboutActivityCommands target that the activity registers through setAboutActivityCommands.
 */
package com.xj.tool.record.ui.activity.about;

import android.os.Handler;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class AboutActivityModel extends BaseViewModel {

    private Handler safeHandler;
    private AboutActivityCommands aboutActivityCommands;

    /**
     * Click codes expected as the Integer argument of clickedManager; each code maps to one
     * command method.
     */
    public static final int CALL_BACK = 1;
    public static final int PERSON_RULE = 2;
    public static final int RULE_OTHER = 3;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setAboutActivityCommands(AboutActivityCommands aboutActivityCommands) {
        this.aboutActivityCommands = aboutActivityCommands;
    }


    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            dispatchClick(clickedCommand);
        }
    });

    /**
     * Codes other than 1 to 3 fall to default and do nothing. While no command target is set, the
     * recognised codes are ignored too, so clicks only act after setAboutActivityCommands has run.
     * For example, code 2 calls personRule.
     */
    private void dispatchClick(int clickedCommand) {
        switch (clickedCommand) {
            case CALL_BACK:
                if (null != aboutActivityCommands) {
                    aboutActivityCommands.callBack();
                }
                break;
            case PERSON_RULE:
                if (null != aboutActivityCommands) {
                    aboutActivityCommands.personRule();
                }

                break;
            case RULE_OTHER:
                if (null != aboutActivityCommands) {
                    aboutActivityCommands.ruleOther();
                }
                break;
            default:
                break;
        }
    }
}
