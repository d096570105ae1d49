/*
 * Binds the item_text_template layout, whose five views (an expand button, a title, full and short
 * content texts and a select label) are exposed as final fields; no model variable is declared.
 * Instances come from inflating the layout or from bind on an existing root. Overloads without a
 * component fall back to DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass R.layout.item_text_template to ViewDataBinding.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public abstract class ItemTextTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentSimple;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView title;

  /**
   * Keeps the five views supplied by the caller; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemTextTemplateBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView btnExpand, TextView content, TextView contentSimple,
      TextView select, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpand = btnExpand;
    this.content = content;
    this.contentSimple = contentSimple;
    this.select = select;
    this.title = title;
  }

  @NonNull
  public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false returns it detached, with root used
    // only for layout parameters.
    return ViewDataBinding.<ItemTextTemplateBinding>inflateInternal(inflater, R.layout.item_text_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row has no parent layout parameters.
    return ViewDataBinding.<ItemTextTemplateBinding>inflateInternal(inflater, R.layout.item_text_template, null, false, component);
  }

  public static ItemTextTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be an item_text_template root for the cast to hold.
    return (ItemTextTemplateBinding)bind(component, view, R.layout.item_text_template);
  }
}
