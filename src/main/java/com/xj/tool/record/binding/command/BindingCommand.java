/*
 * Binding command that wraps either a no-argument action or a value consumer, each optionally
 * guarded by a Boolean function. execute() runs only the action and execute(T) runs only the
 * consumer. Each does nothing when its callback was not supplied or the guard returns false.
 */
package com.xj.tool.record.binding.command;

/**
 * BindingCommand<br>
 * <p>
 * <p>
 * 绑定命令类
 */
public class BindingCommand<T> {

    private BindingAction execute;
    private BindingFunction<Boolean> canExecute0;
    private BindingConsumer<T> consumer;

    //不带参数的命令
    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    //带bool状态参数的绑定命令
    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute) {
        this.execute = execute;
        this.canExecute0 = canExecute;
    }

    public BindingCommand(BindingConsumer<T> execute, BindingFunction<Boolean> canExecute) {
        this.consumer = execute;
        this.canExecute0 = canExecute;
    }

    public void execute() {
        if (execute != null && canExecute0()) {
            execute.call();
        }
    }

    /**
     * A command built with a BindingAction ignores this call, because consumer stays null.
     */
    public void execute(T data) {
        if (consumer != null && canExecute0()) {
            consumer.call(data);
        }
    }


    /**
     * An absent guard counts as true, so commands built without one always run.
     */
    private boolean canExecute0() {
        if (this.canExecute0 == null) {
            return true;
        }
        return canExecute0.call();
    }

}
