/*
 * Shows the user's profile area (avatar, nickname, VIP expiry text and VIP banner) and carries out
 * each menu action the view model forwards through MineFragmentCommands. init wires the view model
 * to this fragment, registers a local broadcast receiver and calls updateUserMsg. For a logged-in
 * user, updateUserMsg starts a HomePageReq whose onHomePageReqComplete fills the views; otherwise
 * it shows logged-out defaults. The receiver lets other screens trigger the same refresh, and
 * onDestroy unregisters it. Menu actions that open web pages check the network first and show a
 * toast when it is down.
 */
package com.xj.tool.record.ui.fragment.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.databinding.FragmentMineBinding;
import com.xj.tool.record.network.config.NetworkConfig;
import com.xj.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.xj.tool.record.network.req.alilogin.manager.LoginModel;
import com.xj.tool.record.network.req.data.UserLoginResult;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.network.req.homepage.HomePageReq;
import com.xj.tool.record.ui.activity.core.dialog.CustomDialog;
import com.xj.tool.record.ui.activity.main.MainActivity;
import com.xj.tool.record.ui.activity.setting.SettingActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.ActivityUtil;
import com.xj.tool.record.ui.util.GlideUtils;
import com.xj.tool.record.ui.util.PermissionGrantCallback;
import com.xj.tool.record.ui.util.ClickUtils;
import com.xj.tool.record.webview.activity.H5Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineFragmentModel> implements MineFragmentCommands,
        HomePageReq.HomePageReqCallback, PermissionGrantCallback {

    /**
     * Created in init with the host activity; gotoLoginActivity skips the one-key login while it
     * is still null.
     */
    private LoginModel loginModel = null;
    /**
     * Holds the last customer-service dialog so toIntentKeFu can cancel it before showing a new
     * one.
     */
    private CustomDialog customDialog;
    /**
     * Created lazily on the first logged-in refresh and reused for every later refresh.
     */
    private HomePageReq homePageReq;

    /**
     * The arguments bundle is empty; no values are passed in.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void init() {
        // The view model must hold this fragment before any click, because dispatchClick ignores
        // clicks while its commands reference is null.
        getViewModel().setMineFragmentCommands(this);
        binding().setModel(getViewModel());
        loginModel = new LoginModel(getActivity());
        // Registered here and unregistered in onDestroy; any local broadcast with this action
        // re-runs updateUserMsg.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                new IntentFilter("UPDATE_MINE_FRAGMENT_USER_MSG"));
        updateUserMsg();
    }

    // Refreshes the user section when another screen reports a change
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };

    private void updateUserMsg() {
        // Logged-in users get their details only after the request returns, while logged-out users
        // get the default avatar, login prompt and welcome text at once.
        if (ProfileApp.getInstance().isLogin()) {
            if (homePageReq == null) {
                homePageReq = new HomePageReq();
            }
            homePageReq.postRequest(this);
        } else {
            binding().ivUserImage.setImageResource(R.mipmap.mine_deauflt_bg);
            binding().tvUserId.setText(getString(R.string.mine_login_text));
            binding().tvVipTime.setText("欢迎使用");
        }

        // The VIP banner and button images are chosen from the VIP flag alone, whether or not the
        // user is logged in.
        if (ProfileApp.getInstance().isVip()) {
            binding().layoutOpenVip.setBackgroundResource(R.mipmap.is_vip_background);
            binding().btnOpenVip.setBackgroundResource(R.mipmap.is_vip_again_recharge);
        } else {
            binding().layoutOpenVip.setBackgroundResource(R.mipmap.mine_vip_bg);
            binding().btnOpenVip.setBackgroundResource(R.mipmap.open_vip_recharge);
        }
    }

    @Override
    public void toIntentLogin() {
        // Drops repeated taps that ClickUtils counts as too fast.
        if (ClickUtils.isFastClick())
            return;

        if (!ProfileApp.getInstance().isLogin()) {
            FragmentActivity mActivity = getActivity();
            // The cast assumes the host is MainActivity; the call is skipped when the activity is
            // not running.
            if (ActivityUtil.isActivityRunning(mActivity)) {
                ((MainActivity) mActivity).gotoLoginActivity();
            }
        }
    }

    private void glideDisplay(String headUrl) {
        // Skips loading once the fragment has no activity, since Glide is given the activity as
        // its context.
        if (getActivity() != null) {
            GlideUtils.loadCircleImage(getActivity(), headUrl, R.mipmap.mine_deauflt_bg, binding().ivUserImage);
        }
    }

    @Override
    public void toIntentHelp() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5Activity.start(getActivity(), "帮助中心", NetworkConfig.HELP());
    }

    @Override
    public void toIntentFeedBack() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        // The token and user id from UserManage are appended as query parameters, and the page
        // opens in an external viewer through ACTION_VIEW.
        Uri uri = Uri.parse(NetworkConfig.FEEDBACK() +
                "?token=" + UserManage.ins().getToken() +
                "&&userId=" + UserManage.ins().getUserId()
        );
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    @Override
    public void toIntentKeFu() {
        // Any previous dialog is cancelled and dropped, so at most one stays on screen.
        if (customDialog != null) {
            if (customDialog.isShowing()) {
                customDialog.cancel();
            }
            customDialog = null;
        }
        customDialog = new CustomDialog(getActivity());
        customDialog.show();
    }

    @Override
    public void toIntentSetting() {
        SettingActivity.start(getActivity());
    }

    @Override
    public void toIntentVip() {
        // Reports the click event before the VIP screen opens.
        new DataReportReq().postRequest("homepageActiveVip", "", "");
        Intent intent = new Intent(getActivity(), TakeVipActivity.class);
        // With CLEAR_TOP, if TakeVipActivity is already in the task, the activities above it are
        // closed instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void toIntentInvoice() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        // Unlike help and feedback, invoices need a login; logged-out users are sent to one-key
        // login instead.
        if (!ProfileApp.getInstance().isLogin()) {
            gotoLoginActivity();
            return;
        }
        Uri uri = Uri.parse(NetworkConfig.invoice() +
                "?token=" + UserManage.ins().getToken() +
                "&&userId=" + UserManage.ins().getUserId()
        );
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Starts the one-key login flow; does nothing before init has created loginModel.
     */
    public void gotoLoginActivity() {
        if (loginModel != null) {
            loginModel.onClickOneKeyLoginBtn(getActivity(), EnAliAuthType.OneKeyLogin);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onPermissionGrant(boolean success) {

    }

    @Override
    public void onHomePageReqComplete(UserLoginResult bean) {
        // Login is checked again when the reply arrives; a logged-out state resets the avatar and
        // name to their defaults.
        if (ProfileApp.getInstance().isLogin()) {
            if (bean != null) {
                // An empty avatar or nickname leaves the current view unchanged.
                if (!TextUtils.isEmpty(bean.getData().getHeadImage())) {
                    glideDisplay(bean.getData().getHeadImage());
                }
                if (!TextUtils.isEmpty(bean.getData().getNickname())) {
                    binding().tvUserId.setText(bean.getData().getNickname());
                }
                UserManage.ins().savePhone(bean.getData().getNickname());
                // An isVip value of "0" shows the welcome text and "1" shows the expiry date; any
                // other value leaves the text as it was.
                if (!TextUtils.isEmpty(bean.getData().getIsVip())) {
                    if (bean.getData().getIsVip().equals("0")) {
                        binding().tvVipTime.setText("欢迎使用");
                    } else if (bean.getData().getIsVip().equals("1")) {
                        // expireTime is parsed as epoch milliseconds and formatted by
                        // getCurrentTime.
                        binding().tvVipTime.setText("到期日期：" + getCurrentTime(Long.parseLong(bean.getData().getExpireTime())));
                    }
                }
            }
        } else {
            binding().ivUserImage.setImageResource(R.mipmap.mine_deauflt_bg);
            binding().tvUserId.setText(getString(R.string.mine_login_text));
        }
    }

    @Override
    public void onHomePageReqFail(String msg) {

    }

    /**
     * Formats milliseconds since the epoch as year, month and day in the device's default time
     * zone; for example, 86400000 in a UTC zone gives 1970年01月02日.
     */
    public String getCurrentTime(long msecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = new Date(msecond);
        String time = sdf.format(d);
        return time;
    }
}
