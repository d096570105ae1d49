/*
 * An Android screen that records speech, shows its live transcription and saves it as a file.
 * Recording starts only after the audio and storage permissions are granted. From then on a
 * checkbox pauses and resumes the model, and the elapsed time is kept in timeStop so the ticker
 * and the wave view continue across pauses, network drops and scene changes. Users who are not VIP
 * are stopped after 60 seconds through the isRecoard flag, which local broadcasts can lift again.
 * Scenes come from a three-level picker fed by a cached or fetched list. Saving hands the
 * wave-view tags to the model and returns the saved FileItem to the caller.
 */
package com.xj.tool.record.ui.activity.core;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.idst.nui.CommonUtils;
import com.google.gson.Gson;
import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.data.bean.JsonBean;
import com.xj.tool.record.data.bean.Scene;
import com.xj.tool.record.data.bean.SceneChild;
import com.xj.tool.record.data.bean.SceneData;
import com.xj.tool.record.data.bean.XScene;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.databinding.ActivityAudioRealtimeTranscriberBinding;
import com.xj.tool.record.network.req.alilogin.util.TimeConst;
import com.xj.tool.record.network.req.auth.GetIdentifyScenesRequest;
import com.xj.tool.record.permission.PermissionMgr;
import com.xj.tool.record.permission.PermissionUtil;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.NetStateChangeObserver;
import com.xj.tool.record.tool.NetStateChangeReceiver;
import com.xj.tool.record.tool.NetworkType;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.ui.WindowUtil;
import com.xj.tool.record.ui.activity.core.data.TranscriberText;
import com.xj.tool.record.ui.activity.core.dialog.SizeSettingDialog;
import com.xj.tool.record.ui.activity.core.model.RealTimeTranscriberCommands;
import com.xj.tool.record.ui.activity.core.model.RealTimeTranscriberModel;
import com.xj.tool.record.ui.activity.core.tool.TranscriberTextTool;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.dialog.EditFileNameDialog;
import com.xj.tool.record.ui.dialog.PermissionDescribeDialog;
import com.xj.tool.record.ui.dialog.TranscriberExitDialog;
import com.xj.tool.record.ui.dialog.TranscriberNoticeDialog;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.FileConfigManager;
import com.xj.tool.record.ui.util.PermissionGrantCallback;
import com.xj.tool.record.ui.util.PermissionOperateManager;
import com.xj.tool.record.ui.util.ClickUtils;
import com.xj.tool.record.ui.view.EditTextView;
import com.xj.tool.record.ui.view.TranscriberTickerText;
import com.xj.tool.record.ui.view.volume.VoiceLineWaveView;
import com.xj.tool.record.ui.wheelview.OptionsPickerBuilder;
import com.xj.tool.record.ui.wheelview.OptionsPickerView;
import com.xj.tool.record.ui.wheelview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import permissions.dispatcher.PermissionUtils;

/**
 * The activity is the listener for the model, the ticker, the title field, the rename dialog, the
 * scene request, network changes, the permission manager and the record checkbox, so all those
 * callbacks land on the shared fields below.
 */
