/*
 * Exposes the views of the activity_switch_voice_speaker layout as public fields and offers static
 * ways to inflate that layout or bind an already inflated view to this type. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads that take one,
 * and those call into ViewDataBinding with the layout id. The layout declares no variables, so
 * there is no model or setter.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xj.tool.record.R;
import com.xj.tool.record.ui.util.RippleView;

public abstract class ActivitySwitchVoiceSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final RippleView exitImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A subclass passes each located view in this parameter order; _localFieldCount is the number of
   * observable fields it tracks.
   */
  protected ActivitySwitchVoiceSpeakerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView exitImage, TabLayout tabLayout, RelativeLayout titleLayout,
      View topLine, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitImage = exitImage;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.topLine = topLine;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySwitchVoiceSpeakerBinding>inflateInternal(inflater, R.layout.activity_switch_voice_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, because root is null and attachToRoot is
    // false, so its layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySwitchVoiceSpeakerBinding>inflateInternal(inflater, R.layout.activity_switch_voice_speaker, null, false, component);
  }

  public static ActivitySwitchVoiceSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwitchVoiceSpeakerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_switch_voice_speaker.
    return (ActivitySwitchVoiceSpeakerBinding)bind(component, view, R.layout.activity_switch_voice_speaker);
  }
}
