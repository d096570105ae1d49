/*
 * Holds the three views of the item_tags layout and provides the standard inflate and bind entry
 * points for it; no model variable is declared. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one,
 * which resolve the binding for R.layout.item_tags.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public abstract class ItemTagsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout closeItem;

  @NonNull
  public final TextView tagTime;

  @NonNull
  public final TextView title;

  /**
   * Keeps the views found by the caller; _localFieldCount is forwarded to ViewDataBinding.
   */
  protected ItemTagsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, LinearLayout closeItem, TextView tagTime, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeItem = closeItem;
    this.tagTime = tagTime;
    this.title = title;
  }

  @NonNull
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false leaves it detached, with root only lending
    // layout parameters.
    return ViewDataBinding.<ItemTagsBinding>inflateInternal(inflater, R.layout.item_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is unattached and has no parent layout parameters.
    return ViewDataBinding.<ItemTagsBinding>inflateInternal(inflater, R.layout.item_tags, null, false, component);
  }

  public static ItemTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an item_tags root for the result to be this type.
    return (ItemTagsBinding)bind(component, view, R.layout.item_tags);
  }
}
