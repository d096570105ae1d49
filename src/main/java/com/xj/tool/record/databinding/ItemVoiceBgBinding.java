/*
 * Gives typed access to the four views of the item_voice_bg layout: a play button, a check image
 * and two text views. Callers get an instance by inflating the layout with an inflate overload, or
 * by wrapping an already inflated view with bind. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones.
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

public abstract class ItemVoiceBgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  /**
   * The view references are fixed here and never reassigned, while the root view and the local
   * field count go straight to ViewDataBinding.
   */
  protected ItemVoiceBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPlay, ImageView imgCheck, TextView size, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.imgCheck = imgCheck;
    this.size = size;
    this.title = title;
  }

  @NonNull
  public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoiceBgBinding>inflateInternal(inflater, R.layout.item_voice_bg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<ItemVoiceBgBinding>inflateInternal(inflater, R.layout.item_voice_bg, null, false, component);
  }

  public static ItemVoiceBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoiceBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_voice_bg layout id is passed so the binding is built for that layout, and the cast
    // holds only for a view inflated from it.
    return (ItemVoiceBgBinding)bind(component, view, R.layout.item_voice_bg);
  }
}
