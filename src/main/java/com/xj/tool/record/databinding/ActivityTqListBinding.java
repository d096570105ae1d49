/*
 * Holds the RecyclerView of the activity_tq_list layout as the field list, with static inflate and
 * bind helpers that use the default component and end in ViewDataBinding calls with that layout
 * id. No variables are declared, so callers only read list.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;

public abstract class ActivityTqListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * The RecyclerView argument is stored as given, and the observable-field count goes to
   * ViewDataBinding.
   */
  protected ActivityTqListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static ActivityTqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTqListBinding>inflateInternal(inflater, R.layout.activity_tq_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTqListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent, so the returned root is detached and gets no layout params
    // from a container.
    return ViewDataBinding.<ActivityTqListBinding>inflateInternal(inflater, R.layout.activity_tq_list, null, false, component);
  }

  public static ActivityTqListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTqListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_tq_list.
    return (ActivityTqListBinding)bind(component, view, R.layout.activity_tq_list);
  }
}
