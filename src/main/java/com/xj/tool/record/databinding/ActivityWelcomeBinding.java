/*
 * Exposes the two ImageViews of the activity_welcome layout, adIv and startId, and inflates or
 * binds that layout through ViewDataBinding, using DataBindingUtil's default component unless
 * another is passed. Nothing here binds data; it only hands out view references.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

/**
 * Built only through the static factories; the constructor is protected.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView adIv;

    @NonNull
    public final ImageView startId;

    /**
     * Receives the two views already looked up by the concrete subclass.
     */
    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView adIv, ImageView startId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adIv = adIv;
        this.startId = startId;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Only when attachToRoot is true is the new view added to root. When it is false, root may
        // still supply layout params.
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is used, so the inflated root gets no layout params from one.
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
    }

    public static ActivityWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view that is the root of an activity_welcome layout.
        return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
    }
}
