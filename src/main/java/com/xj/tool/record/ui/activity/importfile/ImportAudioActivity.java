/*
 * Lists the device's audio files in four tabs (WeChat, QQ, system recorder, other), each an
 * ImportFileListFragment sharing one view model, and hands a picked file to that model for import.
 * After setup, a media-database scan and a full scan run side by side; when either reports SCANNED
 * it is queried with the search text, and the query results refresh tab counts and lists through
 * the handler. Search runs on a 600 ms delayed searchTask that is cancelled and re-posted on each
 * trigger. A successful import reports the audio length and returns to MainActivity; a file picked
 * in FileManagerActivity is imported as an .mp3 path.
 */
package com.xj.tool.record.ui.activity.importfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.idst.nui.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.base.adapter.FragmentAdapter;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.databinding.ActivityImportAudioOtherBinding;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.tool.EditTextUtil;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.scan.bean.EnScanStatus;
import com.xj.tool.record.tool.scan.bean.ScanFile;
import com.xj.tool.record.tool.scan.callback.AudioScannerCallback;
import com.xj.tool.record.tool.scan.filescan.DbAudioScanner;
import com.xj.tool.record.tool.scan.filescan.FullAudioScanner;
import com.xj.tool.record.tool.scan.util.CollectionUtils;
import com.xj.tool.record.ui.WindowUtil;
import com.xj.tool.record.ui.activity.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own tab listener, scanner callback, command target for the view model and
 * search-box watcher, so the model, scanners and widgets call straight back into these methods.
 */
