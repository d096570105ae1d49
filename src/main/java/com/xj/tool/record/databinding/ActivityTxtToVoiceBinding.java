/*
 * Declares the text-to-voice screen's binding: 31 views of activity_txt_to_voice as public final
 * fields, plus a bindable TxtToVoiceModel variable. Subclasses supply the views through the
 * protected constructor and implement setModel, and getModel reads back whatever was last set. The
 * static inflate and bind overloads fill in the layout id and DataBindingUtil's default component,
 * and they return this abstract type so callers never name a concrete class.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceModel;
import com.xj.tool.record.ui.util.RippleView;

public abstract class ActivityTxtToVoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView auditionText;

  @NonNull
  public final TextView bgmText;

  @NonNull
  public final TextView bgmTextSongs;

  @NonNull
  public final LinearLayout btnBackgroundMusic;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final LinearLayout btnSwitchAnchor;

  @NonNull
  public final LinearLayout btnTextSet;

  @NonNull
  public final LinearLayout btnVoiceSet;

  @NonNull
  public final LinearLayout buttomLayout;

  @NonNull
  public final View coverView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RelativeLayout editButtomLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RippleView exitImage;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final LinearLayout layoutSet;

  @NonNull
  public final TextView numRatioText;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final FrameLayout saveLayoutVip;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekLayout;

  @NonNull
  public final TextView switchAnchor;

  @NonNull
  public final TextView switchAnchorSongs;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvTextMaterial;

  /**
   * Stays null until a model is set, and getModel returns it as it is.
   */
  @Bindable
  protected TxtToVoiceModel mModel;

  /**
   * Parameters come in the same alphabetical order as the fields, and a subclass must pass views
   * in exactly this order. Adjacent parameters often share a type (seven LinearLayouts run from
   * btnBackgroundMusic to buttomLayout), so a misplaced view would still compile but bind the
   * wrong widget.
   */
  protected ActivityTxtToVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView auditionText, TextView bgmText, TextView bgmTextSongs,
      LinearLayout btnBackgroundMusic, LinearLayout btnLayout, LinearLayout btnPlay,
      LinearLayout btnSwitchAnchor, LinearLayout btnTextSet, LinearLayout btnVoiceSet,
      LinearLayout buttomLayout, View coverView, TextView duration,
      RelativeLayout editButtomLayout, RelativeLayout editLayout, EditText editText,
      RippleView exitImage, TextView fileNameText, ImageView imgPause, LinearLayout layoutSet,
      TextView numRatioText, TextView playTime, RelativeLayout rootLayout,
      RelativeLayout saveLayout, FrameLayout saveLayoutVip, SeekBar seekBar,
      LinearLayout seekLayout, TextView switchAnchor, TextView switchAnchorSongs,
      RelativeLayout titleLayout, View topLine, TextView tvTextMaterial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auditionText = auditionText;
    this.bgmText = bgmText;
    this.bgmTextSongs = bgmTextSongs;
    this.btnBackgroundMusic = btnBackgroundMusic;
    this.btnLayout = btnLayout;
    this.btnPlay = btnPlay;
    this.btnSwitchAnchor = btnSwitchAnchor;
    this.btnTextSet = btnTextSet;
    this.btnVoiceSet = btnVoiceSet;
    this.buttomLayout = buttomLayout;
    this.coverView = coverView;
    this.duration = duration;
    this.editButtomLayout = editButtomLayout;
    this.editLayout = editLayout;
    this.editText = editText;
    this.exitImage = exitImage;
    this.fileNameText = fileNameText;
    this.imgPause = imgPause;
    this.layoutSet = layoutSet;
    this.numRatioText = numRatioText;
    this.playTime = playTime;
    this.rootLayout = rootLayout;
    this.saveLayout = saveLayout;
    this.saveLayoutVip = saveLayoutVip;
    this.seekBar = seekBar;
    this.seekLayout = seekLayout;
    this.switchAnchor = switchAnchor;
    this.switchAnchorSongs = switchAnchorSongs;
    this.titleLayout = titleLayout;
    this.topLine = topLine;
    this.tvTextMaterial = tvTextMaterial;
  }

  /**
   * ActivityTxtToVoiceBindingImpl implements this by storing the model, marking it dirty and
   * requesting a rebind, so the click commands follow on the next binding pass.
   */
  public abstract void setModel(@Nullable TxtToVoiceModel model);

  /**
   * Returns null before any setModel call or after setModel(null).
   */
  @Nullable
  public TxtToVoiceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so every inflate path ends in inflateInternal with the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTxtToVoiceBinding>inflateInternal(inflater, R.layout.activity_txt_to_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by way of the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root detached, so its layout params are not resolved
    // against a container.
    return ViewDataBinding.<ActivityTxtToVoiceBinding>inflateInternal(inflater, R.layout.activity_txt_to_voice, null, false, component);
  }

  public static ActivityTxtToVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTxtToVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_txt_to_voice.
    return (ActivityTxtToVoiceBinding)bind(component, view, R.layout.activity_txt_to_voice);
  }
}
