/*
 * Gives typed access to the five child views of the audio_item_import row layout: divider,
 * duration, icon, name and time. The static inflate methods create the row, and the bind methods
 * wrap a row that already exists. Each path passes the layout id to ViewDataBinding, which chooses
 * the concrete binding that calls the protected constructor. The component-free overloads forward
 * to the deprecated ones with DataBindingUtil's default component.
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
 * Instances only come from inflate or bind, since the constructor is protected.
 */
public abstract class AudioItemImportBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    /**
     * Copies the views into final fields; _localFieldCount goes to the base class for its
     * observed-field table.
     */
    protected AudioItemImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomDivider, TextView duration, ImageView icon, TextView name, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.duration = duration;
        this.icon = icon;
        this.name = name;
        this.time = time;
    }

    @NonNull
    public static AudioItemImportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root still supplies layout params for the row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AudioItemImportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which concrete binding is created.
        return ViewDataBinding.<AudioItemImportBinding>inflateInternal(inflater, R.layout.audio_item_import, root, attachToRoot, component);
    }

    @NonNull
    public static AudioItemImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AudioItemImportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the row is returned detached and without parent layout params.
        return ViewDataBinding.<AudioItemImportBinding>inflateInternal(inflater, R.layout.audio_item_import, null, false, component);
    }

    public static AudioItemImportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AudioItemImportBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an audio_item_import layout for this cast to hold.
        return (AudioItemImportBinding)bind(component, view, R.layout.audio_item_import);
    }
}