public class ImportAudioActivity extends BaseActivity<ActivityImportAudioOtherBinding, ImportFileModel>
        implements TabLayout.OnTabSelectedListener,
        AudioScannerCallback , ImportAudioCommands, TextWatcher {

    /**
     * Request code for FileManagerActivity; onActivityResult acts only on results carrying it.
     */
    public static final int REQUEST_FILE_SYSTEM = 1;
    /**
     * Read from the launching intent in initData and passed on unchanged to MainActivity after a
     * successful import.
     */
    boolean home_or_file_import = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_import_audio_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of the base-class setup.
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // If the asset copy fails, the base-class setup still runs and the activity then finishes.
        if (!CommonUtils.copyAssetsData(this)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        bindData();
        home_or_file_import = getIntent().getBooleanExtra("home_or_file_import", false);
        initTabLayout();
        initViewPager();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        });
    }


    /**
     * setCommands(this) lets the model call startImport, toFileSystem, exit and clearSearch here;
     * importSuccess leads to toMain, while importFailed only hides the progress dialog and leaves
     * the activity open.
     */
    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().searchEdit.addTextChangedListener(this);

        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                toMain(fileItem);
            }
        });

        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                hideProgress();
            }
        });

        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-empty trimmed text starts a query;
                // clearing the box goes through clearSearch instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = binding().searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        binding().searchEdit.clearFocus();
                        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Removing the pending searchTask first means repeated presses
                                // within 600 ms end in a single query.
                                getHandler().removeCallbacks(searchTask);
                                getHandler().postDelayed(searchTask, 600);
                            }
                        });
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }


    /**
     * Reports the import with the audio length as a string, reopens MainActivity with CLEAR_TOP
     * and the imported item, then hides the progress dialog and closes this screen.
     */
    private void toMain(FileItem fileItem) {
        new DataReportReq().postRequest("importAudio", Long.toString(fileItem.getAudioLength()), "");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "import_success");
        intent.putExtra("home_or_file_import", home_or_file_import);
        intent.putExtra("file_item", fileItem);
        this.startActivity(intent);
        hideProgress();
        finish();
    }

    private TabLayout.Tab mTabWeChat;
    private TabLayout.Tab mTabQQ;
    private TabLayout.Tab mTabRecorder;
    private TabLayout.Tab mTabOther;
    private TextView mTabTvWeChat;
    private TextView mTabTvQQ;
    private TextView mTabTvRecorder;
    private TextView mTabTvOther;
    /**
     * Label and selection indicator of each tab, indexed by tab position 0 to 3, so the tab
     * callbacks can restyle a tab from its position alone.
     */
    private List<TextView> mTabTexts;
    private List<View> mLines;
    /**
     * Fragments are added in the same order as the tabs (WeChat, QQ, recorder, other), because
     * onTabSelected passes the tab position straight to the view pager as the page index.
     */
    private void initTabLayout() {
        mFragmentList = new ArrayList<>(4);
        mWeChatFragment = new ImportFileListFragment();
        mWeChatFragment.setModel(getViewModel());
        mFragmentList.add(mWeChatFragment);

        mQQFragment = new ImportFileListFragment();
        mQQFragment.setModel(getViewModel());
        mFragmentList.add(mQQFragment);

        mRecordFragment = new ImportFileListFragment();
        mRecordFragment.setModel(getViewModel());
        mFragmentList.add(mRecordFragment);

        mOtherFragment = new ImportFileListFragment();
        mOtherFragment.setModel(getViewModel());
        mFragmentList.add(mOtherFragment);

        mTabTexts = new ArrayList<>();
        mLines = new ArrayList<>();

        mTabWeChat = binding().tabLayout.newTab();
        View viewTab1 = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvWeChat = viewTab1.findViewById(R.id.tab_text_view);
        View weChatLine = viewTab1.findViewById(R.id.select_indicator);
        ImageView imageView = viewTab1.findViewById(R.id.tab_image_view);
        mTabTvWeChat.setText("微信");
        imageView.setImageResource(R.mipmap.import_wx);
        mTabWeChat.setCustomView(viewTab1);
        binding().tabLayout.addTab(mTabWeChat);
        // TabLayout selects the first tab added, but the selection listener is attached only at
        // the end, so the first tab's selected colour and indicator are set by hand here.
        mTabTvWeChat.setTextColor(ContextCompat.getColor(this, R.color.file_txt_selected));
        weChatLine.setVisibility(View.VISIBLE);
        mTabTexts.add(mTabTvWeChat);
        mLines.add(weChatLine);

        mTabQQ = binding().tabLayout.newTab();
        View viewTab2 = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvQQ = viewTab2.findViewById(R.id.tab_text_view);
        View qqLine = viewTab2.findViewById(R.id.select_indicator);
        ImageView imageView2 = viewTab2.findViewById(R.id.tab_image_view);
        mTabTvQQ.setText("QQ");
        imageView2.setImageResource(R.mipmap.import_qq);
        mTabQQ.setCustomView(viewTab2);
        binding().tabLayout.addTab(mTabQQ);
        mTabTexts.add(mTabTvQQ);
        mLines.add(qqLine);

        mTabRecorder = binding().tabLayout.newTab();
        View viewTab3 = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvRecorder = viewTab3.findViewById(R.id.tab_text_view);
        mTabTvRecorder.setText("系统录音");
        View recordLine = viewTab3.findViewById(R.id.select_indicator);
        ImageView imageView3 = viewTab3.findViewById(R.id.tab_image_view);
        imageView3.setImageResource(R.mipmap.import_ly);
        mTabRecorder.setCustomView(viewTab3);
        binding().tabLayout.addTab(mTabRecorder);
        mTabTexts.add(mTabTvRecorder);
        mLines.add(recordLine);

        mTabOther = binding().tabLayout.newTab();
        View viewTab4 = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvOther = viewTab4.findViewById(R.id.tab_text_view);
        View talkingLine = viewTab4.findViewById(R.id.select_indicator);
        ImageView imageView4 = viewTab4.findViewById(R.id.tab_image_view);
        mTabTvOther.setText("其它");
        imageView4.setImageResource(R.mipmap.import_wj);
        mTabOther.setCustomView(viewTab4);
        binding().tabLayout.addTab(mTabOther);
        mTabTexts.add(mTabTvOther);
        mLines.add(talkingLine);

        // Attached after all four tabs exist, so building the tabs fires no selection callbacks.
        binding().tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Both scanner fields stay null until this runs, so queryListByType and the status callback
     * depend on it having run first; the status callback handles the "DB_SCAN" and "FULL_SCAN"
     * types.
     */
    private void startScan() {
        mDbScanner = new DbAudioScanner(this, this);
        mDbScanner.scanAsync();
        mFullAudioScanner = new FullAudioScanner(this);
        mFullAudioScanner.scanAsync();
    }

    /**
     * Page numbers are the tab position plus one (position 0 is FRAGMENT_1), leaving NULL for "no
     * page chosen yet".
     */
    public @interface MainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
        int FRAGMENT_3 = 3;
        int FRAGMENT_4 = 4;
    }

    /**
     * Last page number sent to the fragments; reset to NULL in onDestroy.
     */
    private int mDirectPage = MainFragment.NULL;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The size checks skip restyling for any position beyond the four stored labels and
        // indicators.
        int pos = tab.getPosition();
        if (mTabTexts != null && mTabTexts.size() > pos) {
            mTabTexts.get(pos).setTextColor(getResources().getColor(R.color.black));
        }
        if (mLines != null && mLines.size() > pos) {
            mLines.get(pos).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each position maps to page position + 1, and the number is broadcast to all four
        // fragments so each can tell whether it is the one on screen; an unknown position sends
        // nothing but still moves the pager.
        int pos = tab.getPosition();
        if (pos == 0) {
            mDirectPage = MainFragment.FRAGMENT_1;
            notifyCurFragmentChange(mDirectPage);
        } else if (pos == 1) {
            mDirectPage = MainFragment.FRAGMENT_2;
            notifyCurFragmentChange(mDirectPage);
        } else if (pos == 2) {
            mDirectPage = MainFragment.FRAGMENT_3;
            notifyCurFragmentChange(mDirectPage);
        } else if (pos == 3) {
            mDirectPage = MainFragment.FRAGMENT_4;
            notifyCurFragmentChange(mDirectPage);
        }
        if (mTabTexts != null && mTabTexts.size() > pos) {
            mTabTexts.get(pos).setTextColor(getResources().getColor(R.color.file_txt_selected));
        }
        if (mLines != null && mLines.size() > pos) {
            mLines.get(pos).setVisibility(View.VISIBLE);
        }
        // The pager also has a TabLayoutOnPageChangeListener, so a swipe selects the matching tab
        // and this call then targets the page already shown.
        binding().viewPager.setCurrentItem(pos);
    }

    private ImportFileListFragment mWeChatFragment;
    private ImportFileListFragment mQQFragment;
    private ImportFileListFragment mRecordFragment;
    private ImportFileListFragment mOtherFragment;
    private ArrayList<BaseFragment> mFragmentList;
    /**
     * Needs mFragmentList from initTabLayout; an off-screen limit equal to the page count keeps
     * every page alive, so updateList can fill lists that are not on screen.
     */
    private void initViewPager() {
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), mFragmentList);
        binding().viewPager.setOffscreenPageLimit(mFragmentList.size());
        binding().viewPager.setAdapter(adapter);
        binding().viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
    }

    DbAudioScanner mDbScanner;
    FullAudioScanner mFullAudioScanner;
    // Prefer the full scan results once available, otherwise fall back to the media database
    private void queryListByType(String keyword) {
        if (mFullAudioScanner.getScanStatus() == EnScanStatus.SCANNED) {
            mFullAudioScanner.queryListByType(keyword);
        } else {
            mDbScanner.queryListByType(keyword);
        }
    }

    @Override
    public void onAudioScannerStatusChange(String scannerType, EnScanStatus status) {
        // Each SCANNED status triggers one query with the trimmed search text, so the lists are
        // refreshed once per finished scanner; an empty box is passed here as "" whereas
        // editCompleted passes null.
        String keyword = binding().searchEdit.getText().toString().trim();
        switch (scannerType) {
            case "DB_SCAN":
                if (status == EnScanStatus.SCANNED) {
                    mDbScanner.queryListByType(keyword);
                }
                break;
            case "FULL_SCAN":
                if (status == EnScanStatus.SCANNED) {
                    mFullAudioScanner.queryListByType(keyword);
                }
                break;
        }
    }


    @Override
    public void onAudioScannerQueryAllResult(String scannerType, final String keyword,
                                             final List<ScanFile> listWeChat,
                                             final List<ScanFile> listQQ,
                                             final List<ScanFile> listRecorder,
                                             final List<ScanFile> listOther) {
        // Tab labels and lists are changed inside a runnable posted to the handler, not in the
        // scanner's call; each label gets its count through getTextNum, with the larger cap only
        // on the other tab.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mTabTvWeChat.setText(String.format(getString(R.string.we_chat_count), getTextNum(CollectionUtils.getSize(listWeChat), false)));
                mWeChatFragment.updateList(listWeChat, keyword);
                mTabTvQQ.setText(String.format(getString(R.string.qq_count), getTextNum(CollectionUtils.getSize(listQQ), false)));
                mQQFragment.updateList(listQQ, keyword);
                mTabTvRecorder.setText(String.format(getString(R.string.phone_count), getTextNum(CollectionUtils.getSize(listRecorder), false)));
                mRecordFragment.updateList(listRecorder, keyword);
                mTabTvOther.setText(String.format(getString(R.string.other_file_count), getTextNum(CollectionUtils.getSize(listOther), true)));
                mOtherFragment.updateList(listOther, keyword);
            }
        });
    }

    /**
     * Query failures are ignored, so the tabs keep whatever they last showed.
     */
    @Override
    public void onAudioScannerQueryFail(String scannerType, String keyword, String msg) {

    }

    // Caps the displayed count at 99 (999 for the "other" tab)
    private String getTextNum(int num, boolean isFormOther) {
        int max = 99;
        if (isFormOther) {
            max = 999;
        }
        // For example, 150 files show "99+" on the WeChat tab but "150" on the other tab, and 1200
        // on the other tab show "999+".
        if (num > max) {
            return max + "+";
        }
        return num + "";
    }

    @Override
    public void startImport() {
        // The dialog is hidden again by toMain on success or by the importFailed observer.
        showProgressDialog("正在导入");
    }

    @Override
    public void toFileSystem() {
        // The picked path comes back through onActivityResult under REQUEST_FILE_SYSTEM.
        Intent intent = new Intent(this, FileManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_FILE_SYSTEM);
    }

    @Override
    public void exit() {
        _exit();
    }

    @Override
    public void clearSearch() {
        // Emptying the box also hides the clear icon through afterTextChanged, and the delayed
        // search then runs with empty text, which editCompleted turns into a null keyword.
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchTask);
        getHandler().postDelayed(searchTask, 600);
    }

    /**
     * A single shared instance, so removeCallbacks can cancel a pending run before a new one is
     * posted.
     */
    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            Log.e("run", "edit runnable run");
            editCompleted();
        }
    };

    private void editCompleted() {
        // The text is not trimmed here, so spaces typed around a keyword reach the query as they
        // are.
        String keyword = binding().searchEdit.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            queryListByType(null);
        } else {
            queryListByType(keyword);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing only toggles the clear icon; searches run from the keyboard's search action or
        // from clearSearch.
        String input = s.toString().trim();
        if (TextUtils.isEmpty(input)) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects a non-null intent holding a "file_path" extra whenever FileManagerActivity
        // returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FILE_SYSTEM) {
                String originPath = data.getStringExtra("file_path");
                File sourceFile = new File(originPath);
                String fileName = sourceFile.getName();
                // Replaces the extension with ".mp3", e.g. "memo.m4a" becomes "memo.mp3"; a name
                // with no dot is kept whole. The saved file gets
                // a time-based suffix so repeated imports of one file do not share a path.
                if (sourceFile.getName().lastIndexOf(".") >= 0) {
                    fileName = sourceFile.getName().substring(0, sourceFile.getName().lastIndexOf("."));
                }
                String destPath = FileUtils.getImportFilePath(getActivity(), fileName + TimeTool.getSaveFileName() + ".mp3");
                fileName = fileName + ".mp3";
                getViewModel().importFile(originPath, destPath, fileName);
            }
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Each fragment is told of the pause after super.onPause; null checks cover a pause before
        // initTabLayout has run.
        if (mWeChatFragment != null) {
            mWeChatFragment.onActivityPause();
        }
        if (mQQFragment != null) {
            mQQFragment.onActivityPause();
        }
        if (mRecordFragment != null) {
            mRecordFragment.onActivityPause();
        }
        if (mOtherFragment != null) {
            mOtherFragment.onActivityPause();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the page marker and empties the list the pager adapter was built on.
        mDirectPage = 0;
        mFragmentList.clear();
    }

    private void notifyCurFragmentChange(int fragmentPage) {
        // Null checks let this run safely before all four fragments exist.
        if (mWeChatFragment != null) {
            mWeChatFragment.notifyCurFragmentChange(fragmentPage);
        }
        if (mQQFragment != null) {
            mQQFragment.notifyCurFragmentChange(fragmentPage);
        }
        if (mRecordFragment != null) {
            mRecordFragment.notifyCurFragmentChange(fragmentPage);
        }
        if (mOtherFragment != null) {
            mOtherFragment.notifyCurFragmentChange(fragmentPage);
        }
    }
}
