/*
 * Declares the view holder for the activity_batch_files_handle layout. It holds title-bar views, a
 * RecyclerView list, an empty-state group with its text and image, select-all controls, a bottom
 * panel, a plain View field named unenable, and a bindable BatchFilesModel. Each inflate and bind
 * overload resolves through ViewDataBinding with that layout resource, using DataBindingUtil's
 * default component unless a component is passed. A concrete subclass fills every field through
 * the constructor and must implement setModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.file.BatchFilesModel;

public abstract class ActivityBatchFilesHandleBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, assigned once in the constructor.
   */
  @NonNull
  public final TextView btnTitleBarCancel;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView imgNoFile;

  @NonNull
  public final RelativeLayout layoutBottomView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout recyclerViewEmpty;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final TextView selectAllTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Typed as a plain View, so no widget-specific method is available on it without a cast.
   */
  @NonNull
  public final View unenable;

  /**
   * Holds the last model given to setModel; it is null until then.
   */
  @Bindable
  protected BatchFilesModel mModel;

  /**
   * Takes eleven views in field order, already cast by the subclass. _localFieldCount passes to
   * ViewDataBinding unchanged.
   */
  protected ActivityBatchFilesHandleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnTitleBarCancel, TextView emptyView, ImageView imgNoFile,
      RelativeLayout layoutBottomView, RecyclerView list, LinearLayout recyclerViewEmpty,
      ImageView selectAll, TextView selectAllTxt, TextView title, RelativeLayout titleBar,
      View unenable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTitleBarCancel = btnTitleBarCancel;
    this.emptyView = emptyView;
    this.imgNoFile = imgNoFile;
    this.layoutBottomView = layoutBottomView;
    this.list = list;
    this.recyclerViewEmpty = recyclerViewEmpty;
    this.selectAll = selectAll;
    this.selectAllTxt = selectAllTxt;
    this.title = title;
    this.titleBar = titleBar;
    this.unenable = unenable;
  }

  /**
   * Accepts null; how the model reaches the views is decided by the implementing subclass.
   */
  public abstract void setModel(@Nullable BatchFilesModel model);

  @Nullable
  public BatchFilesModel getModel() {
    return mModel;
  }

  /**
   * root is used as the parent only when attachToRoot is true; otherwise it only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBatchFilesHandleBinding>inflateInternal(inflater, R.layout.activity_batch_files_handle, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view starts detached.
   */
  @NonNull
  public static ActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBatchFilesHandleBinding>inflateInternal(inflater, R.layout.activity_batch_files_handle, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_batch_files_handle, since the overload below
   * casts the result to this type.
   */
  public static ActivityBatchFilesHandleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatchFilesHandleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBatchFilesHandleBinding)bind(component, view, R.layout.activity_batch_files_handle);
  }
}
