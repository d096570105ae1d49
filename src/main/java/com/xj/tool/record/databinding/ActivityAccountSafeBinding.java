/*
 * Holds typed references to six views of the activity_account_safe layout together with a bindable
 * AccountActivityModel. It offers inflate and bind factories that all go through library calls
 * keyed on R.layout.activity_account_safe. Those calls return the concrete subclass, whose
 * setModel stores the model and schedules the views to be refreshed from it.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.account.AccountActivityModel;
import com.xj.tool.record.ui.util.RippleView;

public abstract class ActivityAccountSafeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final LinearLayout audioOutputFormat;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final TextView titleBarText;

  /**
   * Set through the subclass's setModel and returned unchanged by getModel; it is null before any
   * model is set.
   */
  @Bindable
  protected AccountActivityModel mModel;

  /**
   * Every view argument must already come from the inflated activity_account_safe tree; the
   * constructor only stores them in the final fields.
   */
  protected ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutUs, LinearLayout audioOutputFormat, RelativeLayout layoutTitleBar,
      TextView phoneNum, RippleView rippleBack, TextView titleBarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUs = aboutUs;
    this.audioOutputFormat = audioOutputFormat;
    this.layoutTitleBar = layoutTitleBar;
    this.phoneNum = phoneNum;
    this.rippleBack = rippleBack;
    this.titleBarText = titleBarText;
  }

  public abstract void setModel(@Nullable AccountActivityModel model);

  @Nullable
  public AccountActivityModel getModel() {
    return mModel;
  }

  /**
   * Passes the default binding component on; root and attachToRoot follow LayoutInflater rules, so
   * root is used for layout parameters even when the view is not attached.
   */
  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which means the root view has no container layout parameters until
   * the caller adds it.
   */
  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, null, false, component);
  }

  /**
   * Expects the root of an activity_account_safe layout; the library reuses the binding stored on
   * that view or creates one for it.
   */
  public static ActivityAccountSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountSafeBinding)bind(component, view, R.layout.activity_account_safe);
  }
}
