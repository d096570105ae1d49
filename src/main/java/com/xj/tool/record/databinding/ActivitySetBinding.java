/*
 * Gives typed access to the views of the activity_set layout and holds the SetingActivityModel
 * bound to it. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads without a component use
 * DataBindingUtil's default one. A concrete subclass passes the located views to the constructor
 * and implements setModel; getModel reads the shared mModel field.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.setting.SetingActivityModel;
import com.xj.tool.record.ui.util.RippleView;

public abstract class ActivitySetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final LinearLayout accountSecurity;

  @NonNull
  public final LinearLayout audioOutputFormat;

  @NonNull
  public final CheckBox cbShowWifi;

  @NonNull
  public final LinearLayout exitLayout;

  @NonNull
  public final LinearLayout itemOnlyWifiEnable;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final TextView tvOnlyWifiEnable;

  /**
   * Assigned only by the subclass's setModel; null until then, and getModel returns it unchanged.
   */
  @Bindable
  protected SetingActivityModel mModel;

  /**
   * Every view reference is final, so one binding always refers to the same views;
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutUs, LinearLayout accountSecurity, LinearLayout audioOutputFormat,
      CheckBox cbShowWifi, LinearLayout exitLayout, LinearLayout itemOnlyWifiEnable,
      RelativeLayout layoutTitleBar, RippleView rippleBack, TextView titleBarText,
      TextView tvOnlyWifiEnable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUs = aboutUs;
    this.accountSecurity = accountSecurity;
    this.audioOutputFormat = audioOutputFormat;
    this.cbShowWifi = cbShowWifi;
    this.exitLayout = exitLayout;
    this.itemOnlyWifiEnable = itemOnlyWifiEnable;
    this.layoutTitleBar = layoutTitleBar;
    this.rippleBack = rippleBack;
    this.titleBarText = titleBarText;
    this.tvOnlyWifiEnable = tvOnlyWifiEnable;
  }

  /**
   * Implementations record the model and schedule a rebind, so view handlers change on the next
   * binding pass, not during this call.
   */
  public abstract void setModel(@Nullable SetingActivityModel model);

  @Nullable
  public SetingActivityModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate activity_set identically.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated views to a non-null root; false uses root only for
    // layout parameters.
    return ViewDataBinding.<ActivitySetBinding>inflateInternal(inflater, R.layout.activity_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller receives a detached hierarchy and must
    // attach it.
    return ViewDataBinding.<ActivitySetBinding>inflateInternal(inflater, R.layout.activity_set, null, false, component);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the activity_set layout id and casts it to this type.
    return (ActivitySetBinding) bind(component, view, R.layout.activity_set);
  }
}
