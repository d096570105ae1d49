/*
 * Converts integer click codes from data binding into calls on the registered AudioCommands; only
 * OPERATION_EXIT does anything.
 */
package com.xj.tool.record.ui.activity.voicetool;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.binding.command.BindingCommand;
import com.xj.tool.record.binding.command.BindingConsumer;

public class AudioModel extends BaseViewModel {

    public static final int OPERATION_EXIT = 2;

    private AudioCommands commands;

    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickedCommand) {
            // Any other code is ignored, and so is exit when setCommands has not been called.
            if (clickedCommand == OPERATION_EXIT) {
                if (commands != null) {
                    commands.exit();
                }
            }
        }
    });

    public void setCommands(AudioCommands com) {
        commands = com;
    }
}
