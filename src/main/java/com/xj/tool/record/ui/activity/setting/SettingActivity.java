/*
 * Runs the settings screen. initData gives SetingActivityModel this activity and its handler and
 * binds the layout. Layout clicks come back as SetActivityCommands calls that open the account or
 * about screens, close the screen, or ask the user to confirm logout. A confirmed logout posts an
 * ExitLoginReq with this activity as the callback. When the request completes, the mine-screen
 * update broadcast is sent and the local user is logged out.
 */
package com.xj.tool.record.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.databinding.ActivitySetBinding;
import com.xj.tool.record.network.req.exitlogin.ExitLoginReq;
import com.xj.tool.record.network.req.smslogin.DefaultResultBean;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.ui.activity.about.AboutActivity;
import com.xj.tool.record.ui.activity.account.AccountSafeActivity;
import com.xj.tool.record.ui.dialog.TipDialog;

public class SettingActivity extends BaseActivity<ActivitySetBinding, SetingActivityModel> implements SetActivityCommands, ExitLoginReq.ExitLoginReqCallback {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // The logout row is shown only to a logged-in user, and this is checked once when the
        // screen is set up.
        if (ProfileApp.getInstance().isLogin()) {
            binding().exitLayout.setVisibility(View.VISIBLE);
        }else {
            binding().exitLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void accountSafe() {
        AccountSafeActivity.start(this);
    }

    @Override
    public void aboutUs() {
        AboutActivity.start(this);
    }

    @Override
    public void loginout() {

        // The dialog and its listeners are built on first use and reused on later taps.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);

            tipDialog.setPromptTitle("您确定要退出吗？");

            tipDialog.setButton1(new TipDialog.DialogButtonOnClickListener() {
                @Override
                public void onClick(View v, TipDialog dialog) {

                    // The first button confirms; the request object is also created lazily and
                    // reused across confirmations.
                    tipDialog.dismiss();

                    if (exitLoginReq == null) {
                        exitLoginReq = new ExitLoginReq();
                    }
                    exitLoginReq.postRequest(SettingActivity.this);
                }

            });

            tipDialog.setButton2(new TipDialog.DialogButtonOnClickListener() {
                @Override
                public void onClick(View v, TipDialog dialog) {
                    // The second button only dismisses the dialog and leaves the login state
                    // unchanged.
                    tipDialog.dismiss();
                }
            });
        }

        tipDialog.show();

    }

    @Override
    public void setback() {
        finish();
    }


    //退出登录请求
    private ExitLoginReq exitLoginReq;

    @Override
    public void onSmsCodeReqComplete(DefaultResultBean resultBean) {
        // The broadcast is sent before the local logout; on failure onSmsCodeReqFail does nothing,
        // so the user stays logged in.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");

        UserManage.ins().logout(this);
    }

    @Override
    public void onSmsCodeReqFail(String error) {

    }


    private TipDialog tipDialog;


    @Override
    public void cb_show_wifi() {

    }
}
