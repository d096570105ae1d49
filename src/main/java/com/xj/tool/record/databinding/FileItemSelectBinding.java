/*
 * Provides typed handles to the six views of the file_item_select row layout, among them the
 * ivSelect image, along with inflate and bind factories. Every factory goes through
 * ViewDataBinding using R.layout.file_item_select, and the concrete binding built there fills the
 * final fields through the protected constructor. When no component is given, DataBindingUtil's
 * default component is used.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

/**
 * Cannot be created directly because the constructor is protected; use inflate or bind.
 */
public abstract class FileItemSelectBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Assigns each view once, so the fields are final and never reassigned.
     */
    protected FileItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, TextView createTime, TextView duration, TextView fileName,
        ImageView icon, ImageView ivSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.createTime = createTime;
        this.duration = duration;
        this.fileName = fileName;
        this.icon = icon;
        this.ivSelect = ivSelect;
    }

    @NonNull
    public static FileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is used. With attachToRoot false, root affects only the layout
        // params of the new row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which binding class is instantiated.
        return ViewDataBinding.<FileItemSelectBinding>inflateInternal(inflater, R.layout.file_item_select, root, attachToRoot, component);
    }

    @NonNull
    public static FileItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the row has no layout params from one and is not attached.
        return ViewDataBinding.<FileItemSelectBinding>inflateInternal(inflater, R.layout.file_item_select, null, false, component);
    }

    public static FileItemSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileItemSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Succeeds only for the root view of a file_item_select layout; any other layout's binding
        // would fail this cast.
        return (FileItemSelectBinding)bind(component, view, R.layout.file_item_select);
    }
}
