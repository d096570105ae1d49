/*
 * Lets the user pick a voice speaker from tabbed categories and returns the choice to the caller
 * as an activity result. Categories come from a process-wide cache when it holds any; otherwise
 * they come from a request on the view model, whose result is cached and then turned into tabs.
 * Each tab hosts a TextSpeakersFragment that shares this activity's view model. When that model's
 * voiceSpeaker data changes, the activity puts the speaker under "voice_speaker", sets RESULT_OK
 * and finishes. The incoming "current_speaker" extra is forwarded to every tab so each one can
 * mark the speaker already in use.
 */
package com.xj.tool.record.ui.activity.txt2voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.base.adapter.FragmentAdapter;
import com.xj.tool.record.data.TempDataCache;
import com.xj.tool.record.databinding.ActivitySwitchVoiceSpeakerBinding;
import com.xj.tool.record.network.req.data.TemplateCategory;
import com.xj.tool.record.network.req.data.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;

public class SwitchVoiceSpeakerActivity extends BaseActivity<ActivitySwitchVoiceSpeakerBinding, VoiceTextTemplateModel> {

    private List<BaseFragment> mFragmentList;
    FragmentAdapter mViewPagerAdapter;
    VoiceSpeaker voiceSpeaker;
    TextSpeakersFragment speakersFragment;

    @Override
    public void initData() {
        // The extra is optional. Without it voiceSpeaker stays null and no tab marks a current
        // speaker.
        if (getIntent().hasExtra("current_speaker")) {
            voiceSpeaker = (VoiceSpeaker) getIntent().getSerializableExtra("current_speaker");
        }
        getViewModel().setSafeHandler(getHandler());
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> textTemplateCategories) {
                // Caching the list here lets later launches build the tabs from the cache check
                // below, without a new request.
                TempDataCache.get().setSpeakerCategories(textTemplateCategories);
                initTabs(textTemplateCategories);
            }
        });
        getViewModel().voiceSpeaker.observe(this, new Observer<VoiceSpeaker>() {
            @Override
            public void onChanged(VoiceSpeaker voiceSpeaker) {
                // Any emitted speaker ends the screen, and callers read it back from the
                // "voice_speaker" extra.
                Intent intent = new Intent();
                intent.putExtra("voice_speaker", voiceSpeaker);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        binding().exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _exit();
            }
        });
        // An empty cached list counts as missing, so it triggers a fresh request rather than
        // showing no tabs.
        if (TempDataCache.get().getSpeakerCategories() != null && TempDataCache.get().getSpeakerCategories().size() > 0) {
            initTabs(TempDataCache.get().getSpeakerCategories());
        } else {
            getViewModel().requestVoiceSpeakerColumns();
        }
    }

    private void initTabs(List<TemplateCategory> templateCategories) {
        mFragmentList = new ArrayList<>();
        for (TemplateCategory column : templateCategories) {

            binding().tabLayout.addTab(binding().tabLayout
                    .newTab()
                    .setText(column.getTitle()));
            // Every fragment gets the same view model instance, so a pick in any tab reaches the
            // voiceSpeaker observer above.
            speakersFragment = new TextSpeakersFragment();
            speakersFragment.setVoiceModel(getViewModel());
            Bundle bundle = new Bundle();
            bundle.putString("scene_id", column.getId());
            if (voiceSpeaker != null) {
                bundle.putSerializable("current_speaker", voiceSpeaker);
            }
            speakersFragment.setArguments(bundle);
            mFragmentList.add(speakersFragment);
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(@NonNull ViewPager viewPager) {

        mViewPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // The limit equals the page count, so every category page is kept alive. For example, with
        // 4 categories all 4 fragments and their loaded lists survive switching tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size());

        // Together with the tab listener below, this keeps tabs and pages in step both ways:
        // swipes move the tab indicator and tab taps move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
        binding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding().viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_voice_speaker;
    }

    @Override
    public void safeHandleMessage(@NonNull Message msg) {

    }
}
