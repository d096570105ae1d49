/*
 * Holds the click command the layout binds to and maps each integer code to a MineFragmentCommands
 * call. A click supplies one of the GO_TO_ constants, and dispatchClick routes it to the host that
 * was set through setMineFragmentCommands.
 */
package com.xj.tool.record.ui.fragment.mine;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class MineFragmentModel extends BaseViewModel {

    /**
     * Click codes; each value selects one case in dispatchClick.
     */
    public static final int GO_TO_LOGIN = 1;
    public static final int GO_TO_HELP = 2;
    public static final int GO_TO_FEED_BACK = 3;
    public static final int GO_TO_KEFU = 4;
    public static final int GO_TO_SETTING = 5;
    public static final int GO_TO_VIP = 6;
    public static final int GO_TO_INVOICE = 7;

    /**
     * Exposed for data binding; each click passes its integer code straight to dispatchClick.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer t) {
            // Unboxes the Integer, so a null code would throw NullPointerException.
            dispatchClick(t);
        }
    });

    /**
     * Set by MineFragment in its init and null until then.
     */
    private MineFragmentCommands mineFragmentCommands;

    public void setMineFragmentCommands(MineFragmentCommands mineFragmentCommands) {
        this.mineFragmentCommands = mineFragmentCommands;
    }

    private void dispatchClick(int clickedCommand) {
        // Every case checks for a null host, so clicks that arrive before setMineFragmentCommands
        // do nothing; codes outside 1 to 7 match no case and are ignored.
        switch (clickedCommand) {
            case GO_TO_LOGIN:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentLogin();
                }
                break;
            case GO_TO_HELP:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentHelp();
                }
                break;
            case GO_TO_FEED_BACK:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentFeedBack();
                }
                break;
            case GO_TO_KEFU:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentKeFu();
                }
                break;
            case GO_TO_SETTING:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentSetting();
                }
                break;
            case GO_TO_VIP:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentVip();
                }
                break;
            case GO_TO_INVOICE:
                if (mineFragmentCommands != null){
                    mineFragmentCommands.toIntentInvoice();
                }
                break;
        }
    }
}
