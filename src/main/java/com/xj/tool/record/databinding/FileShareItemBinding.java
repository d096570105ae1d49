/*
 * Exposes four views of the file_share_item layout, the icon, the ivBtnToTextLabel image, the
 * operation1 container and the text label, and creates bindings for it by inflating or by wrapping
 * an inflated view. All paths pass R.layout.file_share_item to ViewDataBinding, which builds the
 * concrete binding that stores the views through the protected constructor.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

/**
 * Only the static factories produce instances.
 */
public abstract class FileShareItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivBtnToTextLabel;

    @NonNull
    public final RelativeLayout operation1;

    @NonNull
    public final TextView text;

    /**
     * Stores the four views handed over by the concrete binding.
     */
    protected FileShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ImageView ivBtnToTextLabel, RelativeLayout operation1, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.ivBtnToTextLabel = ivBtnToTextLabel;
        this.operation1 = operation1;
        this.text = text;
    }

    @NonNull
    public static FileShareItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is false, root supplies layout params
        // without adding the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileShareItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The new view is added to root only when attachToRoot is true.
        return ViewDataBinding.<FileShareItemBinding>inflateInternal(inflater, R.layout.file_share_item, root, attachToRoot, component);
    }

    @NonNull
    public static FileShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileShareItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the inflated view is returned detached.
        return ViewDataBinding.<FileShareItemBinding>inflateInternal(inflater, R.layout.file_share_item, null, false, component);
    }

    public static FileShareItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileShareItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when view is the root of a file_share_item layout.
        return (FileShareItemBinding)bind(component, view, R.layout.file_share_item);
    }
}
