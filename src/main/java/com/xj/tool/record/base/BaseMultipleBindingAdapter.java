/*
 * Binding adapter for lists with several row types: each row's binding is inflated from the layout
 * that getLayoutId(viewType) returns, using the parent's context.
 */
package com.xj.tool.record.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseMultipleBindingAdapter<T> extends BaseBindingAdapter<T, ViewDataBinding> {
    public abstract int getLayoutId(int viewType);

    @Override
    public ViewDataBinding getItemViewDataBinding(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and doesn't receive the
        // view here.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
    }

    @Override
    public int getLayoutId() {
        // Returns 0, since inflation here uses getLayoutId(viewType) instead.
        return 0;
    }
}
