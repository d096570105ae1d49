/*
 * Configures the one-tap phone login authorization page on a PhoneNumberAuthHelper that the caller
 * supplies. configAuthPage first clears earlier registrations. It then adds a custom title bar
 * whose close button notifies the OneKeyUICallback and closes the login screens, installs a click
 * listener that records the privacy checkbox state, and applies the page's texts, colours, images
 * and privacy links. The static init works on its own helper from getInstance and only registers
 * the SDK key there.
 */
package com.xj.tool.record.network.req.alilogin.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.xj.tool.record.R;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.alilogin.callback.OneKeyUICallback;
import com.xj.tool.record.ui.activity.login.SmsLoginActivity;
import com.xj.tool.record.ui.util.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><b>Summary:</b><pre>阿里一键登录配置</pre></p>
 */
public class AliLoginConfig {

	/**
	 * Log tag for the checkbox state message.
	 */
	private static final String TAG = "AliLoginConfig";

	/**
	 * Public permission list; it holds the single entry READ_PHONE_STATE.
	 */
	public String[] arrayPower = {
			Manifest.permission.READ_PHONE_STATE,
	};

	/**
	 * Helper that every registration and UI config is applied to, and whose login page
	 * quitActivity closes; it comes from the constructor.
	 */
	private PhoneNumberAuthHelper mAuthHelper;

	/**
	 * Null until setOneKeyUICallback is called; the close button checks for null before calling
	 * it.
	 */
	private OneKeyUICallback oneKeyUICallback = null;

	public void setOneKeyUICallback(OneKeyUICallback oneKeyUICallback) {
		this.oneKeyUICallback = oneKeyUICallback;
	}

	/**
	 * Keeps the caller's helper so the page configured here is the same one the caller later
	 * shows.
	 */
	public AliLoginConfig(PhoneNumberAuthHelper phoneNumberAuthHelper) {
		mAuthHelper = phoneNumberAuthHelper;
	}

	/**
	 * 初始化一键登录密钥与配置
	 * @param context 上下文
	 */
	public static void init(Context context) {
		// The listener given to getInstance has empty bodies, so token results from this instance
		// are not acted on here.
		PhoneNumberAuthHelper mAuthHelper = PhoneNumberAuthHelper.getInstance(context, new TokenResultListener() {
			@Override
			public void onTokenSuccess(String s) {

			}

			@Override
			public void onTokenFailed(String s) {

			}
		});
		// Registers the SDK key on the helper obtained above.
		mAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
    }

