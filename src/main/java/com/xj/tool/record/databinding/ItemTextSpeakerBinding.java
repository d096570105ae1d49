/*
 * Binds the item_text_speaker layout, exposing its two image views and two text views as final
 * fields; no model variable is declared. Callers either inflate the layout or wrap an existing
 * root with bind. The component-less overloads pass DataBindingUtil's default component on to the
 * deprecated overloads, which hand R.layout.item_text_speaker to ViewDataBinding.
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

public abstract class ItemTextSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  /**
   * Stores the four views already looked up by the caller; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected ItemTextSpeakerBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView icon, ImageView imgCheck, TextView name, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.imgCheck = imgCheck;
    this.name = name;
    this.type = type;
  }

  @NonNull
  public static ItemTextSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false root, when given, only supplies
    // layout parameters.
    return ViewDataBinding.<ItemTextSpeakerBinding>inflateInternal(inflater, R.layout.item_text_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the row returns detached and without parent layout parameters.
    return ViewDataBinding.<ItemTextSpeakerBinding>inflateInternal(inflater, R.layout.item_text_speaker, null, false, component);
  }

  public static ItemTextSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_text_speaker layout.
    return (ItemTextSpeakerBinding)bind(component, view, R.layout.item_text_speaker);
  }
}
