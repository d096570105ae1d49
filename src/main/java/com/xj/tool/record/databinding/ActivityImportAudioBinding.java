/*
 * Holds typed references for the audio import layout: twelve final view fields, including a
 * TabLayout and a ViewPager, plus a bindable ImportFileModel. A subclass constructor fills the
 * view fields once. The subclass setModel writes mModel and schedules the rebind that uses it. The
 * static inflate and bind overloads pass DataBindingUtil's default component on to the overload
 * that builds the binding for R.layout.activity_import_audio.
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
import com.xj.tool.record.ui.util.RippleView;

public abstract class ActivityImportAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView imgClearEdit;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout serachLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View view2Layout;

  @NonNull
  public final View view3Layout;

  @NonNull
  public final View viewLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Bindable so a change can be reported through notifyPropertyChanged. It is written only by the
   * subclass setModel and stays null until then.
   */
  @Bindable
  protected ImportFileModel mModel;

  /**
   * Stores each view as passed, with no null checks. The three View fields are typed as plain
   * View, so callers see no subtype.
   */
  protected ActivityImportAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconSearch, ImageView imgClearEdit, RippleView rippleBack, EditText searchEdit,
      RelativeLayout serachLayout, TabLayout tabLayout, RelativeLayout titleBar, TextView tvTips,
      View view2Layout, View view3Layout, View viewLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconSearch = iconSearch;
    this.imgClearEdit = imgClearEdit;
    this.rippleBack = rippleBack;
    this.searchEdit = searchEdit;
    this.serachLayout = serachLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
    this.view2Layout = view2Layout;
    this.view3Layout = view3Layout;
    this.viewLayout = viewLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model and request a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable ImportFileModel model);

  /**
   * Returns whatever setModel last stored, or null if it was never called.
   */
  @Nullable
  public ImportFileModel getModel() {
    return mModel;
  }

  /**
   * root may be null. With attachToRoot false, the inflated view is not added to root.
   */
  @NonNull
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImportAudioBinding>inflateInternal(inflater, R.layout.activity_import_audio, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImportAudioBinding>inflateInternal(inflater, R.layout.activity_import_audio, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must come from activity_import_audio because of the
   * cast.
   */
  public static ActivityImportAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImportAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImportAudioBinding)bind(component, view, R.layout.activity_import_audio);
  }
}