	/**
	 * 自定义授权页面
	 */
	public void configAuthPage(Activity activity) {
		// 通过标题栏，可以返回，以及关闭授权页
		View titleBarView = initTitleBar(activity, activity.getString(R.string.local_num_one_key_login));
		// Application resources supply the privacy texts, button texts and title colour below.
		Resources res = activity.getApplication().getResources();
		 // 先清除参数
		mAuthHelper.removeAuthRegisterXmlConfig();
		// Both XML and view registrations are cleared before re-adding, because the page may be
		// configured again for each login request.
		mAuthHelper.removeAuthRegisterViewConfig();
		// 使用 addAuthRegistViewConfig 方式添加自定义控件
		mAuthHelper.addAuthRegistViewConfig("title_bar", new AuthRegisterViewConfig.Builder()
				.setView(titleBarView)
				.setRootViewId(1)
				.setCustomInterface(new CustomInterface() {
					// Left empty; the close action comes from the click listener set inside
					// initTitleBar.
					@Override
					public void onClick(Context context) {
					}
				})
				.build());

		// add listener
		mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
			// The SDK reports UI events as a code plus an optional JSON payload.
			@Override
			public void onClick(String code, Context context, String jsonObj) {
				// Stays null when jsonObj is null or empty.
				JSONObject jsonObject = null;
				try {
					if (!TextUtils.isEmpty(jsonObj)) {
						jsonObject = new JSONObject(jsonObj);
					}
				} catch (JSONException e) {
					// Malformed JSON falls back to an empty object, so optBoolean("isChecked")
					// then yields false.
					jsonObject = new JSONObject();
				}
				// Only code 700003 is handled; every other code is ignored.
				switch (code) {
					// 点击checkbox
					case "700003":
						Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
						// Records the checkbox state the SDK just reported, replacing the previous
						// value.
						mIsChecked = jsonObject.optBoolean("isChecked");
						break;
					default:
						break;
				}
			}
		});

		// 设置授权页配置信息
		mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
				.setPrivacyBefore(res.getString(R.string.privacy_before_string))
				.setAppPrivacyOne(res.getString(R.string.login_use_rules_brackets), NetworkConfig.USER_PROTOCOL())
				.setAppPrivacyTwo(res.getString(R.string.login_private_rules_brackets), NetworkConfig.PRIVACY_POLICY())
				.setVendorPrivacyPrefix("《")
				.setVendorPrivacySuffix("》")
				.setPrivacyEnd("")
				.setWebNavReturnImgPath("title_arrow_back_phone")//标题栏返回图标
				.setWebNavColor(Color.parseColor("#FFFFFF"))//标题栏背景色
				.setWebNavTextColor(res.getColor(R.color.activityTitleTextColor))//标题栏文字颜色
				.setWebNavTextSize(16)
				.setPrivacyTextSize(11)
				.setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#1675FE"))
				.setPrivacyState(false)//隐私协议选框默认是否勾选
				.setCheckboxHidden(false)//CheckBox是否隐藏
				.setCheckedImgPath("ic_check_box_2")//选择框选中状态的图片
				.setCheckBoxHeight(24)
				.setCheckBoxWidth(24)
				.setPageBackgroundPath("bg_one_key_login_activity")
				.setStatusBarUIFlag(1)
				.setStatusBarColor(Color.TRANSPARENT)
				.setNavText("")
				.setLightColor(true)
				.setNavHidden(false)
				.setNavReturnHidden(true)//标题栏的返回图标是否隐藏
				.setSloganHidden(true)//设置true可隐藏运营商标语展示
				.setAuthPageActIn("activity_slide_in_right", "activity_slide_out_left")
				.setAuthPageActOut("activity_slide_in_left", "activity_slide_out_right")
				.setWebNavTextSize(18)
				.setNumberSize(18)
				.setNumberColor(Color.parseColor("#333333"))
				.setLogoImgPath("phone_login")
				.setLogoWidth(119)
				.setLogoHeight(119)
				.setLogBtnText(res.getString(R.string.local_num_one_key_login))
				.setLogBtnBackgroundPath("bg_default_button")
				.setLogBtnWidth(280)
				.setLogBtnHeight(44)
				.setSwitchAccText(res.getString(R.string.other_num_login))
				.setSwitchAccTextSize(14)
				.setSwitchAccTextColor(Color.parseColor("#1675FE"))
				.create());
    }

    /**
     * Starts false, matching setPrivacyState(false) in the page config.
     */
    private boolean mIsChecked = false;

	/**
	 * Builds the title bar from title_bar_one_key_login. It sets the title text, and its close
	 * button fires the cancel callback and then quitActivity.
	 */
	private View initTitleBar(Activity activity, String titleTxt) {
		View titleBarView = activity.getLayoutInflater().inflate(R.layout.title_bar_one_key_login, null);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with a height that the next
		// line overrides.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
		// Fixes the height at 50 dp, converted to pixels for this activity's density.
		layoutParams.height = DensityUtil.dp2px(activity, 50);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.setMargins(0, 0, 0, 0);

		titleBarView.setLayoutParams(layoutParams);
		// Both lookups are null-checked, so a layout lacking btn_close or tv_title still yields a
		// usable bar.
		View btnClose = titleBarView.findViewById(R.id.btn_close);
		TextView titleTV = titleBarView.findViewById(R.id.tv_title);
        if (titleTV != null) {
            titleTV.setText(titleTxt);
        }
		if (btnClose != null) {
			// The listener calls the callback before quitActivity, so the owner hears of the
			// cancel before the screens close.
			btnClose.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
                    if (oneKeyUICallback != null) {
                        oneKeyUICallback.onCancelLogin();
                    }
					quitActivity();
				}
			});
		}
		return titleBarView;
	}

	/**
	 * Closes the whole login flow: SmsLoginActivity is finished if it is on the stack, then the
	 * SDK's loading view and auth page are dismissed.
	 */
	private void quitActivity() {
		// 退出登录页
		if (ActivityUtils.isActivityExistsInStack(SmsLoginActivity.class)) {
			ActivityUtils.finishActivity(SmsLoginActivity.class);
		}

		// Hides the loading indicator first so it does not stay over the page being closed.
		mAuthHelper.hideLoginLoading();
		mAuthHelper.quitLoginPage();
	}

	/**
	 * 回收资源
	 */
	public void release() {
	}

}
