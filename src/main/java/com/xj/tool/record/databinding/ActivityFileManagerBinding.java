/*
 * Holds typed references for the file manager layout: seven final view fields, each filled once by
 * a subclass constructor from views it has already found. The static inflate and bind methods are
 * the entry points. Each shorter overload passes DataBindingUtil's default component to the
 * overload that takes a component, and that overload hands R.layout.activity_file_manager to
 * ViewDataBinding to build the concrete binding. No model or variable is declared, so callers work
 * with the views only through these fields.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.util.RippleView;

public abstract class ActivityFileManagerBinding extends ViewDataBinding {
  @NonNull
  public final RippleView back;

  @NonNull
  public final ListView fileListView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleEdit;

  @NonNull
  public final TextView tvRootDirectory;

  /**
   * Stores each view as passed, with no null checks despite the NonNull annotations.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityFileManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView back, ListView fileListView, HorizontalScrollView horizontalScrollView,
      RadioGroup radioGroup, RelativeLayout titleBar, TextView titleEdit, TextView tvRootDirectory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.fileListView = fileListView;
    this.horizontalScrollView = horizontalScrollView;
    this.radioGroup = radioGroup;
    this.titleBar = titleBar;
    this.titleEdit = titleEdit;
    this.tvRootDirectory = tvRootDirectory;
  }

  /**
   * root may be null. With attachToRoot false, the inflated view is not added to root.
   */
  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileManagerBinding>inflateInternal(inflater, R.layout.activity_file_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFileManagerBinding>inflateInternal(inflater, R.layout.activity_file_manager, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must come from activity_file_manager, because
   * the result is cast to this type.
   */
  public static ActivityFileManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFileManagerBinding)bind(component, view, R.layout.activity_file_manager);
  }
}
