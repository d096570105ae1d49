/*
 * Callback taking one value of type T, run by BindingCommand.execute(T).
 */
package com.xj.tool.record.binding.command;

/**
 * 封装一个泛型参数的回调方法
 */
public interface BindingConsumer<T> {
    void call(T t);
}
