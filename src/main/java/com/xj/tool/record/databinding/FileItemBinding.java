/*
 * Defines the view fields of the file_item row layout and the factories that produce a binding for
 * it. The inflate paths build the row through ViewDataBinding.inflateInternal, and the bind paths
 * wrap an existing row. In both cases the binding class is chosen from R.layout.file_item, and its
 * constructor passes eight child views up to this class's protected constructor. Those references
 * stay fixed for the binding's life because every field is final.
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
 * Holds view references only and declares no data variables. Its concrete form is
 * FileItemBindingImpl.
 */
public abstract class FileItemBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final ImageView isNew;

    @NonNull
    public final ImageView more;

    @NonNull
    public final ImageView operationIcon;

    @NonNull
    public final ImageView share;

    /**
     * Parameter order here decides which looked-up view is assigned to which field.
     */
    protected FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, TextView createTime, TextView duration, TextView fileName,
        ImageView isNew, ImageView more, ImageView operationIcon, ImageView share) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.createTime = createTime;
        this.duration = duration;
        this.fileName = fileName;
        this.isNew = isNew;
        this.more = more;
        this.operationIcon = operationIcon;
        this.share = share;
    }

    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The overload without a component argument uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the row to root. With false, root only provides layout params.
        return ViewDataBinding.<FileItemBinding>inflateInternal(inflater, R.layout.file_item, root, attachToRoot, component);
    }

    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The row is inflated with no parent and is not attached.
        return ViewDataBinding.<FileItemBinding>inflateInternal(inflater, R.layout.file_item, null, false, component);
    }

    public static FileItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for the root view of a file_item layout.
        return (FileItemBinding)bind(component, view, R.layout.file_item);
    }
}
