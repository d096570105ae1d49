/*
 * Parameterless callback that BindingCommand runs from execute().
 */
package com.xj.tool.record.binding.command;

/**
 * 封装一个没有参数的回调方法
 */
public interface BindingAction {
    void call();
}
