/*
 * View model for the web page screen: layout clicks arrive as integer codes through clickManager
 * and are forwarded to the H5ActivityCommands object that the activity registers with setCommands.
 */
package com.xj.tool.record.webview.activity;

import android.os.Handler;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class H5ActivityModel extends BaseViewModel {
    public static final int OPERATION_TOGGLE_BACK = 1;

    private H5ActivityCommands commands;
    private Handler safeHandler;

    public void setCommands(H5ActivityCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler handler) {
        this.safeHandler = handler;
    }


    public BindingCommand<Integer> clickManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            // Only OPERATION_TOGGLE_BACK (1) is acted on; any other code, or a click before
            // setCommands has run, does nothing.
            switch (clickedCommand) {
                case OPERATION_TOGGLE_BACK:
                    if (commands != null) {
                        commands.toggleBack();
                    }
                    break;

            }
        }
    });
}
