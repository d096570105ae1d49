/*
 * Callback returning a T; BindingCommand uses it with Boolean as its guard.
 */
package com.xj.tool.record.binding.command;

/**
 * 封装默认返回bool类型的回调方法
 */
public interface BindingFunction<T> {
    T call();
}
