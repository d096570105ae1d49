/*
 * Wraps the system AudioManager to route audio to the loudspeaker, a wired headset or a Bluetooth
 * SCO headset, and to pass volume changes through. The constructor fetches the service and unmutes
 * the microphone. Each routing method first switches to communication mode. onRelease stops SCO
 * and restores normal mode, so call it when this routing is no longer wanted. Every method does
 * nothing if the service could not be obtained.
 */
package com.xj.tool.record.tool;

import android.content.Context;
import android.media.AudioManager;

import com.xj.tool.record.app.AppContext;
import com.xj.tool.record.data.sp.Profile;

/**
 * 配置音频输入输出
 */
public class XjAudioManager {

    private String tag = "AudioManager";
    private AudioManager mAudioManager;


    public XjAudioManager(Context context) {
        //实例化mAudioManager
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            mAudioManager.setMicrophoneMute(false);
        }
    }

    //切换到扬声器播放
    public void changeToSpeaker() {
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    //切换到耳机播放，需要检测是否连接了蓝牙耳机
    public void changeToHeadset(){
        // The choice rests on the connection flag saved in Profile, not on a query to the system.
        // A true flag selects SCO and a false flag selects the wired path.
        if(Profile.get(AppContext.INSTANCE.getContext()).getBlueToothConnect()){
            changeToBlueToothHeadset();
        }
        else{
            changeToLineHeadset();
        }
    }

    //切换到蓝牙外放
    public void changeToBlueToothHeadset() {
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mAudioManager.setBluetoothScoOn(true);  //打开SCO
            mAudioManager.startBluetoothSco();  //蓝牙SCO连接建立需要时间
            mAudioManager.setSpeakerphoneOn(false);//关闭扬声器
        }
    }

    //切换到耳机外放
    public void changeToLineHeadset(){
        if (mAudioManager != null) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // With SCO stopped and the speakerphone off, Android plays through a plugged-in wired
            // headset, otherwise through the earpiece.
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setSpeakerphoneOn(false);
        }
    }

    //通过AUDIO_SERVICE，直接控制手机音量
    public void adjustStreamVolume(int streamType, int direction, int flags) {
        // The arguments are passed through unchanged, so callers supply AudioManager constants
        // such as STREAM_MUSIC and ADJUST_RAISE.
        if (mAudioManager != null) {
            mAudioManager.adjustStreamVolume(streamType, direction, flags);
        }
    }

    // AudioManager 释放
    public void onRelease() {
        if (mAudioManager != null) {
            // SCO is torn down before the mode returns to MODE_NORMAL, which undoes what the
            // routing methods set up.
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

}
