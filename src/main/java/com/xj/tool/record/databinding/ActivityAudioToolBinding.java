/*
 * Declares the view holder for the activity_audio_tool layout: a title text, a RippleView back
 * control, a TabLayout, a title-bar container and a ViewPager, plus a bindable AudioModel. The
 * inflate and bind overloads all resolve through ViewDataBinding with that layout resource. They
 * use DataBindingUtil's default component unless one is passed. A concrete subclass implements
 * setModel, which in the subclass shown pushes the model's click command onto the back control.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.xj.tool.record.ui.activity.voicetool.AudioModel;
import com.xj.tool.record.ui.util.RippleView;

public abstract class ActivityAudioToolBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioToolTitle;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setModel stores a model; getModel returns this same reference.
   */
  @Bindable
  protected AudioModel mModel;

  /**
   * Receives the five views already cast by the subclass, in field order. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityAudioToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioToolTitle, RippleView rippleBack, TabLayout tabLayout, RelativeLayout titleBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioToolTitle = audioToolTitle;
    this.rippleBack = rippleBack;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable AudioModel model);

  @Nullable
  public AudioModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, the inflated layout becomes a child of root. With false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioToolBinding>inflateInternal(inflater, R.layout.activity_audio_tool, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view starts detached.
   */
  @NonNull
  public static ActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioToolBinding>inflateInternal(inflater, R.layout.activity_audio_tool, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_audio_tool. The cast in the next overload assumes
   * that layout.
   */
  public static ActivityAudioToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioToolBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAudioToolBinding)bind(component, view, R.layout.activity_audio_tool);
  }
}
