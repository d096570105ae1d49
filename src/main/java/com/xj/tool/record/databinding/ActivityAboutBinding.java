/*
 * Holds typed references to six views of the activity_about layout and one bindable
 * AboutActivityModel. Its static factories either inflate that layout or attach to a view tree
 * that is already inflated. Each factory ends in a library call keyed on R.layout.activity_about,
 * and that call returns the concrete subclass that implements setModel. Callers then set the
 * model, and the data binding framework applies it to the views on its own schedule.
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
import com.xj.tool.record.ui.activity.about.AboutActivityModel;
import com.xj.tool.record.ui.util.RippleView;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnPrivateLink;

  @NonNull
  public final LinearLayout btnServerProtocol;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Written only through the subclass's setModel and read back by getModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected AboutActivityModel mModel;

  /**
   * Receives views the subclass has already located in the inflated tree; _localFieldCount is the
   * number of observable fields the subclass tracks and goes straight to the base class.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnPrivateLink, LinearLayout btnServerProtocol,
      RelativeLayout layoutTitleBar, RippleView rippleBack, TextView titleBarText,
      TextView tvAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrivateLink = btnPrivateLink;
    this.btnServerProtocol = btnServerProtocol;
    this.layoutTitleBar = layoutTitleBar;
    this.rippleBack = rippleBack;
    this.titleBarText = titleBarText;
    this.tvAppVersion = tvAppVersion;
  }

  public abstract void setModel(@Nullable AboutActivityModel model);

  @Nullable
  public AboutActivityModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the returned root view is not added to it.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null root and attachToRoot false, so the caller must add the
   * returned root view to a container itself.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * The view is expected to be the root of an activity_about layout; the library returns the
   * binding already stored on it or creates one for it.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
