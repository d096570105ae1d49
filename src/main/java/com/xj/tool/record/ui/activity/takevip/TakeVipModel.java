/*
 * Routes click events from data-bound views to a TakeVipCommands implementation. A view binds
 * clickedManager with one of the integer constants, and the consumer switches on that value and
 * calls the matching command method. setCommands must be called before clicks arrive, or they are
 * ignored.
 */
package com.xj.tool.record.ui.activity.takevip;

import android.os.Handler;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class TakeVipModel extends BaseViewModel {

    private Handler safeHandler;
    private TakeVipCommands takeVipCommands;

    public static final int BACK_BTN = 1;
    public static final int CHECK_PAY_ALI = 2;
    public static final int CHECK_PAY_WXIN = 3;
    /**
     * These are the integers passed from layouts. Values 4 and 5 have no constant here, and any
     * value without a case does nothing.
     */
    public static final int MUST_BUY = 6;

    public void setCommands(TakeVipCommands commands) {
        takeVipCommands = commands;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Declared raw, so the Integer type comes only from the consumer's generic parameter.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            switch (clickedCommand) {
                case BACK_BTN: {
                    // Each branch checks for a listener, so clicks before setCommands, or after it
                    // is set to null, are ignored rather than throwing.
                    if (takeVipCommands != null) {
                        takeVipCommands.backBtn();
                    }
                }
                break;
                case CHECK_PAY_ALI: {
                    if (takeVipCommands != null) {
                        takeVipCommands.checkAli();
                    }
                }
                break;
                case CHECK_PAY_WXIN: {
                    if (takeVipCommands != null) {
                        takeVipCommands.checkWxin();
                    }
                }
                break;
                case MUST_BUY: {
                    if (takeVipCommands != null) {
                        takeVipCommands.mustBuy();
                    }
                }
                break;
            }
        }
    });

}
