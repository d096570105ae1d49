/*
 * View model for the batch file screen that turns layout click codes into BatchFilesCommands
 * calls. clickedManager unboxes the code, and dispatchClick maps exit, toggle-all and delete to
 * the receiver set through setCommands.
 */
package com.xj.tool.record.ui.activity.file;

import android.os.Handler;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class BatchFilesModel extends BaseViewModel {
    public static final int OPERATION_EXIT = 0x1;
    public static final int OPERATION_TOGGLE_ALL = 0x2;
    public static final int OPERATION_DELETE = 0x3;

    private BatchFilesCommands commands;

    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setCommands(BatchFilesCommands commands) {
        this.commands = commands;
    }

    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            dispatchClick(clickedCommand);
        }
    });

    /**
     * Codes 0x1 to 0x3 each call one command; other codes, and any click before setCommands, do
     * nothing.
     */
    private void dispatchClick(int clickedCommand) {
        switch (clickedCommand) {
            case OPERATION_EXIT:
                if (commands != null) {
                    commands.exit();
                }
                break;
            case OPERATION_TOGGLE_ALL:
                if (commands != null) {
                    commands.toggleAll();
                }
                break;
            case OPERATION_DELETE:
                if (commands != null) {
                    commands.deleteFiles();
                }
                break;
            default:
                break;
        }
    }
}
