/*
 * Shows one audio file's detail screen: playback with a seek bar, the transcribed text with
 * sentence highlighting that follows playback time, and translation, copy, share and export, tags,
 * rename and an in-place text editor. The FileItem arrives through the intent; initData binds the
 * view model's LiveData observers first, then getFileItem either parses the stored results or
 * starts a new transcription, and the observers fill the editor and the highlighter. During
 * playback the view model calls onTimePlayed, which moves currentPlayTime, the seek bar and the
 * highlight together. Flags such as isPlay, isOnClickContent, isEdiotr, isOkTran and isOkCopy are
 * shared across handlers and decide what each button does. The three local receivers registered in
 * initData are unregistered in onDestroy.
 */
package com.xj.tool.record.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.core.audio.XjAudioFileTranslator;
import com.xj.tool.record.data.bean.FileType;
import com.xj.tool.record.data.bean.LanguageItem;
import com.xj.tool.record.data.bean.Scene;
import com.xj.tool.record.data.bean.SceneChild;
import com.xj.tool.record.data.bean.SceneData;
import com.xj.tool.record.data.bean.XScene;
import com.xj.tool.record.data.bean.XjFileTranscriberResult;
import com.xj.tool.record.data.bean.XjSentence;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.databinding.ActivityFileItemDetailBinding;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.network.download.FileDownloadMgr;
import com.xj.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.xj.tool.record.network.req.alilogin.manager.LoginModel;
import com.xj.tool.record.network.req.auth.GetIdentifyScenesRequest;
import com.xj.tool.record.network.req.data.TagBgm;
import com.xj.tool.record.network.req.data.TranslateParams;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.network.req.share.ShareReq;
import com.xj.tool.record.network.req.share.ShareWordReq;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.CopyUtil;
import com.xj.tool.record.tool.EditTextUtil;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.XjAudioManager;
import com.xj.tool.record.tool.scan.filescan.ScanFileBeanComparator;
import com.xj.tool.record.tool.scan.util.SafeCollections;
import com.xj.tool.record.ui.WindowUtil;
import com.xj.tool.record.ui.activity.core.dialog.AddTagDialog;
import com.xj.tool.record.ui.activity.core.dialog.PlaySpeedSettingDialog;
import com.xj.tool.record.ui.activity.core.tool.TranscriberTextTool;
import com.xj.tool.record.ui.activity.cut.AudioCutActivity;
import com.xj.tool.record.ui.activity.takevip.TakeVipActivity;
import com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceActivity;
import com.xj.tool.record.ui.dialog.CopySelectDialog;
import com.xj.tool.record.ui.dialog.EditFileNameDialog;
import com.xj.tool.record.ui.dialog.EditorSingleFileDialog;
import com.xj.tool.record.ui.dialog.FileShareDialog;
import com.xj.tool.record.ui.dialog.NetTextDialog;
import com.xj.tool.record.ui.dialog.NoTxtDialog;
import com.xj.tool.record.ui.dialog.NoTxtShareDialog;
import com.xj.tool.record.ui.dialog.TranslateSelectDialog;
import com.xj.tool.record.ui.share.FileRWExtUtil;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.share.RecognizeFileContentSharer;
import com.xj.tool.record.ui.share.ShareFunctionModel;
import com.xj.tool.record.ui.share.ShareUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.AudioReviewHighLighter;
import com.xj.tool.record.ui.util.FileConfigManager;
import com.xj.tool.record.ui.util.SoftKeyboardUtil;
import com.xj.tool.record.ui.util.TextChangeItem;
import com.xj.tool.record.ui.util.TextChangeModel;
import com.xj.tool.record.ui.util.ClickUtils;
import com.xj.tool.record.ui.view.FingerPointCallback;
import com.xj.tool.record.ui.view.VerticalSeekBar;
import com.xj.tool.record.ui.wheelview.OptionsPickerBuilder;
import com.xj.tool.record.ui.wheelview.OptionsPickerView;
import com.xj.tool.record.ui.wheelview.listener.OnOptionsSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for its own view model commands and for every dialog and network request it
 * creates, so results from those objects come back into the methods below rather than into
 * separate classes.
 */
public class FileItemDetailActivity extends BaseActivity<ActivityFileItemDetailBinding, FileItemDetailModel> implements FileItemDetailCommands, PlaySpeedSettingDialog.OnPlaySpeedChangedListener, TranslateSelectDialog.OnLanguageSelectedListener, ShareReq.ShareReqCallback, FileShareDialog.ShareSelectDialogCallback, ShareWordReq.ShareWordCallback, FileDownloadMgr.FileDownloadCallback, GetIdentifyScenesRequest.GetInentifyScenesback, FingerPointCallback, TextChangeModel.TextChangeModelCallback, AddTagDialog.OnBgmSelectedListener {
    /**
     * Created in initData and replaced by a freshly initialised instance each time a scene is
     * picked in showScenes, so a transcription started after a scene choice never reuses the
     * earlier translator.
     */
    XjAudioFileTranslator fileTranslator;
    /**
     * Scene last chosen in the picker. showScenes reads its three option indexes and app key. It
     * starts null, so on the first showScenes call the check inside the try block throws and the
     * value is loaded from Profile.getToTxtData instead.
     */
    SceneData currentScene;

    private static Long lastHighlightTime = 0L;
    /**
     * UI play state. toggle, highPlayClick, tap-to-sentence and tag selection set it true;
     * pausing, playback completion, cutAudio and entering edit mode set it false.
     */
    public boolean isPlay = false; // 默认未播放

    //复制弹框
    private CopySelectDialog copySelectDialog;
    //分享弹框
    private FileShareDialog shareDialog;
    //分享 下载等失败展示的弹框
    private NoTxtShareDialog noTxtShareDialog;
    // 编辑的弹框
    private EditFileNameDialog editFileNameDialog;
    // 播放速度
    private PlaySpeedSettingDialog speedSettingDialog;

    // 自动转文字标记
    boolean autoFileTranscriber = false;
    /**
     * Set from the intent in getFileItem. When it is true and auto-transcription is on for a VIP,
     * the scene picker is opened (or scenes are fetched) instead of only showing the transcribe
     * prompt.
     */
    boolean home_or_file_import = false;
    /**
     * When true, getFileItem checks the network before parsing and may offer or start a new
     * transcription.
     */
    boolean translator_save = false;
    /**
     * When true, initData skips loading the locally stored tag list, so the isNew badge is not
     * shown on open.
     */
    boolean item_onclick = false;
    // 编辑弹框
    private NetTextDialog deleteEditTextDialog;
    /**
     * Dialog shown when a text-to-voice file is opened for editing; its confirm button reopens the
     * synthesis screen.
     */
    private EditorSingleFileDialog deleteFileDialog;
    /**
     * Item read from the "file_item" extra. Most handlers dereference it directly, so the screen
     * relies on the extra being present.
     */
    private FileItem fileItem;
    // 编辑标记
    boolean isEdiotr = false;

    /**
     * Shown when file transcription fails and the network state is anything other than 1.
     */
    private NoTxtDialog noTxtDialog;

    // 是否点击文字
    boolean isOnClickContent = false;
    // 标记列表
    List<HashMap<String, String>> tagList = new ArrayList<>();
    // 标记的弹框
    private AddTagDialog bgmsDialog;

    /**
     * Used only to sort the tag list with the creation-time comparator before it is shown in the
     * tag dialog.
     */
    private SafeCollections<TagBgm> mCollections = new SafeCollections<>();

    /**
     * Holds the current text and sentence list, maps a playback time or a tapped offset to a
     * highlighted range and scrolls the record view to it.
     */
    private AudioReviewHighLighter mAudioReviewHighLighter;

    /**
     * Receives every edit forwarded by mRecognizeTextWatcher and reports back through
     * onTextChangeModelChange with the adjusted sentence list and text.
     */
    private TextChangeModel mTextChangeModel;

    private ShareFunctionModel mShareFunctionModel;
    /**
     * Current transcription text. It is filled by the result observer, replaced after each edit by
     * onTextChangeModelChange, and passed to TxtToVoiceActivity and the highlighter.
     */
    private String result;
    /**
     * Sentence list parsed from the view model's JSON. The same list object is handed to
     * mTextChangeModel and mAudioReviewHighLighter, and editorOk writes it back to the sentences
     * file.
     */
    private List<XjSentence> sentences;
    private FileDownloadMgr fileDownloadMgr;
    private ShareReq shareReq;
    private ShareWordReq shareWordReq;
    private GetIdentifyScenesRequest getIdentifyScenesRequest;
    private Animation mAnimationIn;
    private Animation mAnimationOut;
    /**
     * Three-level scene picker built and shown by showScenes.
     */
    private OptionsPickerView pvOptions;
    /**
     * Scene tree cached in Profile under "scenes"; an empty list means it must be fetched before
     * the picker can open.
     */
    private List<XScene> xScenes;
    /**
     * Audio length in milliseconds. It is the divisor whenever a time is turned into seek-bar
     * progress, so those conversions need a positive value.
     */
    private long mDuration;
    private XjAudioManager xjAudioManager;

