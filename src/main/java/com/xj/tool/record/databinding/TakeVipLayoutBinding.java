/*
 * Declares typed references to the views of take_vip_layout, among them plan buttons, payment
 * method rows, a banner, a list and the pay button, plus a bindable TakeVipModel. A concrete
 * subclass fills the view fields through the constructor and implements setModel, which stores the
 * model and schedules a rebind. getModel only reads the stored value back. Instances come from the
 * inflate overloads, which inflate take_vip_layout, or from bind, which wraps an existing view;
 * the overloads without a component use DataBindingUtil's default component.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.takevip.TakeVipModel;
import com.xj.tool.record.ui.util.RippleView;

public abstract class TakeVipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout btnCommonMark;

  @NonNull
  public final ConstraintLayout btnForeverVip;

  @NonNull
  public final ConstraintLayout btnMonthVip;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ConstraintLayout btnTqMark;

  @NonNull
  public final ImageView cbAliPay;

  @NonNull
  public final ImageView cbWechatPay;

  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout couponHintLayoutAccept;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivVipCorner2;

  @NonNull
  public final ImageView ivWechatPay;

  @NonNull
  public final LinearLayout layoutAliPay;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutWechatPay;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final RelativeLayout titleTop;

  @NonNull
  public final TextView tvAcceptPrice;

  @NonNull
  public final TextView tvCommonMark;

  @NonNull
  public final ImageView tvCommonMarkImg;

  @NonNull
  public final TextView tvForeverVip1;

  @NonNull
  public final TextView tvForeverVip2;

  @NonNull
  public final TextView tvForeverVip3;

  @NonNull
  public final TextView tvForeverVip4;

  @NonNull
  public final TextView tvMonthVip1;

  @NonNull
  public final TextView tvMonthVip1Price;

  @NonNull
  public final TextView tvMonthVip4;

  @NonNull
  public final TextView tvTqMark;

  @NonNull
  public final ImageView tvTqMarkImg;

  /**
   * Written by the subclass's setModel and read by getModel and the binding pass. While it is
   * null, the click views are bound with a null command.
   */
  @Bindable
  protected TakeVipModel mModel;

  /**
   * Each view argument is stored unchanged in its final field. The subclass passes them cast from
   * its mapped bindings array, so the parameter order here must match the order it supplies them
   * in.
   */
  protected TakeVipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout btnCommonMark, ConstraintLayout btnForeverVip,
      ConstraintLayout btnMonthVip, TextView btnPay, ConstraintLayout btnTqMark, ImageView cbAliPay,
      ImageView cbWechatPay, ConvenientBanner convenientBanner, CoordinatorLayout coordinator,
      LinearLayout couponHintLayoutAccept, ImageView ivAliPay, ImageView ivVipCorner2,
      ImageView ivWechatPay, LinearLayout layoutAliPay, LinearLayout layoutBottom,
      LinearLayout layoutWechatPay, RecyclerView mainList, RippleView rippleBack,
      RelativeLayout titleTop, TextView tvAcceptPrice, TextView tvCommonMark,
      ImageView tvCommonMarkImg, TextView tvForeverVip1, TextView tvForeverVip2,
      TextView tvForeverVip3, TextView tvForeverVip4, TextView tvMonthVip1, TextView tvMonthVip1Price,
      TextView tvMonthVip4, TextView tvTqMark, ImageView tvTqMarkImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnCommonMark = btnCommonMark;
    this.btnForeverVip = btnForeverVip;
    this.btnMonthVip = btnMonthVip;
    this.btnPay = btnPay;
    this.btnTqMark = btnTqMark;
    this.cbAliPay = cbAliPay;
    this.cbWechatPay = cbWechatPay;
    this.convenientBanner = convenientBanner;
    this.coordinator = coordinator;
    this.couponHintLayoutAccept = couponHintLayoutAccept;
    this.ivAliPay = ivAliPay;
    this.ivVipCorner2 = ivVipCorner2;
    this.ivWechatPay = ivWechatPay;
    this.layoutAliPay = layoutAliPay;
    this.layoutBottom = layoutBottom;
    this.layoutWechatPay = layoutWechatPay;
    this.mainList = mainList;
    this.rippleBack = rippleBack;
    this.titleTop = titleTop;
    this.tvAcceptPrice = tvAcceptPrice;
    this.tvCommonMark = tvCommonMark;
    this.tvCommonMarkImg = tvCommonMarkImg;
    this.tvForeverVip1 = tvForeverVip1;
    this.tvForeverVip2 = tvForeverVip2;
    this.tvForeverVip3 = tvForeverVip3;
    this.tvForeverVip4 = tvForeverVip4;
    this.tvMonthVip1 = tvMonthVip1;
    this.tvMonthVip1Price = tvMonthVip1Price;
    this.tvMonthVip4 = tvMonthVip4;
    this.tvTqMark = tvTqMark;
    this.tvTqMarkImg = tvTqMarkImg;
  }

  /**
   * This is abstract so the implementation can mark the model dirty and request a rebind after
   * storing it, and null is accepted.
   */
  public abstract void setModel(@Nullable TakeVipModel model);

  @Nullable
  public TakeVipModel getModel() {
    return mModel;
  }

  @NonNull
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, a non-null root only supplies
    // layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant that takes a parent ends here, and the component, which may be null,
    // is passed through as is.
    return ViewDataBinding.<TakeVipLayoutBinding>inflateInternal(inflater, R.layout.take_vip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached and has no parent layout
    // parameters until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TakeVipLayoutBinding>inflateInternal(inflater, R.layout.take_vip_layout, null, false, component);
  }

  public static TakeVipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TakeVipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the take_vip_layout id, and the cast holds only for a view
    // inflated from that layout.
    return (TakeVipLayoutBinding)bind(component, view, R.layout.take_vip_layout);
  }
}
