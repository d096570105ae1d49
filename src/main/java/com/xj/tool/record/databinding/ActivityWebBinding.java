/*
 * Gives typed access to the views of the activity_web layout (a text view, the back button and the
 * web view) and holds its H5ActivityModel. Inflate and bind both resolve R.layout.activity_web
 * through ViewDataBinding. The implementation passes the three views to the protected constructor
 * and implements setModel, so only the model changes after construction.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.util.RippleView;
import com.xj.tool.record.webview.activity.H5ActivityModel;

/**
 * Binding for R.layout.activity_web: a title bar with a back button and the page title over
 * the web view.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final TextView h5TitleSub;

    @NonNull
    public final RippleView rippleBack;

    /**
     * Final like the other view fields, set once by the constructor.
     */
    @NonNull
    public final WebView webview;

    /**
     * Written only by setModel in the Impl, which also schedules the rebind.
     */
    @Bindable
    protected H5ActivityModel mModel;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its observable-field tracking
     * from it.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView h5TitleSub, RippleView rippleBack, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.h5TitleSub = h5TitleSub;
        this.rippleBack = rippleBack;
        this.webview = webview;
    }

    /**
     * Accepts null, which clears the model.
     */
    public abstract void setModel(@Nullable H5ActivityModel model);

    @Nullable
    public H5ActivityModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Passes the default component, null unless the app installed one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_web and adds it to root only if attachToRoot is true; the returned
        // binding wraps the new root.
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout's root gets no LayoutParams until it is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_web rather than building a new tree.
     */
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_web, or the cast fails.
        return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
    }
}