    // 登录模块
    private LoginModel loginModel = null;

    /**
     * Passed to playerSeek. Dragging the seek bar sets it false, and onTimeSeek sets it true when
     * the elapsed label text equals the total label text.
     */
    private boolean isPlayIng = false;
    /**
     * Playback position in milliseconds that drives seeking, ten-second jumps, tagging,
     * highlighting and the seek-bar progress.
     */
    private int currentPlayTime = 0;
    private boolean isHeadSetMode = false;

    // 场景选择器的三级数据
    private List<XScene> options1Items = new ArrayList<>();
    /**
     * Index i of this list holds the children of options1Items entry i, and options3Items entry i
     * holds one list of grandchildren per child, so the picker's three columns stay aligned.
     */
    private List<List<Scene>> options2Items = new ArrayList<>();
    private List<List<List<SceneChild>>> options3Items = new ArrayList<>();

    /**
     * Puts the item and the auto-transcribe flag in the intent. The other flags read in
     * getFileItem are absent on this path and so default to false.
     */
    public static void start(Context context, FileItem fileItem, boolean autoFileTranscriber) {
        Intent detail = new Intent(context, FileItemDetailActivity.class);
        detail.putExtra("file_item", fileItem);
        detail.putExtra("auto_file_transcriber", autoFileTranscriber);
        context.startActivity(detail);
    }

