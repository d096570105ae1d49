/*
 * Declares the typed handle for the profile page layout: the five views other code reaches
 * directly, the model the page binds against, and static factories that inflate the layout or
 * attach to it. The factories without a component argument fill in the default component. They
 * then delegate to the deprecated overloads or to ViewDataBinding's internal inflate and bind,
 * which create the implementation class for this layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.fragment.mine.MineFragmentModel;

/**
 * Binding for R.layout.fragment_mine: the user header, the VIP card and the menu rows.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnOpenVip;

    @NonNull
    public final ImageView ivUserImage;

    @NonNull
    public final RelativeLayout layoutOpenVip;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvVipTime;

    /**
     * Written only by setModel in the Impl, which also schedules the rebind.
     */
    @Bindable
    protected MineFragmentModel mModel;

    /**
     * The view arguments arrive from the implementation class in this fixed order;
     * _localFieldCount is the number of observable fields the subclass watches, and the
     * implementation passes 0.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnOpenVip, ImageView ivUserImage, RelativeLayout layoutOpenVip, TextView tvUserId,
        TextView tvVipTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpenVip = btnOpenVip;
        this.ivUserImage = ivUserImage;
        this.layoutOpenVip = layoutOpenVip;
        this.tvUserId = tvUserId;
        this.tvVipTime = tvVipTime;
    }

    public abstract void setModel(@Nullable MineFragmentModel model);

    @Nullable
    public MineFragmentModel getModel() {
        // Returns null until setModel is called, and afterwards whatever was last set, including
        // null.
        return mModel;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the root only supplies layout parameters; with true the inflated
        // tree is added to it.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated tree is detached and gets no layout parameters from
        // a container.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_mine, or the cast fails.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
