/*
 * Declares the home page binding type: five id-bearing views exposed as final public fields, a
 * bindable HomeFragmentModel slot, and static factories that inflate or bind the fragment_home
 * layout. Each factory overload without a component delegates to its counterpart with the default
 * DataBindingComponent. That counterpart calls inflateInternal or bind with
 * R.layout.fragment_home, so every path ends in a library call keyed on that one layout. setModel
 * stays abstract, so only the subclass decides how a new model triggers a rebind.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.xj.tool.record.R;
import com.xj.tool.record.ui.fragment.home.HomeFragmentModel;

/**
 * Binding for R.layout.fragment_home: a collapsing header with the banner and the entries to
 * the tools, over the list of recent files.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;

    @NonNull
    public final ConvenientBanner convenientBanner;

    @NonNull
    public final RelativeLayout coreBg1;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final RecyclerView list;

    /**
     * Written only by setModel in the Impl, which also schedules the rebind.
     */
    @Bindable
    protected HomeFragmentModel mModel;

    /**
     * _localFieldCount is the number of observed fields that the subclass tracks. The five views
     * arrive already found and cast, in this parameter order.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CollapsingToolbarLayout collapsingLayout, ConvenientBanner convenientBanner,
        RelativeLayout coreBg1, LinearLayout emptyView, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingLayout = collapsingLayout;
        this.convenientBanner = convenientBanner;
        this.coreBg1 = coreBg1;
        this.emptyView = emptyView;
        this.list = list;
    }

    public abstract void setModel(@Nullable HomeFragmentModel model);

    @Nullable
    public HomeFragmentModel getModel() {
        // Returns whatever setModel last stored, which is null before any model is set.
        return mModel;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With a non-null root, attachToRoot decides whether the inflated tree is also added to
        // that parent, as with LayoutInflater.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        // bind wraps a view tree already inflated from fragment_home instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_home, or the cast fails.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
