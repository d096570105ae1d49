/*
 * Shows text-template categories as tabs over a ViewPager of TextTemplateFragment pages. Each page
 * receives its category id under "template_id" and the shared view model. Categories come from
 * TempDataCache when it holds a non-empty list; otherwise they are requested, cached and then
 * shown. A value arriving in tempLateText ends the activity with RESULT_OK and the text under
 * "text".
 */
package com.xj.tool.record.ui.activity.txt2voice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.base.adapter.FragmentAdapter;
import com.xj.tool.record.data.TempDataCache;
import com.xj.tool.record.databinding.ActivityVoiceTextTemplateBinding;
import com.xj.tool.record.network.req.data.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

public class VoiceTextTemplateActivity extends BaseActivity<ActivityVoiceTextTemplateBinding, VoiceTextTemplateModel> {
    private List<BaseFragment> mFragmentList;
    FragmentAdapter mViewPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_text_template;
    }


    @Override
    public void safeHandleMessage(Message msg) {
    }

    @Override
    public void initData() {
        // The handler must be set before any request so the view model can post results to
        // LiveData.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> templateCategories) {
                // Caching the categories lets a later visit build the tabs without a request.
                TempDataCache.get().setTemplateCategories(templateCategories);
                initTabs(templateCategories);
            }
        });
        binding().exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _exit();
            }
        });
        getViewModel().tempLateText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                // The chosen text is returned to the caller as the "text" extra.
                Intent data = new Intent();
                data.putExtra("text", text);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // A null or empty cache triggers a request, and its result reaches initTabs through the
        // observer above.
        if (TempDataCache.get().getTemplateCategories() != null && TempDataCache.get().getTemplateCategories().size() > 0) {
            initTabs(TempDataCache.get().getTemplateCategories());
        } else {
            getViewModel().requestTextTemplates();
        }
    }

    private void initTabs(List<TemplateCategory> categoryList) {
        // A fresh fragment list is built, while tabs are appended to the existing TabLayout.
        mFragmentList = new ArrayList<>();
        for (TemplateCategory category : categoryList) {
            binding().tabLayout.addTab(binding().tabLayout.newTab().setText(category.getTitle()));
            TextTemplateFragment textTemplateFragment = new TextTemplateFragment();
            Bundle bundle = new Bundle();
            bundle.putString("template_id", category.getId());
            textTemplateFragment.setArguments(bundle);
            textTemplateFragment.setHomeModel(getViewModel());
            mFragmentList.add(textTemplateFragment);
            // Runs once per category, so the adapter is rebuilt over the fragments added so far
            // and both listeners are registered again on each pass.
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new FragmentAdapter<>(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // The offscreen limit equals the page count, so every category fragment stays created
        // while switching tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // This listener moves the tab with the pager, and the tab listener below moves the pager
        // with the tab.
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
}
