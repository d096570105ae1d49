/*
 * Gives typed access to the views of the activity_import_audio_other layout and holds the
 * ImportFileModel bound to it. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component supply DataBindingUtil's default one. A concrete subclass receives the
 * located views through the constructor and implements setModel, while getModel reads the shared
 * mModel field.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.importfile.ImportFileModel;

public abstract class ActivityImportAudioOtherBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnTitleBarBack;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView imgClearEdit;

  @NonNull
  public final ImageView ivBtnTitleBarBack;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written only by the subclass's setModel; it stays null until a model is set, and getModel
   * returns it as is.
   */
  @Bindable
  protected ImportFileModel mModel;

  /**
   * Each view is stored once and the fields are final, so a binding keeps pointing at the same
   * view objects for its whole life; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityImportAudioOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnTitleBarBack, ImageView iconSearch, ImageView imgClearEdit,
      ImageView ivBtnTitleBarBack, RelativeLayout layoutTitleBar, EditText searchEdit,
      RelativeLayout searchView, TabLayout tabLayout, TextView titleBarText, TextView tvTips,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTitleBarBack = btnTitleBarBack;
    this.iconSearch = iconSearch;
    this.imgClearEdit = imgClearEdit;
    this.ivBtnTitleBarBack = ivBtnTitleBarBack;
    this.layoutTitleBar = layoutTitleBar;
    this.searchEdit = searchEdit;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.titleBarText = titleBarText;
    this.tvTips = tvTips;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so the views pick up the
   * new model on the next binding pass rather than at once.
   */
  public abstract void setModel(@Nullable ImportFileModel model);

  @Nullable
  public ImportFileModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both entry points inflate
    // the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated hierarchy is added to root; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityImportAudioOtherBinding>inflateInternal(inflater, R.layout.activity_import_audio_other, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityImportAudioOtherBinding>inflateInternal(inflater, R.layout.activity_import_audio_other, null, false, component);
  }

  @NonNull
  public static ActivityImportAudioOtherBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAudioOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the activity_import_audio_other layout id and cast to this type.
    return (ActivityImportAudioOtherBinding) bind(component, view, R.layout.activity_import_audio_other);
  }
}
