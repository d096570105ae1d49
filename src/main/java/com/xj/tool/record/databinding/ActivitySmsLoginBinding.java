/*
 * Gives typed access to the views of the activity_sms_login layout and holds the
 * SmsLoginActivityModel bound to it. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The default binding
 * component is used when the caller passes none. A concrete subclass hands the located views to
 * the constructor and implements setModel, while getModel reads the shared mModel field.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.login.SmsLoginActivityModel;

public abstract class ActivitySmsLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGetSmsCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnOneKeyLogin;

  @NonNull
  public final ImageView btnTitleBarBack;

  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final EditText editPhoneNum;

  @NonNull
  public final EditText editSmsVerCode;

  @NonNull
  public final RelativeLayout layoutSmsVerCode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSlogan1;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * Set only by the subclass's setModel; null until then, and returned unchanged by getModel.
   */
  @Bindable
  protected SmsLoginActivityModel mModel;

  /**
   * The eleven view references are final, so a binding keeps the same view objects for its life;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivitySmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetSmsCode, TextView btnLogin, TextView btnOneKeyLogin, ImageView btnTitleBarBack,
      ImageView cbProtocol, EditText editPhoneNum, EditText editSmsVerCode,
      RelativeLayout layoutSmsVerCode, TextView tvPrivacyPolicy, TextView tvSlogan1,
      TextView tvUserProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnLogin = btnLogin;
    this.btnOneKeyLogin = btnOneKeyLogin;
    this.btnTitleBarBack = btnTitleBarBack;
    this.cbProtocol = cbProtocol;
    this.editPhoneNum = editPhoneNum;
    this.editSmsVerCode = editSmsVerCode;
    this.layoutSmsVerCode = layoutSmsVerCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSlogan1 = tvSlogan1;
    this.tvUserProtocol = tvUserProtocol;
  }

  /**
   * Implementations store the model and schedule a binding pass instead of updating views at once.
   */
  public abstract void setModel(@Nullable SmsLoginActivityModel model);

  @Nullable
  public SmsLoginActivityModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates, so both overloads inflate activity_sms_login the
    // same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the hierarchy to a non-null root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivitySmsLoginBinding>inflateInternal(inflater, R.layout.activity_sms_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root is detached and the caller must
    // attach it.
    return ViewDataBinding.<ActivitySmsLoginBinding>inflateInternal(inflater, R.layout.activity_sms_login, null, false, component);
  }

  @NonNull
  public static ActivitySmsLoginBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmsLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the activity_sms_login layout id and casts it to this type.
    return (ActivitySmsLoginBinding) bind(component, view, R.layout.activity_sms_login);
  }
}
