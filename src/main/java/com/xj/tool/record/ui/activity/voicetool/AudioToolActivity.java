/*
 * Shows a two-tab audio picker: tab 0 holds an OutFileListFragment, tab 1 a FileListFragment, both
 * told through the isCutAudio intent extra which mode they serve, and the same flag picks the
 * title. initData must build the tabs before the pager, because initTabLayout creates the fragment
 * list that initViewPager hands to the adapter. Tab selection restyles the tabs, moves the pager
 * and tells both fragments the current page; swiping the pager selects the matching tab through
 * TabLayoutOnPageChangeListener, which brings control back to onTabSelected. Pause events are
 * forwarded to both fragments.
 */
package com.xj.tool.record.ui.activity.voicetool;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.idst.nui.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.base.adapter.FragmentAdapter;
import com.xj.tool.record.databinding.ActivityAudioToolBinding;
import com.xj.tool.record.ui.WindowUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioToolActivity extends BaseActivity<ActivityAudioToolBinding, AudioModel> implements TabLayout.OnTabSelectedListener, AudioCommands {

    /**
     * NULL means no tab has been selected through the listener yet; FRAGMENT_1 stands for tab 0
     * and FRAGMENT_2 for tab 1.
     */
    public @interface EnMainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
    }

    private boolean isCutAudio;
    private int mDirectPage = EnMainFragment.NULL;// 当前activity界面

    private ArrayList<BaseFragment> mFragmentList;
    private TabLayout.Tab mTabWeChat;
    private TextView mTabTvWeChat;
    private TabLayout.Tab mTabQQ;
    private TextView mTabTvQQ;
    private List<TextView> mTabTexts;
    private List<View> mLines;

    private OutFileListFragment wbFragment;
    private FileListFragment wjFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_tool;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before any setup so it holds even when the activity finishes early below.
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // If copying the asset data fails, the base-class setup still runs and the activity then
        // finishes.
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
        initTabLayout();
        initViewPager();
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    private void bindData() {
        isCutAudio = getIntent().getBooleanExtra("isCutAudio", false);
        if (isCutAudio) {
            binding().audioToolTitle.setText("音频格式转换");
        } else {
            binding().audioToolTitle.setText("音频裁剪");
        }
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
    }

    private void initTabLayout() {
        // FRAGMENT_2 is 2, used here only as the initial capacity for the two fragments.
        mFragmentList = new ArrayList<>(EnMainFragment.FRAGMENT_2);

        // Adding order fixes pager positions: this fragment is page 0, matching the first tab
        // added below.
        wbFragment = new OutFileListFragment();
        wbFragment.setCutAudio(isCutAudio);
        mFragmentList.add(wbFragment);

        wjFragment = new FileListFragment();
        wjFragment.setCutAudio(isCutAudio);
        mFragmentList.add(wjFragment);

        mTabTexts = new ArrayList<>();
        mLines = new ArrayList<>();
        mTabWeChat = binding().tabLayout.newTab();
        View viewWeChat = View.inflate(this, R.layout.tab_audio_mark, null);
        mTabTvWeChat = viewWeChat.findViewById(R.id.tab_text_view);
        View selectIndicatorWC = viewWeChat.findViewById(R.id.select_indicator);
        mTabTvWeChat.setText("外部音频");
        mTabWeChat.setCustomView(viewWeChat);
        binding().tabLayout.addTab(mTabWeChat);
        // The first tab is styled as selected by hand because TabLayout selects it while it is
        // added, before the listener is registered, so onTabSelected does not run for it and
        // mDirectPage stays NULL.
        mTabTvWeChat.setTextColor(ContextCompat.getColor(this, R.color.audio_tab_txt));
        selectIndicatorWC.setVisibility(View.VISIBLE);
        mTabTexts.add(mTabTvWeChat);
        mLines.add(selectIndicatorWC);

        mTabQQ = binding().tabLayout.newTab();
        View viewQQ = View.inflate(this, R.layout.tab_audio_mark, null);
        mTabTvQQ = viewQQ.findViewById(R.id.tab_text_view);
        View selectIndicatorQQ = viewQQ.findViewById(R.id.select_indicator);
        mTabTvQQ.setText("文件库音频");
        mTabQQ.setCustomView(viewQQ);
        binding().tabLayout.addTab(mTabQQ);
        mTabTexts.add(mTabTvQQ);
        mLines.add(selectIndicatorQQ);
        // Registered last so that adding the tabs triggers none of these callbacks.
        binding().tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final int tabPosition = tab.getPosition();
        // Any position other than 0 maps to FRAGMENT_2, so this only holds while there are exactly
        // two tabs.
        if (tabPosition == 0) {
            mDirectPage = EnMainFragment.FRAGMENT_1;
            notifyCurFragmentChange(mDirectPage);
        } else {
            mDirectPage = EnMainFragment.FRAGMENT_2;
            notifyCurFragmentChange(mDirectPage);
        }
        // The size checks skip styling for a position that has no matching view instead of
        // throwing.
        if (mTabTexts != null && mTabTexts.size() > tabPosition) {
            mTabTexts.get(tabPosition).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTabTexts.get(tabPosition).setTextColor(getResources().getColor(R.color.audio_tab_txt));
        }
        if (mLines != null && mLines.size() > tabPosition) {
            mLines.get(tabPosition).setVisibility(View.VISIBLE);
        }
        // After a swipe the pager is already on this page, so setting the same item causes no
        // second page change.
        binding().viewPager.setCurrentItem(tabPosition);
    }

    /**
     * Both fragments receive the same value, so each must compare it with its own page to know
     * whether it is now shown.
     */
    private void notifyCurFragmentChange(int direct) {
        if (wjFragment != null) {
            wjFragment.notifyCurFragmentChange(direct);
        }
        if (wbFragment != null) {
            wbFragment.notifyCurFragmentChange(direct);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        final int tabPosition = tab.getPosition();
        if (mTabTexts != null && mTabTexts.size() > tabPosition) {
            mTabTexts.get(tabPosition).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTabTexts.get(tabPosition).setTextColor(getResources().getColor(R.color.audio_un_tab_txt));
        }
        if (mLines != null && mLines.size() > tabPosition) {
            mLines.get(tabPosition).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * A limit equal to the page count (2) keeps both fragments alive when switching tabs, so their
     * state is not rebuilt.
     */
    private void initViewPager() {
        FragmentAdapter adapter = new FragmentAdapter<BaseFragment>(getSupportFragmentManager(), mFragmentList);
        binding().viewPager.setOffscreenPageLimit(mFragmentList.size());
        binding().viewPager.setAdapter(adapter);
        // Links pager swipes back to the tab strip; without it, swiping would move the page but
        // not select or restyle the tab.
        binding().viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
    }

    @Override
    public void exit() {
        // Reached from AudioModel when the bound click sends OPERATION_EXIT.
        _exit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both fragments are told, whichever tab is showing, since the offscreen limit keeps both
        // alive.
        if (wbFragment != null) {
            wbFragment.onActivityPause();
        }
        if (wjFragment != null) {
            wjFragment.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so a later selection starts again from the no-page state.
        mDirectPage = EnMainFragment.NULL;
        mFragmentList.clear();
    }
}
