/*
 * Exposes the views of the fragment_wj_file_list layout (search bar, empty placeholder and
 * RecyclerView list) as typed final fields, and keeps the FileListModel bound to them. setModel is
 * left abstract for the subclass. Instances come from inflating the layout with an inflate
 * overload or from wrapping an existing root view with bind. The component-less overloads route
 * through the deprecated ones using DataBindingUtil's default component, and all of them resolve
 * the concrete class through ViewDataBinding for R.layout.fragment_wj_file_list.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.voicetool.FileListModel;

public abstract class FragmentWjFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView imgClearEdit;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout serachLayout;

  /**
   * Only the subclass's setModel should change this field, because that method also raises the
   * dirty bit that triggers a rebind. getModel just returns it and may return null.
   */
  @Bindable
  protected FileListModel mModel;

  /**
   * Stores the views the caller already found in the tree; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentWjFileListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView emptyIcon, RelativeLayout emptyView, ImageView iconSearch,
      ImageView imgClearEdit, RecyclerView list, EditText searchEdit,
      RelativeLayout serachLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.iconSearch = iconSearch;
    this.imgClearEdit = imgClearEdit;
    this.list = list;
    this.searchEdit = searchEdit;
    this.serachLayout = serachLayout;
  }

  public abstract void setModel(@Nullable FileListModel Model);

  @Nullable
  public FileListModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, giving the same result as calling the deprecated
    // overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root, if present, only
    // provides layout parameters.
    return ViewDataBinding.<FragmentWjFileListBinding>inflateInternal(inflater, R.layout.fragment_wj_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root view is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentWjFileListBinding>inflateInternal(inflater, R.layout.fragment_wj_file_list, null, false, component);
  }

  public static FragmentWjFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWjFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a fragment_wj_file_list layout; the cast assumes the lookup returns
    // this binding type.
    return (FragmentWjFileListBinding)bind(component, view, R.layout.fragment_wj_file_list);
  }
}
