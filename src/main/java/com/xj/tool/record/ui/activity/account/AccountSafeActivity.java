/*
 * Shows the account security screen. It registers itself as the view model's command target, binds
 * the model and fills the view from the login state. The back action finishes the screen, and the
 * cancel action opens CancelAccountActivity.
 */
package com.xj.tool.record.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.databinding.ActivityAccountSafeBinding;
import com.xj.tool.record.ui.activity.cancelaccount.CancelAccountActivity;

public class AccountSafeActivity extends BaseActivity<ActivityAccountSafeBinding, AccountActivityModel> implements AccountActivityCommands {


    public static void start(Context ct) {
        ct.startActivity(new Intent(ct, AccountSafeActivity.class));
    }


    @Override
    public void initData() {
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // When logged in, the stored phone number is shown and the aboutUs row is visible. When
        // logged out, the number is cleared and GONE removes that row from the layout.
        if (ProfileApp.getInstance().isLogin()) {
            binding().phoneNum.setText(UserManage.getIns().getPhone());
            binding().aboutUs.setVisibility(View.VISIBLE);
        } else {
            binding().phoneNum.setText("");
            binding().aboutUs.setVisibility(View.GONE);
        }
    }

    @Override
    public void account_back() {
        finish();
    }

    @Override
    public void cancel_account() {
        // This screen is not finished, so it stays on the back stack below the cancellation
        // screen.
        CancelAccountActivity.start(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
