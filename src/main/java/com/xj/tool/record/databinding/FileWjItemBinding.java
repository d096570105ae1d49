/*
 * Holds final references to five views of the file_wj_item row layout, including its itemTitle
 * label, and supplies the usual inflate and bind entry points. The inflate methods create the row
 * and the bind methods wrap one that is already inflated. Both route through ViewDataBinding with
 * R.layout.file_wj_item, and the concrete binding calls the protected constructor with the views
 * it found.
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
 * Contains view fields only; there are no data variables to set.
 */
public abstract class FileWjItemBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final ImageView operationIcon;

    /**
     * The order of the view parameters decides which found view goes into which field.
     */
    protected FileWjItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, TextView createTime, TextView fileName, TextView itemTitle,
        ImageView operationIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.createTime = createTime;
        this.fileName = fileName;
        this.itemTitle = itemTitle;
        this.operationIcon = operationIcon;
    }

    @NonNull
    public static FileWjItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When the caller gives no component, DataBindingUtil's default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileWjItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout params for the new row.
        return ViewDataBinding.<FileWjItemBinding>inflateInternal(inflater, R.layout.file_wj_item, root, attachToRoot, component);
    }

    @NonNull
    public static FileWjItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileWjItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated with no parent and left unattached.
        return ViewDataBinding.<FileWjItemBinding>inflateInternal(inflater, R.layout.file_wj_item, null, false, component);
    }

    public static FileWjItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileWjItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a file_wj_item layout, otherwise the cast fails.
        return (FileWjItemBinding)bind(component, view, R.layout.file_wj_item);
    }
}
