/*
 * Holds typed references to the views of the activity_voice_text_template layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in ViewDataBinding's inflateInternal or bind with this layout id. The layout id
 * decides which concrete subclass is built, and that subclass fills the five final view fields
 * through the protected constructor. The overloads without a component argument pass
 * DataBindingUtil's default component, so both overloads in each pair behave the same unless a
 * custom component is supplied.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

/**
 * Abstract, and the constructor is protected, so callers get instances only from the static
 * inflate and bind methods.
 */
public abstract class ActivityVoiceTextTemplateBinding extends ViewDataBinding {

    @NonNull
    public final com.xj.tool.record.ui.util.RippleView exitImage;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final View topLine;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Stores the looked-up views. _localFieldCount is passed to the base class, which uses it to
     * size its table of observed fields.
     */
    protected ActivityVoiceTextTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.xj.tool.record.ui.util.RippleView exitImage, com.google.android.material.tabs.TabLayout tabLayout,
        RelativeLayout titleLayout, View topLine, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exitImage = exitImage;
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
        this.topLine = topLine;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityVoiceTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root is still used to build the
        // returned view's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding's root view is attached to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityVoiceTextTemplateBinding>inflateInternal(inflater, R.layout.activity_voice_text_template, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVoiceTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false mean the returned view has no parent and no layout params taken
        // from one.
        return ViewDataBinding.<ActivityVoiceTextTemplateBinding>inflateInternal(inflater, R.layout.activity_voice_text_template, null, false, component);
    }

    public static ActivityVoiceTextTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceTextTemplateBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind picks the binding class from the layout id. The cast holds only when view
        // is the root of a layout inflated from activity_voice_text_template.
        return (ActivityVoiceTextTemplateBinding)bind(component, view, R.layout.activity_voice_text_template);
    }
}
