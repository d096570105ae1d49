/*
 * Declares the typed view holder for the activity_audio_realtime_transcriber layout: one final
 * field per view that has an id, plus a bindable RealTimeTranscriberModel. Every inflate and bind
 * overload resolves through ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout resource, using DataBindingUtil's default component unless one is passed. A concrete
 * subclass must implement setModel and the binding pass. Callers create an instance through these
 * factories and then call setModel so the model's click command reaches the views.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.core.model.RealTimeTranscriberModel;
import com.xj.tool.record.ui.util.RippleView;
import com.xj.tool.record.ui.view.EditTextView;
import com.xj.tool.record.ui.view.TranscriberEditText;
import com.xj.tool.record.ui.view.TranscriberTickerText;
import com.xj.tool.record.ui.view.volume.VoiceLineWaveView;

public abstract class ActivityAudioRealtimeTranscriberBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null. Each one is assigned exactly once in the constructor,
   * from a view the subclass has already found in the inflated layout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnAddTag;

  @NonNull
  public final CheckBox cbRecordBtn;

  @NonNull
  public final ImageView editTitle;

  @NonNull
  public final ImageView ivRecordBtn;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView lowVoiceTxt;

  @NonNull
  public final RelativeLayout recoardAnimal;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView sceneName;

  @NonNull
  public final ScrollView scrollViewRecord;

  @NonNull
  public final RelativeLayout takeVip;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final EditTextView titleEdit;

  @NonNull
  public final TranscriberEditText transcriberEdit;

  @NonNull
  public final TranscriberTickerText transcriberTicker;

  @NonNull
  public final TextView tvRecordTextCount;

  @NonNull
  public final VoiceLineWaveView volumeView;

  /**
   * Holds the model last passed to setModel. It stays null until setModel is called, and the
   * subclass reads it during each binding pass.
   */
  @Bindable
  protected RealTimeTranscriberModel mModel;

  /**
   * Only subclasses call this constructor. _localFieldCount is forwarded unchanged to
   * ViewDataBinding, and the views arrive already cast to their declared types, in the same order
   * as the fields.
   */
  protected ActivityAudioRealtimeTranscriberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView btnAddTag, CheckBox cbRecordBtn,
      ImageView editTitle, ImageView ivRecordBtn, LinearLayout layoutContent, TextView lowVoiceTxt,
      RelativeLayout recoardAnimal, RippleView rippleBack, TextView saveBtn, TextView sceneName,
      ScrollView scrollViewRecord, RelativeLayout takeVip, RelativeLayout titleBar,
      EditTextView titleEdit, TranscriberEditText transcriberEdit,
      TranscriberTickerText transcriberTicker, TextView tvRecordTextCount,
      VoiceLineWaveView volumeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnAddTag = btnAddTag;
    this.cbRecordBtn = cbRecordBtn;
    this.editTitle = editTitle;
    this.ivRecordBtn = ivRecordBtn;
    this.layoutContent = layoutContent;
    this.lowVoiceTxt = lowVoiceTxt;
    this.recoardAnimal = recoardAnimal;
    this.rippleBack = rippleBack;
    this.saveBtn = saveBtn;
    this.sceneName = sceneName;
    this.scrollViewRecord = scrollViewRecord;
    this.takeVip = takeVip;
    this.titleBar = titleBar;
    this.titleEdit = titleEdit;
    this.transcriberEdit = transcriberEdit;
    this.transcriberTicker = transcriberTicker;
    this.tvRecordTextCount = tvRecordTextCount;
    this.volumeView = volumeView;
  }

  /**
   * Accepts null. In the subclass shown, storing a model raises a dirty bit and requests a rebind,
   * so the views pick up the new click command on the next pass.
   */
  public abstract void setModel(@Nullable RealTimeTranscriberModel model);

  /**
   * Returns the stored reference as is, or null before any setModel call.
   */
  @Nullable
  public RealTimeTranscriberModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component registered with DataBindingUtil. When attachToRoot is false, root
   * only supplies layout parameters, and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityAudioRealtimeTranscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioRealtimeTranscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioRealtimeTranscriberBinding>inflateInternal(inflater, R.layout.activity_audio_realtime_transcriber, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root view starts detached
   * and gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityAudioRealtimeTranscriberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioRealtimeTranscriberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioRealtimeTranscriberBinding>inflateInternal(inflater, R.layout.activity_audio_realtime_transcriber, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component. The cast in the overload
   * below assumes the view came from activity_audio_realtime_transcriber.
   */
  public static ActivityAudioRealtimeTranscriberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioRealtimeTranscriberBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAudioRealtimeTranscriberBinding)bind(component, view, R.layout.activity_audio_realtime_transcriber);
  }
}
