/*
 * Runs a 60-second countdown on a resend button. While counting, each one-second tick disables the
 * TextView and writes the remaining seconds followed by the resend text. On finish the view is
 * re-enabled, subject to the callback's phone-number check, and the send label is restored. The
 * view is held weakly, so ticks after it has been collected change nothing, and onStopTimer
 * cancels the countdown and runs the finish step at once.
 */
package com.xj.tool.record.network.req.alilogin.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.xj.tool.record.R;

import java.lang.ref.WeakReference;

/**
 * 特点：处理登录时的计时器
 */
public class LoginTimeCounter {
    private String tag = LoginTimeCounter.class.getSimpleName();

    private WeakReference<TextView> viewWeakReference;

    private CountDownTimer mTimer;

    // 是否在计时
    private boolean isCounting = false;

    public boolean isCounting() {
        return isCounting;
    }

    public void setCounting(boolean counting) {
        isCounting = counting;
    }

    public void onStartTimer(Context context, TextView textView, LoginTimeCounterCallback callback){


        this.mCallback = callback;
        
        viewWeakReference = new WeakReference<>(textView);
        isCounting = true;

        final String strReSend = context.getString(R.string.resend);

        // 60倒计时1s
        if(mTimer == null){
            // The timer is built only when none exists and onFinish clears it, so a second start
            // while one runs calls start again on the same timer, still showing the resend text
            // read on the first call.
            mTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Once onStopTimer clears isCounting, any tick still pending leaves the view
                    // alone.
                    if(! isCounting){
                        return;
                    }

                    TextView tv = viewWeakReference.get();
                    if(tv != null){
                        tv.setEnabled(false);

                        tv.setText(TimeConst.millionSecondToSecond(millisUntilFinished) + strReSend);
                    }
                }

                @Override
                public void onFinish() {
                    // 可点击

                    TextView tv = viewWeakReference.get();
                    if(tv != null){

                        if(mCallback != null){
                            // Re-enabled only when the callback reports a usable phone number;
                            // with no callback the view is always re-enabled.
                            tv.setEnabled(mCallback.isPhoneNumAvailable());
                        }else{
                            tv.setEnabled(true);
                        }

                        tv.setText(R.string.login_send_msg_ver);
                    }


                    isCounting = false;
                    mTimer = null;
                }
            };
        }
        // 手动开启
        mTimer.start();

    }

    public void onStopTimer(){

        isCounting = false;
        // The callback is cleared before the forced onFinish, so a stop always leaves the view
        // enabled.
        mCallback = null;

        if(mTimer != null){
            mTimer.cancel();
            // CountDownTimer.cancel does not call onFinish, so it is called here to restore the
            // label, clear the flag and drop the timer.
            mTimer.onFinish();  //手动调用onFinish
        }

    }

    private LoginTimeCounterCallback mCallback = null;

    public interface LoginTimeCounterCallback{

        boolean isPhoneNumAvailable();
    }
}