public class AudioRealTimeTranscriberActivity extends BaseActivity<ActivityAudioRealtimeTranscriberBinding, RealTimeTranscriberModel> implements
        RealTimeTranscriberCommands, TranscriberTickerText.OnTickListener, EditTextView.OnKeyBoardHideListener, EditFileNameDialog.RenameFileSuccessListener, GetIdentifyScenesRequest.GetInentifyScenesback, NetStateChangeObserver, PermissionGrantCallback, CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key for the record button's visibility; handleToggle hides that button once recording
     * has begun, and a recreated screen must keep it hidden.
     */
    private static final String RECORD_BTN_VIS_STATE = "record_btn_visible_state";
    /**
     * The same array is passed to PermissionOperateManager when the user taps record and to
     * getNecessaryPermissionsGrantResult when the result comes back, so both check one set.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    private EditFileNameDialog editFileNameDialog;
    private TranscriberExitDialog exitDialog;
    private TranscriberNoticeDialog transcriberNoticeDialog;
    private SizeSettingDialog sizeSettingDialog;
    private GetIdentifyScenesRequest getIdentifyScenesRequest;
    private PermissionDescribeDialog mPermissionDescribeDialog;
    /**
     * Set when a scene is picked during a started session and passed to startAgain on the next
     * resume; the uncheck branch of onCheckedChanged clears it.
     */
    private boolean isUpdateLanguage = false;
    /**
     * True when the free limit was reached or a broadcast says the user is still not VIP; while
     * true, checking the box only shows the notice.
     */
    private boolean isRecoard = false;
    /**
     * True only while the checkbox is checked and recording; addTagMark and onNetConnected read
     * it.
     */
    private boolean isStart = false;
    /**
     * Becomes true at the first start and never goes back to false; exit uses it to ask before
     * leaving, and the scene picker uses it to decide whether to pause.
     */
    private boolean isOnclickStart = false;
    /**
     * Recorded milliseconds at the last pause or disconnect. Resuming sets the ticker base to now
     * minus this value, so the count continues: paused at 30000 with elapsedRealtime 100000 on
     * resume gives a base of 70000, and the ticker shows 30 s.
     */
    private long timeStop = 0L;
    private String pcmAgainPath;
    /**
     * Taken from the record button's drawable in onResume and stopped in onDestroy; it stays null
     * if the drawable is not an AnimationDrawable.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Made from the current time in initData and replaced by renameFileSuccess; it is the prefix
     * of the pcm path and is passed to every model start.
     */
    String fileName;
    /**
     * Its three option indices preselect the picker; showScenes checks them against xScenes and
     * resets the scene when they no longer match.
     */
    SceneData currentScene;
    /**
     * Scene tree read from Profile under "scenes"; GetIdentifyScenesComplete replaces it only
     * while it is empty.
     */
    private List<XScene> xScenes;

    /**
     * The screen is kept on while recording. super.onCreate runs whether or not the speech SDK
     * assets could be copied; without them the screen then finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        boolean isSuccess = CommonUtils.copyAssetsData(this);
        super.onCreate(savedInstanceState);
        if (!isSuccess) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_realtime_transcriber;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super so it goes into the same bundle; onRestoreInstanceState reads it
        // back.
        outState.putInt(RECORD_BTN_VIS_STATE, binding().ivRecordBtn.getVisibility());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The current visibility is the fallback, so a bundle without the key leaves the button as
        // it is.
        binding().ivRecordBtn.setVisibility(savedInstanceState.getInt(RECORD_BTN_VIS_STATE, binding().ivRecordBtn.getVisibility()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both local receivers and the network receiver registered in initData are undone here;
        // the network observer is handled separately in onPause and onResume.
        getViewModel().release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver2);
        NetStateChangeReceiver.unRegisterReceiver(this);
        if (animationDrawable != null)
            animationDrawable.stop();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void showExitDialog() {
        // Any earlier dialog is cancelled and dropped, so at most one exit dialog is on screen.
        if (exitDialog != null) {
            if (exitDialog.isShowing())
                exitDialog.cancel();
            exitDialog = null;
        }
        exitDialog = new TranscriberExitDialog(getActivity());
        exitDialog.setCloseListener(new TranscriberExitDialog.OnCloseListener() {
            @Override
            public void onClick() {
                // Confirming releases the model before leaving; onDestroy calls release again
                // afterwards.
                getViewModel().release();
                _exit();
            }
        });
        exitDialog.show();
    }

    private void showTranscriberDialog() {
        // Shown when the free limit blocks recording; its button opens TakeVipActivity with
        // CLEAR_TOP, as takeVip does.
        if (transcriberNoticeDialog != null) {
            if (transcriberNoticeDialog.isShowing())
                transcriberNoticeDialog.cancel();
            transcriberNoticeDialog = null;
        }
        transcriberNoticeDialog = new TranscriberNoticeDialog(getActivity());
        transcriberNoticeDialog.setCloseListener(new TranscriberNoticeDialog.OnCloseListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), TakeVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        transcriberNoticeDialog.show();
    }

    @Override
    public void initData() {
        // The title field stays disabled; renaming goes through the rename dialog, and onKeyHide
        // disables the field again.
        fileName = TimeTool.getRecordFileName(System.currentTimeMillis());
        // From here on, every setChecked call on the record box runs onCheckedChanged, including
        // the calls made in handleToggle, save, exit, onTick and the scene picker.
        binding().cbRecordBtn.setOnCheckedChangeListener(this);
        binding().titleEdit.setText(fileName);
        binding().titleEdit.setEnabled(false);
        binding().titleEdit.setOnKeyBoardHideListener(this);

        // Gives the model this activity as its RealTimeTranscriberCommands, through which
        // onVolumeChanged and the other command methods are reached.
        getViewModel().setCommands(this);

        currentScene = Profile.get(getActivity()).getSceneData();
        binding().sceneName.setText(currentScene.getName());
        // Messages posted to this handler come back through safeHandleMessage.
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().transcriberTicker.setOnTickListener(this);
        // A new session starts with a stored end time of zero and an empty no-network mark.
        UserManage.ins().putEndTime(0);
        UserManage.getIns().saveNoNetMark("");
        if (!ProfileApp.getInstance().isVip()) {
            binding().takeVip.setVisibility(View.VISIBLE);
        } else {
            binding().takeVip.setVisibility(View.GONE);
        }

        // When this list is empty, initSceneData builds no rows and selectScene fetches the scenes
        // instead.
        xScenes = Profile.get(getActivity()).getDataList(getActivity(), "scenes", XScene.class);
        // Must run after xScenes is set, because it copies that list into the picker's option
        // lists.
        initSceneData();
        // A recharge broadcast lifts the free limit; a transcriber-data broadcast checks VIP
        // status again.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_RECHARGE_SUCCESS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver2, new IntentFilter("UPDATE_TRANSCRIBER_DATA"));
        NetStateChangeReceiver.registerReceiver(this);

        ((RealTimeTranscriberModel) getViewModel()).transcriberResult.observe(this, new Observer<TranscriberText>() {
            @Override
            public void onChanged(TranscriberText result) {
                // Final and partial results both rewrite the whole edit text with highlighted
                // words and then scroll to the end.
                TranscriberTextTool.highLight(result.getTranscriberResult(), result.getHighlightWords(), binding().transcriberEdit);
                scroll2Bottom(binding().scrollViewRecord, binding().transcriberEdit);
            }
        });
        ((RealTimeTranscriberModel) getViewModel()).transcriberPartialResult.observe(this, new Observer<TranscriberText>() {
            @Override
            public void onChanged(TranscriberText result) {
                TranscriberTextTool.highLight(result.getTranscriberResult(), result.getHighlightWords(), binding().transcriberEdit);
                scroll2Bottom(binding().scrollViewRecord, binding().transcriberEdit);
            }
        });
        ((RealTimeTranscriberModel) getViewModel()).saveSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem result) {
                // Closes the progress shown by save(), tells the file list to refresh, returns the
                // item as "file_item" with RESULT_OK and closes the screen.
                hideProgress();
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                Intent intent = new Intent();
                intent.putExtra("file_item", result);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        ((RealTimeTranscriberModel) getViewModel()).lowerVoiceResult.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 1 shows the low-voice hint and any other value hides it; the early returns skip
                // setting a visibility the view already has.
                if (integer == 1) {
                    if (binding().lowVoiceTxt.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    binding().lowVoiceTxt.setVisibility(View.VISIBLE);
                } else {
                    if (binding().lowVoiceTxt.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    binding().lowVoiceTxt.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void safeHandleMessage(Message msg) {
        // MSG_LOAD_SUCCESS is 0; this message opens the scene picker.
        if (msg.what == MSG_LOAD_SUCCESS) {
            showScenes();
        }
    }
    /**
     * After a recharge the banner goes and isRecoard is cleared, so checking the box resumes
     * recording again.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            binding().takeVip.setVisibility(View.GONE);
            isRecoard = false;
        }
    };

    BroadcastReceiver refreshReceiver2 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // A user who is still not VIP keeps the banner, and isRecoard is set, which blocks
            // resuming until a recharge broadcast arrives.
            if (!ProfileApp.getInstance().isVip()) {
                binding().takeVip.setVisibility(View.VISIBLE);
                isRecoard = true;
            } else {
                binding().takeVip.setVisibility(View.GONE);
                isRecoard = false;
            }
        }
    };

    /**
     * Runs only after permissions are granted. start() sets the ticker base to now, and the
     * setBase call below then shifts it back by timeStop.
     */
    private void handleToggle() {
        if (ClickUtils.isFastClick())
            return;
        // From here on, exit asks for confirmation and a scene change pauses the recording.
        isOnclickStart = true;
        start();
        binding().saveBtn.setVisibility(View.VISIBLE);
        binding().btnAddTag.setVisibility(View.VISIBLE);
        // The hidden state is what onSaveInstanceState stores.
        binding().ivRecordBtn.setVisibility(View.GONE);
        // Checking the box runs onCheckedChanged, which sets isStart and calls startAgain with the
        // pcmAgainPath just made by start(); if isRecoard is set, it shows the notice and unchecks
        // the box instead.
        binding().cbRecordBtn.setChecked(true);
        binding().transcriberTicker.setBase(this, SystemClock.elapsedRealtime() - timeStop);
        binding().transcriberTicker.start();
    }

    @Override
    public void onTranscriberClicked() {
        // The permission result comes back through onPermissionGrant.
        PermissionOperateManager.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    @Override
    public void showSizeSetting() {
        showSizeSettingDialog();
    }

    @Override
    public void save() {
        if (ClickUtils.isFastClick())
            return;
        // Unchecking runs the pause branch of onCheckedChanged, which stores timeStop; the model
        // then saves with the tags from the wave view, and saveSuccess closes the screen.
        binding().cbRecordBtn.setChecked(false);
        binding().transcriberTicker.stop();
        showProgressDialog("保存中");
        getViewModel().save(binding().volumeView.getTags());
    }

    @Override
    public void exit() {
        // Unchecking first pauses the recording and stores the time; a session that never started
        // leaves at once, while a started one shows the confirmation dialog.
        binding().cbRecordBtn.setChecked(false);
        binding().transcriberTicker.stop();

        String transcriberResult = binding().transcriberEdit.getText().toString().trim();
        if (isOnclickStart) {
            showExitDialog();
        } else {
            _exit();
        }
    }

    private void showEditFileNameDialog(String fileName) {
        // Only one rename dialog exists at a time; on success it calls renameFileSuccess on this
        // activity.
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }

        editFileNameDialog = new EditFileNameDialog(getActivity());
        ((EditFileNameDialog) editFileNameDialog).setRenameFileSuccessListener(this);
        editFileNameDialog.show(fileName, getHandler());
    }

    @Override
    public void editFileName() {
        showEditFileNameDialog(binding().titleEdit.getText().toString().trim());
    }

    /**
     * With no cached scene list, this only requests it. GetIdentifyScenesComplete stores the
     * result and, while none is loaded, loads it into xScenes and opens the picker.
     */
    @Override
    public void selectScene() {
        // The request object is created once and reused for later taps.
        if (xScenes.isEmpty()) {
            if (getIdentifyScenesRequest == null) {
                getIdentifyScenesRequest = new GetIdentifyScenesRequest();
            }
            getIdentifyScenesRequest.postRequest(this);
        } else {
            showScenes();
        }

    }

    @Override
    public void onVolumeChanged(final double val) {
        // Milliseconds since the ticker base, converted to seconds; because the base is shifted
        // back by timeStop, this count includes the earlier segments.
        final int time = (int) TimeConst.millionSecondToSecond(SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase());
        // The view changes are posted through runOnUiThread, so they run on the main thread
        // whichever thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding().volumeView.setAudioAllTime(time);
                binding().volumeView.onVolumeChange(val);
            }
        });
    }

    @Override
    public void takeVip() {
        Intent intent = new Intent(getActivity(), TakeVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void addTagMark() {
        // While recording, the tag is placed at the live elapsed time; while paused, it goes at
        // timeStop, the moment the recording stopped.
        if (isStart) {
            long l = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
            binding().volumeView.addTag(l);
            binding().volumeView.setShowTag(true);
        } else {
            binding().volumeView.addTag(timeStop);
            binding().volumeView.setShowTag(true);
        }
    }

    private void showScenes() {
        try {
            // Checks that the saved indices still point to a scene with the same app key. A
            // mismatch or any index failure clears the saved scene and reads back whatever Profile
            // then returns.
            String appKey = xScenes.get(currentScene.getOption1()).getChildList().get(currentScene.getOption2()).getChildList().get(currentScene.getOption3()).getAppKey();
            if (!currentScene.getAppKey().equals(appKey)) {
                Profile.get(getActivity()).setSceneData(null);
                currentScene = Profile.get(getActivity()).getSceneData();
            }
        } catch (Exception e) {
            Profile.get(getActivity()).setSceneData(null);
            currentScene = Profile.get(getActivity()).getSceneData();
        }
        // Picking a scene stops a recording that has started and sets isUpdateLanguage, so the
        // next resume tells the model that the scene has changed; before the first start the new
        // scene is simply used by start().
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                String appKey = xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getAppKey();

                // The label joins the first-level title and the third-level title with " | "; the
                // second level is not shown.
                String text = xScenes.get(options1).getTitle() + " | " + xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getTitle();

                SceneData data = new SceneData();
                data.setName(text);
                data.setAppKey(appKey);
                data.setOption1(options1);
                data.setOption2(options2);
                data.setOption3(options3);

                binding().sceneName.setText(text);
                currentScene = data;
                // Stored app-wide, so the next session opens with this scene.
                Profile.get(getApplicationContext()).setSceneData(data);

                //更换场景后停止; the unchecked box stores the elapsed time, as a pause does
                if (isOnclickStart) {
                    // If the box is still checked, unchecking it runs the pause branch, which
                    // clears isUpdateLanguage; the flag is set true only after that, so it
                    // survives until the next resume.
                    binding().cbRecordBtn.setChecked(false);
                    getViewModel().pause();
                    binding().volumeView.stop();
                    isUpdateLanguage = true;
                }
            }

            @Override
            public void onOptionCancle() {

            }
        })
                .setItemVisibleCount(13)
                .setSelectOptions(currentScene.getOption1(), currentScene.getOption2(), currentScene.getOption3())
                .setDividerColor(0)
                .setTextColorCenter(Color.parseColor("#007AFF")) //设置选中项文字颜色
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2.5F)
                .build();

        // The lists come from initSceneData; options1Items is the same list as xScenes, so the
        // selected indices address xScenes directly.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * The first recording file and pcmAgainPath are the same file, so a transcriber replaced after
     * a scene change goes on writing where the first one stopped.
     */
    private void start() {
        // Makes sure the root directory exists before the model writes the recording.
        FileUtils.createRootDir(getActivity());
        // The base is set to now here, and handleToggle then moves it back by timeStop.
        binding().transcriberTicker.setBase(this, SystemClock.elapsedRealtime());
        // A new name is made on each start: fileName, an underscore, a name from
        // FileConfigManager, then ".pcm". startAgain reuses this value later.
        pcmAgainPath = fileName + "_" + FileConfigManager.createNewFileName() + ".pcm";
        getViewModel().start(this, fileName, pcmAgainPath);

        binding().volumeView.setVoiceType(VoiceLineWaveView.EnVoiceType.RECORD_AND_TRANSLATE);
        binding().volumeView.start();
        // The wave view restarts in record-and-translate mode with its scroll offset at zero.
        binding().volumeView.setMoveOffset(0);
    }


    /**
     * These are parallel lists: options2Items.get(i) holds the second level under
     * options1Items.get(i), and options3Items.get(i).get(c) holds the third level under that
     * second-level entry.
     */
    private List<XScene> options1Items = new ArrayList<>();
    private List<List<Scene>> options2Items = new ArrayList<>();
    private List<List<List<SceneChild>>> options3Items = new ArrayList<>();

    /**
     * Message code for a loaded scene list, handled in safeHandleMessage.
     */
    private final int MSG_LOAD_SUCCESS = 0;

    private void initSceneData() {
        //  解析数据
        parseData(FileUtils.getJson(this, "province.json"));

        // This aliases xScenes rather than copying it.
        options1Items = xScenes;

        // Rows are appended without clearing. The second call, from GetIdentifyScenesComplete,
        // happens only when xScenes was empty, so the first call added no rows.
        for (int i = 0; i < options1Items.size(); i++) {
            // 该一级场景下的所有二级场景
            List<Scene> cityList = new ArrayList<>();
            // 每个二级场景下的所有三级场景
            List<List<SceneChild>> areaList = new ArrayList<>();
            for (int c = 0; c < options1Items.get(i).getChildList().size(); c++) {
                cityList.add(options1Items.get(i).getChildList().get(c));

                List<SceneChild> area_List = new ArrayList<>();
                // Each third-level list is copied into a new list, not shared with the scene
                // object.
                area_List.addAll(options1Items.get(i).getChildList().get(c).getChildList());


                areaList.add(area_List);
            }

            options2Items.add(cityList);

            options3Items.add(areaList);
        }

        Log.e("check_init_data", "init");
    }

    /**
     * Each object in the JSON array is turned into a JsonBean by Gson. On any exception the stack
     * trace is printed and the beans parsed so far are returned, which may be none; a non-object
     * element gives a null from optJSONObject, and its toString then throws.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }

    public static void scroll2Bottom(final ScrollView scrollView, EditText editText) {
        if (scrollView == null || editText == null)
            return;

        // Scrolls only when the text is taller than the scroll view, using the last measured
        // sizes; the post makes fullScroll run from the view's message queue.
        if (editText.getMeasuredHeight() - scrollView.getMeasuredHeight() > 0) {
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    @Override
    public void onTick(TranscriberTickerText chronometer) {
        // Free users get 60000 ms. Because the base includes earlier segments, pausing at 45 s and
        // then recording 16 s more gives l = 61000, which exceeds the limit.
        long time = 60 * 1000;
        long l = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
        boolean b = l > time;
        if (!ProfileApp.getInstance().isVip() && b) {
            // Stops the ticker, model and wave view and shows the notice. Unchecking the box then
            // runs the pause branch as well, which stores timeStop, and isRecoard blocks any later
            // resume.
            binding().transcriberTicker.stop();
            getViewModel().pause();
            binding().volumeView.stop();
            showTranscriberDialog();
            binding().cbRecordBtn.setChecked(false);
            isRecoard = true;
        }
    }

    private void showSizeSettingDialog() {
        // Only a dialog that is showing is cancelled; the current level is passed in so the dialog
        // can show it as selected.
        if (sizeSettingDialog != null && sizeSettingDialog.isShowing()) {
            sizeSettingDialog.cancel();
            sizeSettingDialog = null;
        }
        sizeSettingDialog = new SizeSettingDialog(this);
        sizeSettingDialog.setFontSizeChangedListener(new SizeSettingDialog.OnFontSizeChangedListener() {
            @Override
            public void onFontSizeChanged(int newFontSize) {
                setFontSize(newFontSize);
            }
        });

        sizeSettingDialog.show(sizeFont);
    }

    /**
     * Font level: 1 gives 12 sp, 2 (the default) gives 15 sp and 3 gives 20 sp. Any other value is
     * stored but leaves the text size unchanged.
     */
    private int sizeFont = 2;

    private void setFontSize(int fontSize) {
        sizeFont = fontSize;
        if (fontSize == 1) {
            binding().transcriberEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (fontSize == 2) {
            binding().transcriberEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (fontSize == 3) {
            binding().transcriberEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        // A new text size changes the content height, so the view is scrolled to the end again.
        scroll2Bottom(binding().scrollViewRecord, binding().transcriberEdit);
    }

    @Override
    public void onKeyHide(int keyCode, KeyEvent event) {
        // Once the keyboard hides, the title is locked again and the edit icon shown.
        binding().titleEdit.setEnabled(false);
        binding().editTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void renameFileSuccess(FileItem fileItem, String newName) {
        fileName = newName;
        binding().titleEdit.setText(fileName);
        // The model gets the new name as well, because the name is part of later start paths.
        getViewModel().updateFileName(this, fileName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; every other code goes only to super.
        switch (requestCode) {
            case 1:
                handlePermissions(grantResults);
                break;

        }
    }

    private void handlePermissions(int[] grantResults) {
        // verifyPermissions is true only when every result is granted. The responder is told, then
        // cleared, so each request is answered once.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionGranted(1);
            }
        } else {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionDeny(1);
            }
        }
        PermissionMgr.responder = null;
    }

    @Override
    public void GetIdentifyScenesComplete(List<XScene> identifyScenes) {
        // The fetched list is always cached. It is loaded and the picker opened only when no list
        // was loaded and the result is non-empty; otherwise the cached copy is used on the next
        // launch.
        Profile.get(getActivity()).setDataList(getActivity(), "scenes", identifyScenes);
        if (xScenes.isEmpty() && identifyScenes != null && !identifyScenes.isEmpty()) {
            xScenes = identifyScenes;
            initSceneData();
            showScenes();
        }
    }

    @Override
    public void GetIdentifyScenesFail(String err) {

    }

    @Override
    public void onNetDisconnected() {
        ToastUtils.showSingleToast(getActivity(), "当前网络质量太差");
        // Stores the elapsed time the same way a pause does; the ticker and the model are not
        // stopped here.
        timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
        UserManage.ins().putEndTime(timeStop);
    }

    /**
     * After the network comes back, the recording is resumed into pcmAgainPath only if it was
     * running (not paused or stopped at the free limit), with "2" as the last argument.
     */
    @Override
    public void onNetConnected(NetworkType networkType) {
        if (isStart) {
            getViewModel().startAgain(this, fileName, pcmAgainPath, isUpdateLanguage, "2");
            binding().volumeView.start();
        }
    }

    /**
     * The observer is registered only while the screen is in the foreground, so network changes
     * while paused are not delivered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetStateChangeReceiver.registerObserver(this);
        try {
            // Any exception, such as a drawable that is not an AnimationDrawable, is swallowed and
            // the animation is not started.
            animationDrawable = (AnimationDrawable) binding().ivRecordBtn.getDrawable();
            if (null != animationDrawable) {
                animationDrawable.start();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onPermissionGrant(boolean isGranted) {
        // Checks the real grant state of the same permission array. If granted, recording starts;
        // a denial marked "never show again" opens the settings dialog; any other denial does
        // nothing.
        PermissionUtil.getNecessaryPermissionsGrantResult(this, (requestCode, isGranted1, neverShowAgain) -> {
            if (isGranted1) {
                handleToggle();
            } else {
                if (neverShowAgain) {
                    showSetPermissionDialog();
                }
            }
        }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    private void showSetPermissionDialog() {
        // The dialog is created once and reused on later denials.
        if (mPermissionDescribeDialog == null) {
            mPermissionDescribeDialog = new PermissionDescribeDialog(this);
        }
        mPermissionDescribeDialog.setIsVisible("1");
        mPermissionDescribeDialog
                .setSingleBtn(false)
                .setRightBtnText(getString(R.string.dialog_to_set))
                .setCallback(new PermissionDescribeDialog.PermissionDescribeDialogCallback() {
                    @Override
                    public void onPermissionDescribeDialogOk() {
                        // Opens the system permission settings for this app.
                        PermissionUtil.startPermissionSettingActivity(getActivity());
                    }

                    @Override
                    public void onPermissionDescribeDialogCancel() {
                    }
                })
                .show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // When the free limit has been reached, checking the box only shows the notice and
            // unchecks it again; that re-entrant uncheck is not reported, so isStart stays false.
            if (isRecoard) {
                showTranscriberDialog();
                binding().cbRecordBtn.setChecked(false);
            } else {
                isStart = true;
                // The base is moved back by timeStop so the ticker continues from the paused time.
                binding().transcriberTicker.setBase(AudioRealTimeTranscriberActivity.this, SystemClock.elapsedRealtime() - timeStop);
                binding().transcriberTicker.start();
                // A replaced transcriber writes to pcmAgainPath, the first file, with "1" as the
                // last argument; the network-reconnect path passes "2".
                getViewModel().startAgain(this, fileName, pcmAgainPath, isUpdateLanguage, "1");
                binding().volumeView.start();
            }
        } else {
            isStart = false;
            // The ticker is stopped first; timeStop is then read as now minus the base and saved
            // to UserManage. Clearing isUpdateLanguage means the next resume reports a scene
            // change only if the picker sets the flag again.
            binding().transcriberTicker.stop();
            getViewModel().pause();
            binding().volumeView.stop();
            timeStop = SystemClock.elapsedRealtime() - binding().transcriberTicker.getBase();
            UserManage.ins().putEndTime(timeStop);
            isUpdateLanguage = false;
        }
    }
}
