/*
 * Holds typed references to the sixteen views of the activity_audio_cut layout and a bindable
 * CutAudioViewModel. Its static factories inflate that layout or attach to an existing tree
 * through library calls keyed on R.layout.activity_audio_cut. The concrete subclass they return
 * implements setModel, which stores the model and schedules the views to be refreshed from it.
 * Callers reach views such as the clip frame, the play button and the time labels through these
 * public final fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.cut.CutAudioViewModel;
import com.xj.tool.record.ui.util.AudioPlayButton;
import com.xj.tool.record.ui.util.RippleView;
import com.xj.tool.record.ui.view.cut.ClipsFrameLayout;

public abstract class ActivityAudioCutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ClipsFrameLayout clipsFrame;

  @NonNull
  public final TextView cutBtn;

  @NonNull
  public final TextView endTimeTxt;

  @NonNull
  public final ImageView handsetIcon;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout layoutEditFileName;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final AudioPlayButton startPauseBtn;

  @NonNull
  public final TextView startTimeTxt;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleEdit;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvFileName;

  /**
   * Assigned only by the subclass's setModel and exposed by getModel; it is null until a model is
   * set.
   */
  @Bindable
  protected CutAudioViewModel mModel;

  /**
   * The argument order must match the subclass's slot casts exactly. The arguments are only stored
   * here, and _localFieldCount goes to the base class.
   */
  protected ActivityAudioCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, ClipsFrameLayout clipsFrame, TextView cutBtn, TextView endTimeTxt,
      ImageView handsetIcon, ImageView ivEnd, ImageView ivStart, LinearLayout layoutEditFileName,
      RippleView rippleBack, ImageView speedIcon, AudioPlayButton startPauseBtn,
      TextView startTimeTxt, RelativeLayout titleBar, TextView titleEdit, View topLine,
      TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.clipsFrame = clipsFrame;
    this.cutBtn = cutBtn;
    this.endTimeTxt = endTimeTxt;
    this.handsetIcon = handsetIcon;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.layoutEditFileName = layoutEditFileName;
    this.rippleBack = rippleBack;
    this.speedIcon = speedIcon;
    this.startPauseBtn = startPauseBtn;
    this.startTimeTxt = startTimeTxt;
    this.titleBar = titleBar;
    this.titleEdit = titleEdit;
    this.topLine = topLine;
    this.tvFileName = tvFileName;
  }

  public abstract void setModel(@Nullable CutAudioViewModel model);

  @Nullable
  public CutAudioViewModel getModel() {
    return mModel;
  }

  /**
   * Delegates with the default binding component; attachToRoot true adds the inflated tree to
   * root, while false only borrows root's layout parameters.
   */
  @NonNull
  public static ActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is forwarded untouched to the library, which uses it when constructing
   * the concrete binding.
   */
  @NonNull
  @Deprecated
  public static ActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioCutBinding>inflateInternal(inflater, R.layout.activity_audio_cut, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller owns the returned root and must
   * place it in a container.
   */
  @NonNull
  public static ActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioCutBinding>inflateInternal(inflater, R.layout.activity_audio_cut, null, false, component);
  }

  /**
   * Intended for the root view of an inflated activity_audio_cut layout; the library returns the
   * binding already attached to it or builds one.
   */
  public static ActivityAudioCutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioCutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAudioCutBinding)bind(component, view, R.layout.activity_audio_cut);
  }
}
