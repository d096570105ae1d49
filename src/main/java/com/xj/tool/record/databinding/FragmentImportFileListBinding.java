/*
 * Declares the binding type for the imported-file list screen, exposing its RecyclerView and its
 * empty-state LinearLayout as final public fields set once at construction. The inflate overloads
 * without a component pass the default DataBindingComponent to the deprecated ones, which call
 * inflateInternal with R.layout.fragment_import_file_list. The bind overloads follow the same
 * two-step path for a view inflated elsewhere.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;

/**
 * Binding for R.layout.fragment_import_file_list: the list of scanned audio files and the view
 * shown when it is empty. The layout declares no variables.
 */
public abstract class FragmentImportFileListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final RecyclerView list;

    /**
     * The subclass supplies both views after finding them, and as final fields they are never
     * reassigned.
     */
    protected FragmentImportFileListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout emptyView, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.list = list;
    }

    @NonNull
    public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies the layout params; attachToRoot decides whether the result is
        // also added to it.
        return ViewDataBinding.<FragmentImportFileListBinding>inflateInternal(inflater, R.layout.fragment_import_file_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false returns a detached root, which the caller must add to a parent
        // itself.
        return ViewDataBinding.<FragmentImportFileListBinding>inflateInternal(inflater, R.layout.fragment_import_file_list, null, false, component);
    }

    public static FragmentImportFileListBinding bind(@NonNull View view) {
        // This returns a binding for an existing view tree instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImportFileListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_import_file_list, or the cast fails.
        return (FragmentImportFileListBinding)bind(component, view, R.layout.fragment_import_file_list);
    }
}
