/*
 * Declares the binding for the activity_file_item_detail layout. It exposes 60 views as public
 * final fields, holds a FileItemDetailModel in mModel, and offers static inflate and bind
 * factories tied to R.layout.activity_file_item_detail. The single constructor receives every view
 * by position and stores each one once, so the fields never change for the life of the binding.
 * setModel is abstract, which leaves the subclass to store the model and schedule its rebind;
 * getModel only reads mModel.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.FileItemDetailModel;
import com.xj.tool.record.ui.util.RippleView;
import com.xj.tool.record.ui.view.TranscriberEditText;
import com.xj.tool.record.ui.view.VerticalSeekBar;
import com.xj.tool.record.ui.view.volume.TagPaintView;

public abstract class ActivityFileItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioTranscriberLayout;

  @NonNull
  public final LinearLayout audioVipTranscriberLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnConvertClose;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnReplay;

  @NonNull
  public final RelativeLayout btnToConvert;

  @NonNull
  public final ImageView cancelTranslate;

  @NonNull
  public final ImageView chexiao;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView duration;

  /**
   * duration and duration2 are separate TextViews, so text set on one does not appear on the
   * other.
   */
  @NonNull
  public final TextView duration2;

  @NonNull
  public final ImageView editorBtn;

  @NonNull
  public final LinearLayout editorLayout;

  @NonNull
  public final ImageView fyLayout;

  @NonNull
  public final TextView fyTxt;

  @NonNull
  public final ImageView fzLayout;

  @NonNull
  public final TextView fzTxt;

  @NonNull
  public final ImageView handsetIcon;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imgToLeft;

  @NonNull
  public final ImageView imgToRight;

  @NonNull
  public final ImageView isNew;

  @NonNull
  public final RelativeLayout keyboardTopLayout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMenus;

  @NonNull
  public final RelativeLayout layoutPlayProgress;

  @NonNull
  public final FrameLayout layoutPlayProgressTag;

  @NonNull
  public final LinearLayout layoutTranslateStatus;

  /**
   * lineMark, progressLocation, progressLocationTag and topLine are typed as plain View, so only
   * the View API is available on them without a cast.
   */
  @NonNull
  public final View lineMark;

  @NonNull
  public final ImageView manage;

  /**
   * operation1 to operation4 are four distinct RelativeLayouts, listed in numeric order both here
   * and in the constructor.
   */
  @NonNull
  public final RelativeLayout operation1;

  @NonNull
  public final RelativeLayout operation2;

  @NonNull
  public final RelativeLayout operation3;

  @NonNull
  public final RelativeLayout operation4;

  @NonNull
  public final View progressLocation;

  @NonNull
  public final View progressLocationTag;

  /**
   * RippleView, VerticalSeekBar, TagPaintView and TranscriberEditText are this app's own view
   * classes; whatever builds the binding must pass views that are of these exact types.
   */
  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final ScrollView scrollViewRecord;

  @NonNull
  public final ScrollView scrollViewTranslate;

  @NonNull
  public final VerticalSeekBar seekBar;

  @NonNull
  public final TagPaintView seekBarTag;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final ImageView startPauseBtn;

  @NonNull
  public final RelativeLayout timeMark;

  @NonNull
  public final RelativeLayout timeValue;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View topLine;

  /**
   * transcriberEdit and translateResultEdit share the TranscriberEditText type but are separate
   * instances, so editing one leaves the other unchanged.
   */
  @NonNull
  public final TranscriberEditText transcriberEdit;

  @NonNull
  public final RelativeLayout translateResult;

  @NonNull
  public final TranscriberEditText translateResultEdit;

  /**
   * translateStatusAni is a LottieAnimationView from the Lottie library, held next to the status
   * text view translateStatusTxt.
   */
  @NonNull
  public final LottieAnimationView translateStatusAni;

  @NonNull
  public final TextView translateStatusTxt;

  @NonNull
  public final TextView tvRecordTextCount;

  @NonNull
  public final TextView txtValueSize;

  @NonNull
  public final ImageView vipAnimalt;

  @Bindable
  protected FileItemDetailModel mModel;

  /**
   * The parameters are positional, and about twenty of them are ImageViews. Swapping two
   * parameters of the same type still compiles but silently puts the wrong view in a field.
   */
  protected ActivityFileItemDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout audioTranscriberLayout,
      LinearLayout audioVipTranscriberLayout, LinearLayout bottomLayout,
      ImageView btnConvertClose, TextView btnFinish, TextView btnReplay,
      RelativeLayout btnToConvert, ImageView cancelTranslate, ImageView chexiao,
      TextView createTime, TextView detailTitle, TextView duration, TextView duration2,
      ImageView editorBtn, LinearLayout editorLayout, ImageView fyLayout, TextView fyTxt,
      ImageView fzLayout, TextView fzTxt, ImageView handsetIcon, ImageView imageFour,
      ImageView imageOne, ImageView imageThree, ImageView imageTwo, ImageView imgToLeft,
      ImageView imgToRight, ImageView isNew, RelativeLayout keyboardTopLayout,
      LinearLayout layoutContent, LinearLayout layoutMenus, RelativeLayout layoutPlayProgress,
      FrameLayout layoutPlayProgressTag, LinearLayout layoutTranslateStatus, View lineMark,
      ImageView manage, RelativeLayout operation1, RelativeLayout operation2,
      RelativeLayout operation3, RelativeLayout operation4, View progressLocation,
      View progressLocationTag, RippleView rippleBack, ScrollView scrollViewRecord,
      ScrollView scrollViewTranslate, VerticalSeekBar seekBar, TagPaintView seekBarTag,
      ImageView speedIcon, ImageView startPauseBtn, RelativeLayout timeMark,
      RelativeLayout timeValue, RelativeLayout titleBar, View topLine,
      TranscriberEditText transcriberEdit, RelativeLayout translateResult,
      TranscriberEditText translateResultEdit, LottieAnimationView translateStatusAni,
      TextView translateStatusTxt, TextView tvRecordTextCount, TextView txtValueSize,
      ImageView vipAnimalt) {
    // _localFieldCount is passed straight to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTranscriberLayout = audioTranscriberLayout;
    this.audioVipTranscriberLayout = audioVipTranscriberLayout;
    this.bottomLayout = bottomLayout;
    this.btnConvertClose = btnConvertClose;
    this.btnFinish = btnFinish;
    this.btnReplay = btnReplay;
    this.btnToConvert = btnToConvert;
    this.cancelTranslate = cancelTranslate;
    this.chexiao = chexiao;
    this.createTime = createTime;
    this.detailTitle = detailTitle;
    this.duration = duration;
    this.duration2 = duration2;
    this.editorBtn = editorBtn;
    this.editorLayout = editorLayout;
    this.fyLayout = fyLayout;
    this.fyTxt = fyTxt;
    this.fzLayout = fzLayout;
    this.fzTxt = fzTxt;
    this.handsetIcon = handsetIcon;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.imgToLeft = imgToLeft;
    this.imgToRight = imgToRight;
    this.isNew = isNew;
    this.keyboardTopLayout = keyboardTopLayout;
    this.layoutContent = layoutContent;
    this.layoutMenus = layoutMenus;
    this.layoutPlayProgress = layoutPlayProgress;
    this.layoutPlayProgressTag = layoutPlayProgressTag;
    this.layoutTranslateStatus = layoutTranslateStatus;
    this.lineMark = lineMark;
    this.manage = manage;
    this.operation1 = operation1;
    this.operation2 = operation2;
    this.operation3 = operation3;
    this.operation4 = operation4;
    this.progressLocation = progressLocation;
    this.progressLocationTag = progressLocationTag;
    this.rippleBack = rippleBack;
    this.scrollViewRecord = scrollViewRecord;
    this.scrollViewTranslate = scrollViewTranslate;
    this.seekBar = seekBar;
    this.seekBarTag = seekBarTag;
    this.speedIcon = speedIcon;
    this.startPauseBtn = startPauseBtn;
    this.timeMark = timeMark;
    this.timeValue = timeValue;
    this.titleBar = titleBar;
    this.topLine = topLine;
    this.transcriberEdit = transcriberEdit;
    this.translateResult = translateResult;
    this.translateResultEdit = translateResultEdit;
    this.translateStatusAni = translateStatusAni;
    this.translateStatusTxt = translateStatusTxt;
    this.tvRecordTextCount = tvRecordTextCount;
    this.txtValueSize = txtValueSize;
    this.vipAnimalt = vipAnimalt;
  }

  /**
   * The implementation decides how storing a new model marks the binding dirty and requests a
   * rebind.
   */
  public abstract void setModel(@Nullable FileItemDetailModel model);

  /**
   * Returns the stored model without any rebind, or null if no model has been set.
   */
  public FileItemDetailModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout against root. When attachToRoot is false, root only supplies layout
    // parameters and the new view is left unattached.
    return ViewDataBinding.<ActivityFileItemDetailBinding>inflateInternal(inflater, R.layout.activity_file_item_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityFileItemDetailBinding>inflateInternal(inflater, R.layout.activity_file_item_detail, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static ActivityFileItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_file_item_detail layout; the result of bind is cast
    // to this binding type.
    return (ActivityFileItemDetailBinding)bind(component, view, R.layout.activity_file_item_detail);
  }
}
