/*
 * Binds the fragment_file layout to a FileFragmentModel and exposes its eight views, which include
 * the list, the search field and its clear button, and the empty view. Unlike the view-only
 * bindings, this one carries a @Bindable model field. The field is read through getModel and
 * written only by the subclass's setModel, which also schedules a rebind that pushes model data
 * into the views. Inflate and bind go through ViewDataBinding with R.layout.fragment_file, and
 * DataBindingUtil's default component is used when none is given.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.fragment.file.FileFragmentModel;

/**
 * Abstract: setModel and the binding pass live in the concrete subclass chosen by the layout id.
 */
public abstract class FragmentFileBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView iconSearch;

    @NonNull
    public final ImageView imgClearEdit;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView numbers;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final RelativeLayout serachLayout;

    @NonNull
    public final RelativeLayout titleTop;

    /**
     * Holds the current model. It starts as null and is assigned only by subclasses, through
     * setModel.
     */
    @Bindable
    protected FileFragmentModel mModel;

    /**
     * Stores the eight views. _localFieldCount tells the base class how many fields it may
     * observe.
     */
    protected FragmentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout emptyView, ImageView iconSearch, ImageView imgClearEdit,
        RecyclerView list, TextView numbers, EditText searchEdit, RelativeLayout serachLayout,
        RelativeLayout titleTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.iconSearch = iconSearch;
        this.imgClearEdit = imgClearEdit;
        this.list = list;
        this.numbers = numbers;
        this.searchEdit = searchEdit;
        this.serachLayout = serachLayout;
        this.titleTop = titleTop;
    }

    /**
     * Implementations store the model and request a rebind. A null model is accepted.
     */
    public abstract void setModel(@Nullable FileFragmentModel model);

    @Nullable
    public FileFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Without attachToRoot, root is used only for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaching happens only when attachToRoot is true.
        return ViewDataBinding.<FragmentFileBinding>inflateInternal(inflater, R.layout.fragment_file, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated without a parent, so the returned view is detached.
        return ViewDataBinding.<FragmentFileBinding>inflateInternal(inflater, R.layout.fragment_file, null, false, component);
    }

    public static FragmentFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFileBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for the root view of a fragment_file layout. The returned binding has no
        // model until setModel is called.
        return (FragmentFileBinding)bind(component, view, R.layout.fragment_file);
    }
}
