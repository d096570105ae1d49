/*
 * Declares the binding for the activity_cancel_h5 layout. It exposes seven views as public final
 * fields, holds a CancelAccountActivityModel in mModel, and offers static inflate and bind
 * factories tied to R.layout.activity_cancel_h5. The constructor stores each view once, so the
 * fields never change. setModel is abstract, which leaves the subclass to store the model and
 * schedule its rebind.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.cancelaccount.CancelAccountActivityModel;

public abstract class ActivityCancelH5Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnTitleBarBack;

  @NonNull
  public final ImageView ivBtnTitleBarBack;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ImageView yyCheck;

  @NonNull
  public final TextView zhuxiaoBtn;

  @Bindable
  protected CancelAccountActivityModel mModel;

  protected ActivityCancelH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnTitleBarBack, ImageView ivBtnTitleBarBack, RelativeLayout layoutTitleBar,
      TextView titleBarText, WebView webview, ImageView yyCheck, TextView zhuxiaoBtn) {
    // _localFieldCount goes straight to ViewDataBinding. The views are positional; two are
    // ImageViews and two are RelativeLayouts, so swapping same-typed arguments still compiles but
    // stores the wrong view in a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTitleBarBack = btnTitleBarBack;
    this.ivBtnTitleBarBack = ivBtnTitleBarBack;
    this.layoutTitleBar = layoutTitleBar;
    this.titleBarText = titleBarText;
    this.webview = webview;
    this.yyCheck = yyCheck;
    this.zhuxiaoBtn = zhuxiaoBtn;
  }

  public abstract void setModel(@Nullable CancelAccountActivityModel model);

  public CancelAccountActivityModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent set through DataBindingUtil, which can be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout against root. When attachToRoot is false, root only supplies layout
    // parameters and the new view is not added to it.
    return ViewDataBinding.<ActivityCancelH5Binding>inflateInternal(inflater, R.layout.activity_cancel_h5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view is detached and the caller must add it to
    // a parent.
    return ViewDataBinding.<ActivityCancelH5Binding>inflateInternal(inflater, R.layout.activity_cancel_h5, null, false, component);
  }

  public static ActivityCancelH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_cancel_h5 layout; the result is cast to
    // this binding type.
    return (ActivityCancelH5Binding)bind(component, view, R.layout.activity_cancel_h5);
  }
}
