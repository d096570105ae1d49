/*
 * Declares the typed handle for a page holding a single RecyclerView, plus static factories that
 * inflate the layout or attach to an already inflated view. The overloads without a component use
 * the default one and delegate to the ones that take it.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;

/**
 * Binding for R.layout.fragment_text_template, one list page of the template and speaker pagers.
 * The layout declares no variables.
 */
public abstract class FragmentTextTemplateBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the implementation's mapped views.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * list is the only exposed view and is final, so it is fixed once the implementation passes it
     * in.
     */
    protected FragmentTextTemplateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    @NonNull
    public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The inflated tree is added to root only when attachToRoot is true; otherwise root, if
        // any, just supplies layout parameters.
        return ViewDataBinding.<FragmentTextTemplateBinding>inflateInternal(inflater, R.layout.fragment_text_template, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<FragmentTextTemplateBinding>inflateInternal(inflater, R.layout.fragment_text_template, null, false, component);
    }

    public static FragmentTextTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTextTemplateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_text_template, or the cast fails.
        return (FragmentTextTemplateBinding)bind(component, view, R.layout.fragment_text_template);
    }
}
