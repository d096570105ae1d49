/*
 * Gives typed access to the views of the activity_main layout and holds its MainActivityViewModel.
 * The static inflate methods inflate R.layout.activity_main and bind the result, while the bind
 * methods attach to a view tree already inflated from it. Each path ends in a ViewDataBinding
 * helper that picks the concrete implementation. That implementation passes the found views to the
 * protected constructor and implements setModel, so the views stay fixed for the binding's life
 * and only the model changes.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.main.MainActivityViewModel;
import com.xj.tool.record.viewpager.IndexViewPager;

/**
 * Binding for R.layout.activity_main: the page container above a bottom bar of four tabs,
 * each tab an icon and a label; the model's changeTab command switches pages.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor, so a binding always points at the views of the tree
     * it was built from.
     */
    @NonNull
    public final ImageView imgNav1;

    @NonNull
    public final ImageView imgNav2;

    @NonNull
    public final ImageView imgNav3;

    @NonNull
    public final ImageView imgNav4;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final LinearLayout layoutBottomView;

    /**
     * Typed as the app's IndexViewPager, so code reaching it through the binding needs no cast.
     */
    @NonNull
    public final IndexViewPager mPager;

    @NonNull
    public final RelativeLayout nav1;

    @NonNull
    public final RelativeLayout nav2;

    @NonNull
    public final RelativeLayout nav3;

    @NonNull
    public final RelativeLayout nav4;

    @NonNull
    public final TextView tvNav1;

    @NonNull
    public final TextView tvNav2;

    @NonNull
    public final TextView tvNav3;

    @NonNull
    public final TextView tvNav4;

    /**
     * Written only by setModel in the Impl, which also schedules the rebind.
     */
    @Bindable
    protected MainActivityViewModel mModel;

    /**
     * The subclass calls this with the views it found in the inflated tree, in this parameter
     * order; _localFieldCount is how many observable fields it watches.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgNav1, ImageView imgNav2, ImageView imgNav3, ImageView imgNav4,
        RelativeLayout layoutBottom, LinearLayout layoutBottomView, IndexViewPager mPager,
        RelativeLayout nav1, RelativeLayout nav2, RelativeLayout nav3, RelativeLayout nav4,
        TextView tvNav1, TextView tvNav2, TextView tvNav3, TextView tvNav4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNav1 = imgNav1;
        this.imgNav2 = imgNav2;
        this.imgNav3 = imgNav3;
        this.imgNav4 = imgNav4;
        this.layoutBottom = layoutBottom;
        this.layoutBottomView = layoutBottomView;
        this.mPager = mPager;
        this.nav1 = nav1;
        this.nav2 = nav2;
        this.nav3 = nav3;
        this.nav4 = nav4;
        this.tvNav1 = tvNav1;
        this.tvNav2 = tvNav2;
        this.tvNav3 = tvNav3;
        this.tvNav4 = tvNav4;
    }

    /**
     * Accepts null; getModel then returns null until a model is set again.
     */
    public abstract void setModel(@Nullable MainActivityViewModel model);

    @Nullable
    public MainActivityViewModel getModel() {
        return mModel;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless the app set one.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_main, attaching it to root only when attachToRoot is true, and returns
        // the binding of the new tree.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout's root gets no LayoutParams until it is added to a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Binds a view already inflated from activity_main instead of inflating a new tree.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_main, or the cast fails.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
