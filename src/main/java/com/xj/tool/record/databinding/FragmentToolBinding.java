/*
 * Exposes the views of the fragment_tool layout as typed final fields and holds the
 * ToolFragmentModel bound to it, leaving setModel to a subclass. Callers get an instance in one of
 * two ways: by inflating the layout through an inflate overload, or by wrapping an already
 * inflated view with bind. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads that take one. Every path ends in ViewDataBinding,
 * which produces the concrete binding registered for R.layout.fragment_tool.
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
import com.xj.tool.record.ui.fragment.tool.ToolFragmentModel;

public abstract class FragmentToolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnOpenVip;

  @NonNull
  public final LinearLayout hotToolLayout;

  @NonNull
  public final RelativeLayout layoutOpenVip;

  @NonNull
  public final LinearLayout layoutVipDescription;

  @NonNull
  public final RelativeLayout titleTop;

  @NonNull
  public final TextView tvHotRecommend;

  @NonNull
  public final TextView voiceToolMany;

  /**
   * Read by getModel and by the subclass when it rebinds. The subclass's setModel writes it and
   * also marks the binding dirty, so assigning the field directly would not schedule a rebind.
   */
  @Bindable
  protected ToolFragmentModel mModel;

  /**
   * The views arrive already looked up by the caller; _localFieldCount is handed to
   * ViewDataBinding as the number of observable fields it must track for this binding.
   */
  protected FragmentToolBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView btnOpenVip, LinearLayout hotToolLayout,
      RelativeLayout layoutOpenVip, LinearLayout layoutVipDescription, RelativeLayout titleTop,
      TextView tvHotRecommend, TextView voiceToolMany) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenVip = btnOpenVip;
    this.hotToolLayout = hotToolLayout;
    this.layoutOpenVip = layoutOpenVip;
    this.layoutVipDescription = layoutVipDescription;
    this.titleTop = titleTop;
    this.tvHotRecommend = tvHotRecommend;
    this.voiceToolMany = voiceToolMany;
  }

  public abstract void setModel(@Nullable ToolFragmentModel Model);

  @Nullable
  public ToolFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers who never set one get the same result as the
    // deprecated overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters if it is non-null.
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is left detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, null, false, component);
  }

  public static FragmentToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_tool layout for the lookup to yield this binding
    // type.
    return (FragmentToolBinding)bind(component, view, R.layout.fragment_tool);
  }
}