    /**
     * Gate for translation and copy. They become true once a transcription text exists and false
     * when the result file is empty or a refresh broadcast greys out the buttons.
     */
    private boolean isOkTran = false;
    private boolean isOkCopy = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_item_detail;
    }

    @Override
    public void onFileDownloadFail(String errorCode) {

    }

    @Override
    public void onGetShareUrlFail(String error) {
        // Hides the progress dialog and shows the server error, or a generic failure text when the
        // error is null or empty.
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), TextUtils.isEmpty(error) ? "操作失败" : error);
    }

    @Override
    public void onGetWordRulFail(String error) {
        // Same handling as the share-URL failure, for the Word or PDF export request.
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), TextUtils.isEmpty(error) ? "操作失败" : error);
    }

    @Override
    public void onTextChangeModelFail() {

    }

    @Override
    public void onTextChangeTooFast(boolean tooMany) {

    }

    @Override
    public void GetIdentifyScenesFail(String error) {

    }

    @Override
    public void initData() {
        WindowUtil.setWindowKeepScreenOn(getWindow()); //保持屏幕常亮，removeFlags 禁止屏幕常亮
        xjAudioManager = new XjAudioManager(getApplicationContext());
        fileTranslator = new XjAudioFileTranslator();
        // The translator gets the activity handler so the audio SDK can post its results back onto
        // the UI thread.
        fileTranslator.initAudioSdk(getActivity(), getHandler());
        // 登录
        loginModel = new LoginModel(this);
        // bindData must come first: it wires the view model's commands and handler and registers
        // every LiveData observer.
        bindData();
        //清空进度条
        Profile.get(getActivity()).putMarkTime(0);

        getFileItem();

        // These are created after getFileItem, but they are only used once the LiveData observers
        // deliver results.
        mAudioReviewHighLighter = new AudioReviewHighLighter();
        mTextChangeModel = new TextChangeModel(this);
        // Registers this activity as the finger-point callback, so taps on the text reach
        // onFingerPointSelection.
        binding().transcriberEdit.setCallback(this);
        // The translation result is display only and is never edited.
        binding().translateResultEdit.setEnabled(false);
        mAudioReviewHighLighter.onBindScrollView(binding().scrollViewRecord);

        // 对标记的点进行赋值
        binding().seekBarTag.display(fileItem);

        // 判断本地标记
        if (fileItem.getFileType().equals(FileType.RECORD_AND_TRANSLATING) && !item_onclick) {
            // extJson2 holds the path of the tag file. It is read and parsed into tagList, and a
            // non-empty list shows the isNew badge.
            String extJson2 = fileItem.getExtJson2();
            if (extJson2 != null) {
                String con = FileRWExtUtil.readFileOnLine(extJson2);
                tagList = FileRWExtUtil.loadAudioTrackTxt(con);
                if (tagList.size() > 0) {
                    binding().isNew.setVisibility(View.VISIBLE);
                }

            }
        }

        // 注册监听
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_FILE_ITEM_DETAIL"));
        // Each action toggles the transcription layouts or redraws tags. All three registrations
        // are matched by unregisterReceiver calls in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver2, new IntentFilter("UPDATE_FILE_ITEM_DETAIL_DATA"));

        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver3, new IntentFilter("UPDATE_TAG_LIST_MARK"));


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream through XjAudioManager with the system volume UI.
        // The event still goes to super, so default handling also runs.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            xjAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        return super.onKeyDown(keyCode, event);
    }

    // 绑定数据
    private void bindData() {
        // Setting the commands lets the view model call back into this activity, for example
        // onTimePlayed and onPlayCompleted; the handler lets it post to the UI thread.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // Sets the speed icon to match the initial 1.0 speed.
        setSpeedView();
        // The scene list is empty if it was never fetched. GetIdentifyScenesComplete stores the
        // list and, while none is loaded, also loads it into xScenes and opens the picker.
        xScenes = Profile.get(getActivity()).getDataList(getActivity(), "scenes", XScene.class);
        // Flattens xScenes into the three picker lists. It has to run after xScenes is loaded and
        // again whenever xScenes is replaced.
        initSceneData();
        // Slide animations used by openTranslate and doCloseTranslate for the translation panel.
        mAnimationOut = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);//底部退出
        mAnimationIn = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);//底部推入
        //语音转文字结果
        getViewModel().result.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                result = s;
                binding().audioTranscriberLayout.setVisibility(View.GONE);
                binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                binding().btnToConvert.setVisibility(View.VISIBLE);
                binding().transcriberEdit.setText(s);
                binding().fyTxt.setTextColor(Color.parseColor("#ff000000"));
                binding().fzTxt.setTextColor(Color.parseColor("#ff000000"));
                binding().imageOne.setBackgroundResource(R.mipmap._detail_translate);
                binding().imageThree.setBackgroundResource(R.mipmap._detail_copy);

                isOkCopy = true;
                isOkTran = true;
                mAudioReviewHighLighter.updateText(result);
                // The editor is made non-focusable here. editorText later enables it for editing.
                binding().transcriberEdit.setFocusable(false);
                // The count uses trimmed text; for example "  abc " is shown as "3字".
                int valueSize = binding().transcriberEdit.getText().toString().trim().length();
                binding().txtValueSize.setText(valueSize + "字");
            }
        });
        //句子数组
        getViewModel().sentences.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Gson needs the TypeToken to build a List of XjSentence rather than a raw list.
                // The same list instance is then shared with the text-change model and the
                // highlighter.
                sentences = new Gson().fromJson(s, new TypeToken<List<XjSentence>>() {
                }.getType());
                mTextChangeModel.setList(sentences);
                mAudioReviewHighLighter.updateList(sentences);
            }
        });
        //翻译内容
        getViewModel().translateResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Results and failures both go through handlers that clear isTranslating, so a new
                // language can be chosen afterwards.
                onTranslateSuccess(s);
            }
        });
        //翻译失败
        getViewModel().translateResultFail.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onTranslateFail(s);
            }
        });

        //文件转文字结果
        getViewModel().fileTranscriberResult.observe(this, new Observer<XjFileTranscriberResult>() {
            @Override
            public void onChanged(XjFileTranscriberResult xjFileTranscriberResult) {
                hideProgress();
                fileItem.setTranslateResultPath(xjFileTranscriberResult.getFileResultPath());
                fileItem.setSentencesPath(xjFileTranscriberResult.getSentencesPath());
                getViewModel().parserFileItem(fileItem);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                        //把文件状态更新成完成翻译
                        DbManager.getInstance().update(fileItem);
                    }
                }, 1000);
            }
        });

        //文件转文字失败的文字显示
        getViewModel().fileTranscriberResultFail.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                // State 1 only hides the progress dialog. Any other state also opens the dialog
                // saying that no text was recognised.
                int netState = NetStatusUtil.isNetworkAvailable2();
                if (netState == 1) { // 半断网
                    hideProgress();
                } else {
                    hideProgress();
                    showDeleteDialog();
                }
            }
        });
    }

    /**
     * Cancels and drops any earlier instance before creating a new one, so at most one copy is on
     * screen. The other show-dialog methods follow the same pattern.
     */
    private void showDeleteDialog() {

        if (noTxtDialog != null) {
            if (noTxtDialog.isShowing()) noTxtDialog.cancel();
            noTxtDialog = null;
        }

        noTxtDialog = new NoTxtDialog(getActivity());
        noTxtDialog.setDeleteListener(new NoTxtDialog.OnDeleteListener() {

            @Override
            public void onDelete() {
                hideProgress();
            }
        });

        noTxtDialog.show();
        // Title and button text are set after show is called.
        noTxtDialog.setTitleStr("未识别到文字");
        noTxtDialog.setPositiveButton("确定");
    }

    private void onTranslateSuccess(String translateResult) {
        // Clearing the flag lets onLanguageSelected accept the next request.
        isTranslating = false;
        binding().layoutTranslateStatus.setVisibility(View.GONE);
        binding().translateStatusAni.pauseAnimation();
        binding().translateStatusTxt.setText("");
        binding().translateResultEdit.setText(translateResult);

    }

    @Override
    protected void onDestroy() {
        // Releases the player and the audio manager, then removes the three receivers registered
        // in initData.
        super.onDestroy();
        getViewModel().release();
        xjAudioManager.onRelease();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver2);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver3);
    }

    private void onTranslateFail(String translateFail) {
        // On failure the status row stays visible with the message, and the loading animation is
        // stopped and hidden.
        isTranslating = false;
        binding().layoutTranslateStatus.setVisibility(View.VISIBLE);
        binding().translateStatusAni.pauseAnimation();
        binding().translateStatusAni.setVisibility(View.GONE);
        binding().translateStatusTxt.setText(translateFail);
    }

    //获取上个页面的FileItem
    private void getFileItem() {
        // Flags that are missing from the intent default to false.
        autoFileTranscriber = getIntent().getBooleanExtra("auto_file_transcriber", false);
        home_or_file_import = getIntent().getBooleanExtra("home_or_file_import", false);
        translator_save = getIntent().getBooleanExtra("translator_save", false);
        item_onclick = getIntent().getBooleanExtra("item_onclick", false);


        fileItem = (FileItem) getIntent().getSerializableExtra("file_item");
        if (fileItem != null) {
            // Save-after-translation path. Network state 1 asks whether to transcribe again.
            // Otherwise the stored "noNet" mark decides between transcribing the mp3 again and
            // parsing the stored result. Every other entry only parses the stored result.
            if (translator_save) {
                int netState = NetStatusUtil.isNetworkAvailable2();
                if (netState == 1) {
                    showAgainDialog(fileItem);
                } else {
                    if (UserManage.getIns().getNoNetMark().equals("noNet")) {
                        //重新转写
                        showProgressDialog("解析文件中");
                        getViewModel().fileTranscriber(fileTranslator, fileItem.getMp3FilePath());
                    } else {
                        getViewModel().parserFileItem(fileItem);
                    }
                }
            } else {
                getViewModel().parserFileItem(fileItem);
            }


            //获取音乐文件时长
            mDuration = FileUtils.getAudioDuration(fileItem.getMp3FilePath());
            setDuration(mDuration);
            if (mDuration >= 60 * 1000) {
                maxProcess = 100;
            }
            // The seek bar runs from 0 to maxProcess, so progress is a share of mDuration; for
            // example, progress 25 of 100 on a 90000 ms file is 22500 ms.
            binding().seekBar.setMax(maxProcess);
            binding().detailTitle.setText(fileItem.getFileName());
            getViewModel().initAudioPlayer(fileItem);
            // Loop play starts on, matching the initial isAgainSong value shown in the speed
            // dialog.
            getViewModel().mWlMedia.setLoopPlay(true);
            binding().seekBar.setOnVerticalProgressChanged(new VerticalSeekBar.OnVerticalProgressChanged() {
                @Override
                public void onVerticalProgress(int progress) {
                    // A drag resets isPlayIng before seeking. onTimeSeek may set it again when the
                    // drag reaches the end, then the text is highlighted for the new position.
                    isPlayIng = false;
                    onTimeSeek(progress);
                    doHighlight(currentPlayTime);


                }
            });
            // Shows the item's creation time formatted by TimeTool.
            binding().createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));
        }
        // Logged-in VIP users: with auto-transcription on, a file that is not text-to-voice opened
        // from home or import goes straight to scene selection, and one opened elsewhere shows the
        // transcribe prompt. Text-to-voice files show the prompt only when not from home or
        // import. With auto-transcription off the prompt is always shown.
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            binding().fyLayout.setVisibility(View.GONE);
            binding().fzLayout.setVisibility(View.GONE);
            binding().fyTxt.setTextColor(Color.parseColor("#ff000000"));
            binding().fzTxt.setTextColor(Color.parseColor("#ff000000"));
            binding().imageOne.setBackgroundResource(R.mipmap._detail_translate);
            binding().imageThree.setBackgroundResource(R.mipmap._detail_copy);
            if (autoFileTranscriber) {
                if (!fileItem.getFileType().equals(FileType.TEXT_TO_VOICE)) {
                    if (!home_or_file_import) {
                        binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                        binding().btnToConvert.setVisibility(View.GONE);
                    } else {
                        if (xScenes.isEmpty()) {
                            if (getIdentifyScenesRequest == null) {
                                getIdentifyScenesRequest = new GetIdentifyScenesRequest();
                            }
                            getIdentifyScenesRequest.postRequest(this);
                        } else {
                            showScenes();
                        }
                    }
                } else {
                    if (!home_or_file_import) {
                        binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                        binding().btnToConvert.setVisibility(View.GONE);
                    }
                }
            } else {
                binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                binding().btnToConvert.setVisibility(View.GONE);
            }

            // With no stored result text, the translate and copy controls are greyed and both
            // gates are cleared; otherwise both gates are opened.
            String con = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
            if (TextUtils.isEmpty(con)) {
                binding().fyTxt.setTextColor(Color.parseColor("#D2D2D2"));
                binding().fzTxt.setTextColor(Color.parseColor("#D2D2D2"));
                binding().imageOne.setBackgroundResource(R.mipmap.no_vip_fy);
                binding().imageThree.setBackgroundResource(R.mipmap.no_vip_fz);
                isOkTran = false;
                isOkCopy = false;
            } else {
                isOkTran = true;
                isOkCopy = true;
            }
        } else {
            // Non-VIP users: a recorded-and-translating file shows the VIP prompt only when its
            // result text is empty. Every other file type always shows the prompt and the greyed
            // translate and copy controls.
            if (fileItem.getFileType().equals(FileType.RECORD_AND_TRANSLATING)) {
                binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                String con = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
                if (TextUtils.isEmpty(con)) {
                    binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                    binding().btnToConvert.setVisibility(View.GONE);
                    binding().imageOne.setBackgroundResource(R.mipmap.no_vip_fy);
                    binding().imageThree.setBackgroundResource(R.mipmap.no_vip_fz);
                    binding().fyTxt.setTextColor(Color.parseColor("#D2D2D2"));
                    binding().fzTxt.setTextColor(Color.parseColor("#D2D2D2"));
                }
            } else {
                binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                binding().btnToConvert.setVisibility(View.GONE);
                binding().fyLayout.setVisibility(View.VISIBLE);
                binding().fzLayout.setVisibility(View.VISIBLE);
                binding().fyTxt.setTextColor(Color.parseColor("#D2D2D2"));
                binding().fzTxt.setTextColor(Color.parseColor("#D2D2D2"));
                binding().imageOne.setBackgroundResource(R.mipmap.no_vip_fy);
                binding().imageThree.setBackgroundResource(R.mipmap.no_vip_fz);
            }
        }
        // Loads the language list that showTranslateDialog later passes to the selection dialog.
        getViewModel().initLanguageList();
    }

    /**
     * Confirming re-transcribes only when the network state is not 1; in state 1 it shows a
     * poor-network toast and parses the stored result instead. Cancelling also parses the stored
     * result, so every choice leads to either parsing or transcribing.
     */
    private void showAgainDialog(FileItem mfileItem) {

        if (deleteEditTextDialog != null) {
            if (deleteEditTextDialog.isShowing()) deleteEditTextDialog.cancel();
            deleteEditTextDialog = null;
        }

        deleteEditTextDialog = new NetTextDialog(getActivity());
        deleteEditTextDialog.setDeleteListener(new NetTextDialog.OnDeleteListener() {

            @Override
            public void onDelete() {

                int netState = NetStatusUtil.isNetworkAvailable2();
                if (netState == 1) {
                    ToastUtils.showSingleToast(getActivity(), "当前网络质量太差");
                    getViewModel().parserFileItem(mfileItem);
                } else {
                    //重新转写
                    showProgressDialog("解析文件中");
                    getViewModel().fileTranscriber(fileTranslator, mfileItem.getMp3FilePath());
                }

            }

            @Override
            public void onCancel() {

                getViewModel().parserFileItem(mfileItem);
            }
        });

        deleteEditTextDialog.show();
        deleteEditTextDialog.setTitleStr("文字识别不完整，待恢复网络后，\n请重新转文字1次");
        deleteEditTextDialog.setPositiveButton("重新转写");
    }


    /**
     * For each top-level scene, its children go into one options2Items entry and each child's own
     * children into the matching options3Items entry. For example, a scene with two children
     * holding 3 and 1 leaves adds a list of 2 and a list of two lists sized 3 and 1.
     */
    private void initSceneData() {
        FileUtils.getJson(this, "province.json");//获取assets目录下的json文件数据
        // The first level shares the xScenes list object and is not a copy.
        options1Items = xScenes;
        //遍历第一级场景
        for (int i1 = 0; i1 < options1Items.size(); i1++) {
            List<Scene> childList = new ArrayList<>();//第二级列表
            List<List<SceneChild>> list_child = new ArrayList<>();//第三级列表
            for (int i2 = 0; i2 < options1Items.get(i1).getChildList().size(); i2++) {
                childList.add(options1Items.get(i1).getChildList().get(i2));
                List<SceneChild> set = new ArrayList<>();
                set.addAll(options1Items.get(i1).getChildList().get(i2).getChildList());
                list_child.add(set);
            }
            options2Items.add(childList);
            options3Items.add(list_child);
        }
        Log.e("check_init_data", "init");
    }

    private void showScenes() {
        try {
            // Keeps the saved scene only if its three indexes still lead to a leaf with the same
            // app key. A mismatch, a null scene or an index out of range resets the stored scene
            // and reloads it from Profile.
            String appKey = xScenes.get(currentScene.getOption1()).getChildList().get(currentScene.getOption2()).getChildList().get(currentScene.getOption3()).getAppKey();
            if (!currentScene.getAppKey().equals(appKey)) {
                Profile.get(getActivity()).setToTxtData(null);
                currentScene = Profile.get(getActivity()).getToTxtData();
            }
        } catch (Exception e) {
            Profile.get(getActivity()).setToTxtData(null);
            currentScene = Profile.get(getActivity()).getToTxtData();
        }

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String appKey = xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getAppKey();
                String name = xScenes.get(options1).getTitle() + " | " + xScenes.get(options1).getChildList().get(options2).getChildList().get(options3).getTitle();
                SceneData sceneData = new SceneData();
                sceneData.setName(name);
                sceneData.setAppKey(appKey);
                sceneData.setOption1(options1);
                sceneData.setOption2(options2);
                sceneData.setOption3(options3);
                currentScene = sceneData;
                Profile.get(getApplicationContext()).setToTxtData(sceneData);
                fileTranslator = new XjAudioFileTranslator();
                fileTranslator.initAudioSdk(getActivity(), getHandler());
                showProgressDialog("解析文件中");
                getViewModel().fileTranscriber(fileTranslator, fileItem.getMp3FilePath());

            }

            @Override
            public void onOptionCancle() {

                String con = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
                if (TextUtils.isEmpty(con)) {
                    binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                    binding().btnToConvert.setVisibility(View.GONE);
                } else {
                    binding().fyTxt.setTextColor(Color.parseColor("#ff000000"));
                    binding().fzTxt.setTextColor(Color.parseColor("#ff000000"));
                    binding().imageOne.setBackgroundResource(R.mipmap._detail_translate);
                    binding().imageThree.setBackgroundResource(R.mipmap._detail_copy);
                    binding().audioTranscriberLayout.setVisibility(View.GONE);
                    binding().btnToConvert.setVisibility(View.VISIBLE);
                }
            }
        }).setItemVisibleCount(13) // 设置显示的条目数
                .setSelectOptions(currentScene.getOption1(), currentScene.getOption2(), currentScene.getOption3()) //选择默认选中的选项
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(Color.parseColor("#007AFF"))
                .setContentTextSize(14) // 选项文字大小
                .setLineSpacingMultiplier(2.5f)
                .build();

        // The option lists must be set after build and before show, so the picker opens on the
        // indexes chosen from currentScene.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void setDuration(long duration) {
        // Formats the millisecond duration for the total-time label.
        String durationText = TimeTool.formatDurationMillionSecond2(duration);
        binding().duration.setText(durationText);
    }


    /**
     * Seek-bar range used in every conversion between time and progress.
     */
    private int maxProcess = 100;
    private int currentProcess = 0;

    @Override
    public void onTimeSeek(int progress) {
        long seekTime = mDuration * progress / maxProcess;

        currentProcess = progress;

        // 点击的时间点
        float time = mDuration * progress / (maxProcess * 1000f);

        // Seeking onto the end, where the elapsed label equals the total label, marks playback as
        // running before the seek is sent.
        if (binding().duration.getText().equals(binding().duration2.getText())) {
            isPlayIng = true;
        }
        getViewModel().playerSeek(time, isPlayIng);
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(mDuration * progress / maxProcess));

        currentPlayTime = (int) (mDuration * progress / maxProcess);


    }

    @Override
    public void tenSecondsFast() {
        currentPlayTime = currentPlayTime + 10 * 1000;
        if (currentPlayTime >= mDuration) {
            currentPlayTime = (int) mDuration;
        }
        getViewModel().playerSeek(currentPlayTime / 1000f, isPlayIng);
        doHighlight(currentPlayTime);
        int progress = (int) ((currentPlayTime * maxProcess) / mDuration);
        binding().seekBar.setProgress(progress);
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(currentPlayTime));
    }

    @Override
    public void tenSecondsBack() {
        currentPlayTime = currentPlayTime - 10 * 1000;
        if (currentPlayTime <= 0) {
            currentPlayTime = 0;
        }
        getViewModel().playerSeek(currentPlayTime / 1000f, isPlayIng);
        doHighlight(currentPlayTime);
        int progress = (int) ((currentPlayTime * maxProcess) / mDuration);
        binding().seekBar.setProgress(progress);
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(currentPlayTime));

    }

    TranslateSelectDialog translateSelectDialog;

    /**
     * Uses the language list prepared by initLanguageList.
     */
    private void showTranslateDialog() {
        if (translateSelectDialog != null) {
            if (translateSelectDialog.isShowing()) translateSelectDialog.cancel();
            translateSelectDialog = null;
        }
        translateSelectDialog = new TranslateSelectDialog(getActivity());
        translateSelectDialog.setLanguageSelectedListener(this);
        translateSelectDialog.show(((FileItemDetailModel) getViewModel()).languageItems);
    }

    @Override
    public void translate() {
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            // 没有转文字结果时不弹出翻译选择
            if (isOkTran) {
                showTranslateDialog();
            }
        } else {
            Intent intent1 = new Intent(getActivity(), TakeVipActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        }


    }

    @Override
    public void cutAudio() {
        if (getViewModel().isPlaying()) {
            getViewModel().pause();
            isPlay = false;
            binding().startPauseBtn.setImageResource(R.mipmap.icon_detail_play); // 点击播放按钮后的恢复播放样式
        }
        Intent intent = new Intent(getActivity(), AudioCutActivity.class);
        intent.putExtra("duration", mDuration);
        intent.putExtra("mp3_path", fileItem.getMp3FilePath());
        intent.putExtra("file_name", fileItem.getFileName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showShareDialog(FileItem fileItem) {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) shareDialog.cancel();
            shareDialog = null;
        }
        shareDialog = new FileShareDialog(getActivity());
        shareDialog.setCallback(this);
        shareDialog.show(fileItem);
    }

    @Override
    public void share() {
        showShareDialog(fileItem);
    }

    @Override
    public void closeTranslate() {
        doCloseTranslate();
    }

    @Override
    public void copy() {
        // The copy event is reported for any non-VIP tap, before the VIP check sends that user to
        // the purchase screen.
        if (!ProfileApp.getInstance().isVip()) {
            new DataReportReq().postRequest("transcriberCopy", "", "");
        }
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            if (isOkCopy) {
                // With the translation panel hidden, the trimmed transcription is copied directly,
                // and empty text only shows a toast. With the panel open, the user picks what to
                // copy.
                if (binding().translateResult.getVisibility() != View.VISIBLE) {
                    String con = binding().transcriberEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(con)) {
                        ToastUtils.showSingleToast(getActivity(), "内容不能为空");
                        return;
                    }
                    CopyUtil.onCopyToClip(getActivity(), con);
                } else {
                    showCopySelectDialog();
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void showCopySelectDialog() {
        if (copySelectDialog != null) {
            if (copySelectDialog.isShowing()) copySelectDialog.cancel();
            copySelectDialog = null;
        }
        copySelectDialog = new CopySelectDialog(getActivity());
        copySelectDialog.setOnCopySelected(new CopySelectDialog.OnCopySelectedListener() {
            @Override
            public void onCopySelected(int select) {
                // Choice 1 copies the transcription, 2 the translation and 3 both joined by a
                // divider line. Any other value leaves the text empty and shows the empty-content
                // toast.
                String content = "";

                if (select == 1) { //复制转文字结果
                    content = binding().transcriberEdit.getText().toString().trim();
                } else if (select == 2) {//复制翻译结果
                    content = binding().translateResultEdit.getText().toString().trim();
                } else if (select == 3) {//复制转文字+翻译结果
                    content = binding().transcriberEdit.getText().toString().trim() + "\n------------翻译---------\n" + binding().translateResultEdit.getText().toString().trim();
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showSingleToast(getActivity(), "内容不能为空");
                    return;
                }
                CopyUtil.onCopyToClip(getActivity(), content);
            }
        });
        copySelectDialog.show();
    }

    private void showSpeedDialog() {
        if (speedSettingDialog != null) {
            if (speedSettingDialog.isShowing()) speedSettingDialog.cancel();
            speedSettingDialog = null;
        }
        speedSettingDialog = new PlaySpeedSettingDialog(getActivity());
        speedSettingDialog.setPlaySpeedChangedListener(this);
        // Passes the current speed and loop flag so the dialog opens on the existing settings.
        speedSettingDialog.show(speed, isAgainSong);
    }

    @Override
    public void selectPlaySpeed() {
        showSpeedDialog();
    }

    @Override
    public void manageTag() {
        // Opening the tag manager clears the new-tag badge. The tag file is parsed with fastjson;
        // a non-empty list opens the dialog with the tags, and a missing path, null or empty list
        // opens the empty dialog.
        binding().isNew.setVisibility(View.GONE);
        // 展示标记的对话框
        String extJson2 = fileItem.getExtJson2();
        if (extJson2 != null) {
            String con = FileRWExtUtil.readFileOnLine(extJson2);
            List<TagBgm> dataList;
            dataList = JSONArray.parseArray(con, TagBgm.class);
            if (dataList != null && dataList.size() != 0) {
                showVoiceBgmsDialog(dataList);
            } else {
                showVoiceBgmsDialog();
            }
        } else {
            showVoiceBgmsDialog();
        }
    }

    private void showVoiceBgmsDialog(List<TagBgm> list) {
        if (bgmsDialog != null) {
            if (bgmsDialog.isShowing()) bgmsDialog.cancel();
            bgmsDialog = null;
        }
        // Only this overload sets the selection listener, so onBgmSelected fires only when the
        // dialog was opened with a list.
        bgmsDialog = new AddTagDialog(this, fileItem, getHandler());
        bgmsDialog.setOnBgmSelectedListener(this);
        // The tags are sorted with the creation-time comparator before they are shown.
        mCollections.sort(list, new ScanFileBeanComparator.CreateBgmListTimeDescComparator());
        bgmsDialog.show(list);
    }

    private void showVoiceBgmsDialog() {
        if (bgmsDialog != null) {
            if (bgmsDialog.isShowing()) bgmsDialog.cancel();
            bgmsDialog = null;
        }
        // The empty form of the dialog registers no selection listener.
        bgmsDialog = new AddTagDialog(this, fileItem, getHandler());
        bgmsDialog.show();
    }

    @Override
    public void audioTranscriber() {

        // Requires a network connection. A non-VIP tap is reported, then the scene list is fetched
        // when the cache is empty, with GetIdentifyScenesComplete opening the picker; otherwise
        // the picker opens at once.
        boolean netState = NetStatusUtil.isNetworkAvailable();
        if (!netState) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileApp.getInstance().isVip()) {
            new DataReportReq().postRequest("transcriberTurnText", "", "");
        }
        if (xScenes.isEmpty()) {
            if (getIdentifyScenesRequest == null) {
                getIdentifyScenesRequest = new GetIdentifyScenesRequest();
            }
            getIdentifyScenesRequest.postRequest(this);
        } else {
            showScenes();
        }
    }

    private void showEditFileNameDialog(FileItem fileItem, String oldFileName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) editFileNameDialog.cancel();
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        // After a rename the item's name is stored in the database, the title is updated, and a
        // broadcast asks the file list to refresh.
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem fileItem, String newFileName) {
                fileItem.setFileName(newFileName);
                DbManager.getInstance().update(fileItem);
                binding().detailTitle.setText(newFileName);
                ToastUtils.showSingleToast(getActivity(), "操作成功");
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
            }
        });
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(oldFileName, getHandler());
    }

    @Override
    public void rename() {
        showEditFileNameDialog(fileItem, fileItem.getFileName());
    }

    @Override
    public void takeVip() {
        // Opens the purchase screen, with CLEAR_TOP so an existing instance is brought back
        // instead of stacking a new one.
        Intent intent1 = new Intent(getActivity(), TakeVipActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
    }

    @Override
    public void editorText() {
        // Editing always stops playback and resets the replay button, whether or not audio was
        // playing.
        if (isPlay) {
            isPlay = false;
            binding().btnReplay.setText("播放");
            getViewModel().pause();
            binding().startPauseBtn.setImageResource(R.mipmap.icon_detail_play); // 点击播放按钮后的恢复播放样式
        } else {
            isPlay = false;
            binding().btnReplay.setText("播放");
        }

        binding().isNew.setVisibility(View.GONE);
        // Synthesised text-to-voice files cannot be edited here. Other files enter edit mode: the
        // keyboard, the editor flag and isEdiotr are turned on, the playback controls and tag bar
        // are hidden, and the keyboard toolbar is shown.
        if (FileType.TEXT_TO_VOICE.equals(fileItem.getFileType())) {
            showNoEditorDialog(fileItem);
        } else {
            SoftKeyboardUtil.showSoftKeyboard(this, binding().transcriberEdit);
            binding().transcriberEdit.setEditor(true);
            binding().seekBarTag.setVisibility(View.GONE);
            // While isEdiotr is set, doHighlight does nothing and tapping a sentence only records
            // its start time for the next play.
            isEdiotr = true;
            binding().chexiao.setVisibility(View.GONE);
            binding().manage.setVisibility(View.GONE);
            binding().transcriberEdit.setEnabled(true);
            //修改中
            binding().btnToConvert.setVisibility(View.GONE);
            //设置播放空间不可见
            binding().bottomLayout.setVisibility(View.GONE);
            binding().layoutPlayProgress.setVisibility(View.GONE);
            binding().layoutMenus.setVisibility(View.GONE);
            binding().timeMark.setVisibility(View.GONE);
            //显示编辑空间布局
            binding().keyboardTopLayout.setVisibility(View.VISIBLE);
            binding().timeValue.setVisibility(View.GONE);
            binding().lineMark.setVisibility(View.GONE);
            binding().detailTitle.setText("编辑");
            binding().editorBtn.setVisibility(View.GONE);
        }


    }

    private void showNoEditorDialog(FileItem fileItem) {

        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) deleteFileDialog.cancel();
            deleteFileDialog = null;
        }
        deleteFileDialog = new EditorSingleFileDialog(getActivity());
        deleteFileDialog.setDeleteListener(new EditorSingleFileDialog.OnDeleteListener() {

            @Override
            public void onDelete(FileItem fileItem) {

                // Confirming reopens the synthesis screen with the current text.
                TxtToVoiceActivity.start(getActivity(), fileItem, result);
            }

        });
        deleteFileDialog.show(fileItem);
        deleteFileDialog.setTitleStr("已合成的语音不支持修改，如需修改，请重新编辑合成语音");
        deleteFileDialog.setPositiveButton("重新编辑");
    }

    @Override
    public void editorPlay() {
        // Play control on the editing toolbar; unlike toggle, it also updates the replay button's
        // label.
        highPlayClick();
    }

    @Override
    public void editorLeftNext() {
        moveToLeft();
    }

    @Override
    public void editorRightNext() {
        moveToRight();
    }

    @Override
    public void editorOk() {
        binding().transcriberEdit.setCursorVisible(false);
        binding().transcriberEdit.setEditor(false);
        binding().seekBarTag.setVisibility(View.VISIBLE);
        mAudioReviewHighLighter.followScroll(mAudioReviewHighLighter.getHighLightStart(), binding().transcriberEdit, binding().scrollViewRecord);

        int progress = (int) ((currentPlayTime * maxProcess) / mDuration);
        binding().seekBar.setProgress(progress);
        isEdiotr = false;
        binding().chexiao.setVisibility(View.GONE);
        binding().manage.setVisibility(View.VISIBLE);
        //恢复原来状态
        binding().btnToConvert.setVisibility(View.VISIBLE);

        SoftKeyboardUtil.hideSoftKeyboard(this, binding().transcriberEdit);


        // Text that differs from result is written back to the item's existing result file,
        // together with the sentence JSON. The item is then updated in the database and the file
        // list is told to refresh.
        if (!binding().transcriberEdit.getText().equals(result)) {
            FileUtils.createRootDir(getActivity());
            FileUtils.saveTxt2File(binding().transcriberEdit.getText().toString(), new File(fileItem.getTranslateResultPath()));
            FileUtils.saveTxt2File(new Gson().toJson(sentences), new File(fileItem.getSentencesPath()));
            fileItem.setTranslateResultPath(fileItem.getTranslateResultPath());
            fileItem.setSentencesPath(fileItem.getSentencesPath());
            DbManager.getInstance().update(fileItem);
            BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }
        //恢复播放状态
        binding().bottomLayout.setVisibility(View.VISIBLE);
        binding().layoutPlayProgress.setVisibility(View.VISIBLE);
        binding().layoutMenus.setVisibility(View.VISIBLE);
        binding().timeMark.setVisibility(View.VISIBLE);
        binding().keyboardTopLayout.setVisibility(View.GONE);
        binding().timeValue.setVisibility(View.VISIBLE);
        binding().lineMark.setVisibility(View.VISIBLE);
        binding().detailTitle.setText(fileItem.getFileName());
        binding().editorBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void xunhuan(int playCount) {
        // Called when playback loops; the text view scrolls back to the top.
        binding().scrollViewRecord.scrollTo(0, 0);
    }

    @Override
    public void addTags() {
        // Tagging needs a stored transcription. With text, a tag is added at currentPlayTime and
        // the badge is shown.
        String con = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
        if (TextUtils.isEmpty(con)) {
            ToastUtils.showSingleToast(getActivity(), "没有文字时无法使用标记功能");
        } else {
            binding().seekBarTag.addTag(currentPlayTime);
            binding().isNew.setVisibility(View.VISIBLE);
        }

    }

    private void moveToLeft() {
        // Moves the caret one character left but never before the highlight start; for example,
        // with the highlight at 10..20 and the caret at 10, the new position 9 is refused.
        int start = binding().transcriberEdit.getSelectionStart() - 1;
        if (start < mAudioReviewHighLighter.getHighLightStart()) {
            return;
        } else {
            binding().transcriberEdit.setSelection(start);
        }
    }

    private void moveToRight() {
        // Moves the caret one character right but never past the highlight end.
        int start = binding().transcriberEdit.getSelectionStart() + 1;
        if (start > mAudioReviewHighLighter.getHighLightEnd()) {
            return;
        } else {
            binding().transcriberEdit.setSelection(start);
        }
    }

    /**
     * Text-to-voice path only: while the time stays inside this sentence's start and end,
     * doHighlight returns without scanning.
     */
    private XjSentence currentHighlightSentence;

    /**
     * Last highlighted sentence index; -1 means none, so repeat calls for the same index do
     * nothing.
     */
    private int lastSelectedSentence = -1;

    private void highLightSentence(int selectedSentence, String highLightEndText, int count) {
        // Index -1 puts the plain text back. Otherwise the sentence is highlighted, with a flag
        // saying whether it is the last one, and the view scrolls to the line that holds the
        // offset where it starts.
        if (selectedSentence == lastSelectedSentence) return;

        if (selectedSentence == -1) {
            binding().transcriberEdit.setText(result);
            lastSelectedSentence = -1;
            return;
        }
        lastSelectedSentence = selectedSentence;
        TranscriberTextTool.highLight(result, binding().transcriberEdit, selectedSentence, selectedSentence == count - 1);
        followScroll(highLightEndText.length());
    }

    private void followScroll(int highLightStart) {
        // The layout is null before the first layout pass, and then no scroll happens.
        Layout layout = binding().transcriberEdit.getLayout();
        if (layout != null) {
            binding().scrollViewRecord.scrollTo(0, layout.getLineTop(layout.getLineForOffset(highLightStart)));
        }
    }

    private void doHighlight(int progress) {
        // In edit mode nothing is highlighted. Non-synthesised files hand the time to the
        // highlighter along with the text watcher.
        if (isEdiotr) return;
        if (!fileItem.getFileType().equals(FileType.TEXT_TO_VOICE)) { // 其他转写的时候高亮
            mAudioReviewHighLighter.onUpdateTime(binding().transcriberEdit, mRecognizeTextWatcher, progress);

        } else { // 第一种情况,语音合成转写的时候文字高亮
            // A linear scan adds up the text of earlier sentences until one contains the time,
            // with inclusive bounds. For example, sentences 0-2000 "ab" and 2000-5000 "cde" with
            // progress 3000 give index 1 and words "ab", so the scroll uses offset 2. When no
            // sentence matches, words holds all the text and index keeps its previous value.
            if (currentHighlightSentence != null && progress >= currentHighlightSentence.getStartTime() && progress <= currentHighlightSentence.getEndTime()) {
                return;
            }

            words = "";
            if (sentences != null) {
                for (int i = 0; i < sentences.size(); i++) {
                    XjSentence xjSentence = sentences.get(i);
                    if (progress >= xjSentence.getStartTime() && progress <= xjSentence.getEndTime()) {
                        currentHighlightSentence = xjSentence;
                        index = i;
                        break;
                    }

                    words += xjSentence.getSentence();
                }
            }
            // With no sentence list, the count passed is 0.
            highLightSentence(index, words, sentences == null ? 0 : sentences.size());
        }

    }

    // 语音合成高亮时当前句之前的文字和当前句序号
    private volatile String words = "";
    private volatile int index = -1;


    @Override
    public void onTimePlayed(int progress) {
        binding().duration2.setText(TimeTool.formatDurationMillionSecond2(progress));
        currentPlayTime = progress;

        doHighlight(progress);

        int seekProgress = (int) ((progress * maxProcess) / mDuration);

        if (seekProgress == lastProgress) {
            return;
        }

        if (progress > 0 && currentPlayTime > 0) {

            binding().seekBar.setProgress(seekProgress);
        }

        // A reported time of 0 always sets the bar to 0.
        if (progress == 0){
            binding().seekBar.setProgress(seekProgress);
        }
        lastProgress = seekProgress;

    }

    @Override
    public void toggle() {
        if (isPlay) {
            isPlay = false;
            binding().startPauseBtn.setImageResource(R.mipmap.icon_detail_play); // 点击播放按钮后的恢复播放样式
            getViewModel().pause();
        } else { // 位置自动播放的判断
            // 点击高亮的文字播放（播放中）或者点击高亮的文字播放（暂停）
            // 点击高亮的文字播放（暂停）时比较特殊，牵扯到isPlay和isOnClickContent两个值，初始值为false
            if (isOnClickContent) {
                // 点击高亮的文字播放
                getViewModel().release();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlay = true;
                        int markTime = Profile.get(getActivity()).getMarkTime();
                        getViewModel().start(markTime);
                        binding().seekBar.setProgress((int) ((currentPlayTime * maxProcess) / mDuration));
                        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcribe_other); // 点击播放按钮后的恢复播放样式
                        isOnClickContent = false;
                    }
                }, 100);
            } else {
                isPlay = true;
                getViewModel().start(currentPlayTime);
                binding().seekBar.setProgress((int) ((currentPlayTime * maxProcess) / mDuration));
                binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcribe_other); // 点击播放按钮后的恢复播放样式
                isOnClickContent = false;
            }
        }
    }

    private void highPlayClick() {
        // Same flow as toggle, with the editing toolbar's replay button label also switching
        // between play and pause.
        if (isPlay) {
            isPlay = false;
            binding().btnReplay.setText("播放");
            getViewModel().pause();
            binding().startPauseBtn.setImageResource(R.mipmap.icon_detail_play); // 点击播放按钮后的恢复播放样式
        } else { // 位置自动播放的判断
            // 点击高亮的文字播放（播放中）或者点击高亮的文字播放（暂停）
            // 点击高亮的文字播放（暂停）时比较特殊，牵扯到isPlay和isOnClickContent两个值，初始值为false
            if (isOnClickContent) {
                // 点击高亮的文字播放
                getViewModel().release();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlay = true;
                        binding().btnReplay.setText("暂停");
                        int markTime = Profile.get(getActivity()).getMarkTime();
                        getViewModel().start(markTime);
                        binding().seekBar.setProgress((int) ((currentPlayTime * maxProcess) / mDuration));
                        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcribe_other); // 点击播放按钮后的恢复播放样式
                        isOnClickContent = false;
                    }
                }, 100);
            } else {
                isPlay = true;
                binding().btnReplay.setText("暂停");
                getViewModel().start(currentPlayTime);
                binding().seekBar.setProgress((int) ((currentPlayTime * maxProcess) / mDuration));
                binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcribe_other); // 点击播放按钮后的恢复播放样式
                isOnClickContent = false;
            }
        }

    }

    @Override
    public void cheXiao() {
    }

    @Override
    public void onPlayCompleted() {
        binding().duration2.setText("00:00");
        isPlay = false;
        binding().startPauseBtn.setImageResource(R.mipmap.icon_detail_play); // 点击播放按钮后的恢复播放样式
        currentPlayTime = 0;
    }

    @Override
    public void exit() {
        _exit();
    }

    private void openTranslate() {
        // The slide-in runs only when the panel is hidden. The status always resets to the loading
        // state and the earlier translation is cleared.
        if (binding().translateResult.getVisibility() != View.VISIBLE) {
            binding().translateResult.startAnimation(mAnimationIn);
            binding().translateResult.setVisibility(View.VISIBLE);
        }
        binding().layoutTranslateStatus.setVisibility(View.VISIBLE);
        binding().translateStatusAni.setVisibility(View.VISIBLE);
        binding().translateStatusAni.playAnimation();
        binding().translateStatusTxt.setText("翻译中");
        binding().translateResultEdit.setText("");

        binding().progressLocation.setVisibility(View.VISIBLE);
        binding().progressLocationTag.setVisibility(View.VISIBLE);
    }

    private void doCloseTranslate() {
        // Closes and clears the panel only when it is visible, so repeated calls do nothing.
        if (binding().translateResult.getVisibility() == View.VISIBLE) {
            binding().translateResult.startAnimation(mAnimationOut);
            binding().translateResult.setVisibility(View.GONE);
            binding().translateResultEdit.setText("");

            binding().progressLocation.setVisibility(View.GONE);
            binding().progressLocationTag.setVisibility(View.GONE);
        }
    }

    /**
     * Current playback speed. setSpeedView compares it against exact values; 0.5, 0.75, 1.0, 1.25,
     * 1.5 and 2 are exactly representable as floats, so the equality checks match.
     */
    float speed = 1.0f;

    private boolean isAgainSong = true;

    @Override
    public void onSpeedChanged(float value) {
        // Stores the speed, applies it to the player and updates the icon; a value outside the six
        // known speeds leaves the icon unchanged.
        speed = value;
        getViewModel().setSpeed(value);
        setSpeedView();
    }

    @Override
    public void onAgain(boolean isAgain) {
        if (isAgain) {
            getViewModel().mWlMedia.setLoopPlay(true);
        } else {
            getViewModel().mWlMedia.setLoopPlay(false);
        }
        isAgainSong = isAgain;
    }

    private void setSpeedView() {
        if (speed == 0.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_1);
        } else if (speed == 0.75f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_2);
        } else if (speed == 1.0f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_3);
        } else if (speed == 1.25f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_4);
        } else if (speed == 1.5f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_5);
        } else if (speed == 2f) {
            binding().speedIcon.setImageResource(R.mipmap.icon_speed_6);
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Blocks a second translation while one is pending. It is set in onLanguageSelected and
     * cleared by the success and failure handlers.
     */
    private boolean isTranslating = false;

    @Override
    public void onLanguageSelected(LanguageItem languageItem) {
        if (isTranslating) {
            return;
        }
        isTranslating = true;
        // Translates the trimmed transcription. The language id must be a numeric string, because
        // it is parsed with Integer.parseInt.
        String text = binding().transcriberEdit.getText().toString().trim();

        // 翻译的代码
        openTranslate();
        getViewModel().doTranslate(new TranslateParams(text, Integer.parseInt(languageItem.getId())));
    }

    @Override
    public void onFileDownloadSuccess(String url, String savePath) {
        // Shares the downloaded export file through ShareUtil.sharePdf.
        ShareUtil.sharePdf(getActivity(), new File(savePath), "分享识别内容");

    }

    @Override
    public void onGetShareUrlComplete(String url, String type, FileItem fileItem) {
        if (mShareFunctionModel == null) {
            mShareFunctionModel = new ShareFunctionModel();
        }
        hideProgress();
        if (type.equals("qq")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.QQ, url);
        } else if (type.equals("wx")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.WECHAT, url);
        } else if (type.equals("more")) {
            mShareFunctionModel.onShare(getActivity(), fileItem, ShareFunctionModel.EnShareFunctionModelType.SYSTEM, url);
        }
    }

    @Override
    public void onGetWordUrlComplete(String type, String url) {
        hideProgress();
        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        String savePath = "";
        if (type.equals("1")) {//word
            savePath = FileConfigManager.getWordCacheFilePath().concat(File.separator).concat(fileName).concat(".docx");
        } else if (type.equals("2")) {//Pdf
            savePath = FileConfigManager.getPdfCacheFilePath().concat(File.separator).concat(fileName).concat(".pdf");
        }
        fileDownloadMgr.downLoad(url, savePath);
    }

    @Override
    public void onShareSelectDialogWeChat(FileItem fileItem) {
        boolean netState = NetStatusUtil.isNetworkAvailable();
        if (!netState) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        DataReportReq dataReportReq = new DataReportReq();
        dataReportReq.postRequest("wxShare", "", "");
        if (ProfileApp.getInstance().isLogin()) {
            showProgressDialog("正在生成链接，请不要\n关闭APP");
            if (shareReq == null) {
                shareReq = new ShareReq();
            }
            shareReq.postRequest(new File(fileItem.getMp3FilePath()), fileItem, "wx", this);
        } else { // 跳转登录界面
            gotoLoginActivity();
        }
    }

    // 跳转登录界面
    public void gotoLoginActivity() {
        if (loginModel != null) {
            // Does nothing when the login model has not been created.
            loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
        }
    }

    @Override
    public void onShareSelectDialogQQ(FileItem fileItem) {
        boolean netState = NetStatusUtil.isNetworkAvailable();
        if (!netState) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        DataReportReq dataReportReq = new DataReportReq();
        dataReportReq.postRequest("qqShare", "", "");
        if (ProfileApp.getInstance().isLogin()) {
            showProgressDialog("正在生成链接，请不要\n关闭APP");
            if (shareReq == null) {
                shareReq = new ShareReq();
            }
            shareReq.postRequest(new File(fileItem.getMp3FilePath()), fileItem, "qq", this);
        } else { // 跳转登录界面
            gotoLoginActivity();
        }
    }

    @Override
    public void onShareSelectDialogMore(FileItem fileItem) {
        // Blocks only network state 1 and sends no report event. The upload is tagged "more",
        // which leads to the system share sheet.
        if (NetStatusUtil.isNetworkAvailable2() == 1) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (ProfileApp.getInstance().isLogin()) {
            showProgressDialog("正在生成链接，请不要\n关闭APP");
            if (shareReq == null) {
                shareReq = new ShareReq();
            }
            shareReq.postRequest(new File(fileItem.getMp3FilePath()), fileItem, "more", this);
        } else { // 跳转登录界面
            gotoLoginActivity();
        }
    }

    @Override
    public void onShareSelectDialogShareFile(FileItem fileItem) {
        boolean netState = NetStatusUtil.isNetworkAvailable();
        if (!netState) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        ShareUtil.shareVoiceAction(getActivity(), getString(R.string.export_to), fileItem.getMp3FilePath());
    }

    @Override
    public void onShareSelectDialogRecognizeText(FileItem item) {
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            String con = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
            if (TextUtils.isEmpty(con)) {
                showNoTxtShare(item);
            } else {
                new RecognizeFileContentSharer().onShare(getActivity(), new File(item.getTranslateResultPath()), getString(R.string.share_recognize_content));
            }
        } else {
            Intent intent1 = new Intent(getActivity(), TakeVipActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        }
    }

    @Override
    public void onShareSelectDialogRecognizeWord(FileItem item) {
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            String con = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
            if (TextUtils.isEmpty(con)) {
                showNoTxtShare(item);
            } else {
                showProgressDialog("转换中");
                if (shareWordReq == null) {
                    shareWordReq = new ShareWordReq();
                }
                shareWordReq.postRequest(new File(item.getTranslateResultPath()), "1", this);
            }
        } else {
            Intent intent = new Intent(getActivity(), TakeVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


    }

    @Override
    public void onShareSelectDialogRecognizePdf(FileItem item) {

        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            String con = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
            if (TextUtils.isEmpty(con)) {
                showNoTxtShare(item);
            } else {
                showProgressDialog("转换中");
                if (shareWordReq == null) {
                    shareWordReq = new ShareWordReq();
                }
                shareWordReq.postRequest(new File(item.getTranslateResultPath()), "2", this);
            }
        } else {
            Intent intent1 = new Intent(getActivity(), TakeVipActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        }


    }

    private void showNoTxtShare(FileItem fileItem) {

        if (noTxtShareDialog != null) {
            if (noTxtShareDialog.isShowing()) noTxtShareDialog.cancel();
            noTxtShareDialog = null;
        }

        noTxtShareDialog = new NoTxtShareDialog(getActivity());
        // Confirming runs the normal transcription entry, including its network check and scene
        // selection.
        noTxtShareDialog.setDeleteListener(new NoTxtShareDialog.OnDeleteListener() {

            @Override
            public void onDelete(FileItem fileItem) {

                //语音转文字
                audioTranscriber();
            }
        });

        noTxtShareDialog.show(fileItem);
        noTxtShareDialog.setTitleStr("需要先转文字才能导出文件");
        noTxtShareDialog.setPositiveButton("转文字");
    }

    /**
     * Handles UPDATE_TAG_LIST_MARK by redrawing the tag marks from the current item.
     */
    BroadcastReceiver refreshReceiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新结果
            binding().seekBarTag.display(fileItem);

        }
    };


    /**
     * Handles UPDATE_FILE_ITEM_DETAIL by showing the transcribe prompt and hiding the VIP prompt
     * and the convert button.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新结果
            binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
            binding().audioVipTranscriberLayout.setVisibility(View.GONE);
            binding().btnToConvert.setVisibility(View.GONE);
        }
    };

    /**
     * Handles UPDATE_FILE_ITEM_DETAIL_DATA. Non-VIP users get the VIP prompt; VIP users get the
     * transcribe prompt with translate and copy greyed out and both gates cleared.
     */
    BroadcastReceiver refreshReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新结果
            if (!ProfileApp.getInstance().isVip()) {
                binding().audioTranscriberLayout.setVisibility(View.GONE);
                binding().audioVipTranscriberLayout.setVisibility(View.VISIBLE);
                binding().btnToConvert.setVisibility(View.GONE);

            } else {
                binding().audioTranscriberLayout.setVisibility(View.VISIBLE);
                binding().audioVipTranscriberLayout.setVisibility(View.GONE);
                binding().btnToConvert.setVisibility(View.GONE);

                binding().fyLayout.setVisibility(View.GONE);
                binding().fzLayout.setVisibility(View.GONE);
                binding().fyTxt.setTextColor(Color.parseColor("#D2D2D2"));
                binding().fzTxt.setTextColor(Color.parseColor("#D2D2D2"));
                binding().imageOne.setBackgroundResource(R.mipmap.no_vip_fy);
                binding().imageThree.setBackgroundResource(R.mipmap.no_vip_fz);

                isOkCopy = false;
                isOkTran = false;
            }

        }
    };


    @Override
    public void GetIdentifyScenesComplete(List<XScene> data) {
        // Stores the fetched tree under the same "scenes" key that bindData reads. This happens
        // even when the data is null or empty, and then no picker opens.
        Profile.get(getActivity()).setDataList(getActivity(), "scenes", data);
        if (xScenes.isEmpty() && data != null && !data.isEmpty()) {
            xScenes = data;
            initSceneData();
            showScenes();
        }
    }

    /**
     * 手指点击时
     */
    @Override
    public void onFingerPointSelection(int pos) {
        // Taps that come too fast after the previous one are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The engine type passed to the highlighter is "1" for text-to-voice files and "2" for all
        // others.
        String engineType;
        if (fileItem.getFileType().equals(FileType.TEXT_TO_VOICE)) {
            engineType = "1";
        } else {
            engineType = "2";
        }
        mAudioReviewHighLighter.onHighLightString(engineType, binding().transcriberEdit, mRecognizeTextWatcher, pos, result, xjSentence -> {
            // In edit mode a tap only stores the sentence start as currentPlayTime and as the
            // Profile mark time, and sets isOnClickContent so the next play starts there.
            if (isEdiotr) {
                currentPlayTime = (int) xjSentence.getStartTime();
                isOnClickContent = true;
                Profile.get(getActivity()).putMarkTime(currentPlayTime);
                return;
            }
            // During playback the player is released and restarted at the sentence start 500 ms
            // later. When paused it starts at once. Both paths show the pause icon and set isPlay.
            if (getViewModel().isPlaying()) { // 播放中
                getViewModel().release();
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getViewModel().start((int) xjSentence.getStartTime());
                        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcribe_other); // 点击播放按钮后的恢复播放样式
                        isPlay = true;

                    }
                }, 500);

            } else { // 暂停中
                getViewModel().start((int) xjSentence.getStartTime());
            }
            binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcribe_other); // 点击播放按钮后的恢复播放样式
            binding().btnReplay.setText("暂停");
            isPlay = true;
        });
    }


    /**
     * Starts at -1 so the first onTimePlayed call always moves the bar.
     */
    int lastProgress = -1;


    @Override
    public void onTextChangeModelChange(List<XjSentence> list, String text, TextChangeItem item) {
        sentences = list;
        result = text;
        mAudioReviewHighLighter.updateList(sentences);
        mAudioReviewHighLighter.updateText(text);
        binding().transcriberEdit.removeTextChangedListener(mRecognizeTextWatcher);
        binding().transcriberEdit.setText(text);

        int curIdx = 0;
        // New caret position after the edit; for example, start 5 with 3 added and 0 deleted gives
        // 8, and start 5 with 0 added and 2 deleted gives 5+0-2+1 = 4.
        if (item.getDeleteCount() > 0) {
            curIdx = item.getStart() + item.getAddCount() - item.getDeleteCount() + 1;
        } else {
            curIdx = item.getStart() + item.getAddCount() - item.getDeleteCount();
        }

        String engineType1;
        if (fileItem.getFileType().equals(FileType.TEXT_TO_VOICE)) {
            engineType1 = "1";
        } else {
            engineType1 = "2";
        }
        mAudioReviewHighLighter.onHighLightString(engineType1, binding().transcriberEdit, mRecognizeTextWatcher, curIdx, result, null);
        // Places the caret without firing the watcher's change callback.
        EditTextUtil.setSelectionWithoutTextChangeCallback(binding().transcriberEdit, mRecognizeTextWatcher, curIdx);
    }

    private TextWatcher mRecognizeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only onTextChanged is used; it hands the start, removed and added counts to the
            // text-change model.
            mTextChangeModel.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onBgmSelected(TagBgm voiceBgm) {

        if (getViewModel().isPlaying()) { // 播放中
            getViewModel().release();
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getViewModel().start(Integer.parseInt(voiceBgm.getTag_time()));

                    binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcribe_other); // 点击播放按钮后的恢复播放样式
                    isPlay = true;

                }
            }, 500);

        } else { // 暂停中
            getViewModel().start(Integer.parseInt(voiceBgm.getTag_time()));
            isPlay = true;
        }

        binding().startPauseBtn.setImageResource(R.mipmap.icon_pause_transcribe_other); // 点击播放按钮后的恢复播放样式
    }
}
