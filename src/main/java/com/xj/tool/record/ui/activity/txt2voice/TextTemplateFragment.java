/*
 * Lists the text templates of one template id and lets the user expand a template or pick its
 * text. Its own view model fetches the templates for the "template_id" argument, and the adapter
 * is filled when they arrive. Picking hands the template content to a separately supplied model,
 * so the choice reaches whoever owns that model rather than this fragment's own one. Expanded
 * state lives on each item, so a tap flips it and rebinds just that row.
 */
package com.xj.tool.record.ui.activity.txt2voice;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.databinding.FragmentTextTemplateBinding;
import com.xj.tool.record.databinding.ItemTextTemplateBinding;
import com.xj.tool.record.network.req.data.SpecificTemplate;

import java.util.List;

public class TextTemplateFragment extends BaseFragment<FragmentTextTemplateBinding, VoiceTextTemplateModel> {

    /**
     * The host supplies this model, and it may differ from getViewModel(). While it is null, the
     * select button does nothing.
     */
    VoiceTextTemplateModel homeModel;

    public void setHomeModel(VoiceTextTemplateModel homeModel) {
        this.homeModel = homeModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_template;
    }

    @Override
    public void init() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().specificTemplateData.observe(this, new Observer<List<SpecificTemplate>>() {
            @Override
            public void onChanged(List<SpecificTemplate> specificTemplates) {
                // Templates that arrive before the adapter exists are ignored.
                if (mAdapter != null) {
                    mAdapter.addAll(specificTemplates);
                }
            }
        });
        // The argument bundle must be set before init runs, or getArguments() returns null and
        // this line throws a NullPointerException.
        String templateId = getArguments().getString("template_id");
        initRecyclerView(binding().list);
        getViewModel().requestTextTemplateById(templateId);
    }

    @Override
    public void safeHandleMessage(@NonNull Message msg) {

    }

    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_file_manager);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is reused if the view is rebuilt, so the observer keeps filling the same
        // instance.
        if (mAdapter == null) {
            mAdapter = new Adapter();
        }
        recyclerView.setAdapter(mAdapter);
    }

    class Adapter extends BaseBindingAdapter<SpecificTemplate, ItemTextTemplateBinding> {

        @Override
        public void bind(ItemTextTemplateBinding viewDataBinding, SpecificTemplate item, int position) {
            viewDataBinding.title.setText(item.getTitle());
            // Both text views get the full content. Which one is visible depends on the expanded
            // flag below.
            viewDataBinding.contentSimple.setText(item.getContent());
            viewDataBinding.content.setText(item.getContent());
            viewDataBinding.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeModel != null) {
                        // Only the content string is handed on, not the template object.
                        homeModel.selectText(item.getContent());
                    }
                }
            });
            // Toggles the item's own flag and rebinds only this row. For example, a collapsed row
            // becomes expanded on the first tap and collapsed again on the second.
            viewDataBinding.getRoot().setOnClickListener(view -> {
                if (item.isExpanded()) {
                    item.setExpanded(false);
                } else {
                    item.setExpanded(true);
                }
                notifyItemChanged(position);
            });
            // Expanded shows the full content view with an up arrow. Collapsed shows the short
            // view with a down arrow.
            if (item.isExpanded()) {
                viewDataBinding.btnExpand.setBackgroundResource(R.mipmap.arrow_up);
                viewDataBinding.contentSimple.setVisibility(View.GONE);
                viewDataBinding.content.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.btnExpand.setBackgroundResource(R.mipmap.arrow_down);
                viewDataBinding.contentSimple.setVisibility(View.VISIBLE);
                viewDataBinding.content.setVisibility(View.GONE);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_text_template;
        }
    }

    private Adapter mAdapter;

}
