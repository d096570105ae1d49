/*
 * Shows the speakers of one category in a list, lets the user preview a speaker's sample, and
 * reports a tapped speaker to the activity's shared model. Its own view model loads speakers for
 * the "scene_id" argument, and they go into the adapter when they arrive. Playback goes through
 * one lazily created FileItemVoicePlayerMgr. That player calls back onFilePlayStart and
 * onFilePlayStop, so each row's playing flag and icon follow it. Playback is stopped when a
 * speaker is chosen, when the fragment is reported hidden, and when it is destroyed.
 */
package com.xj.tool.record.ui.activity.txt2voice;

import android.app.Activity;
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
import com.xj.tool.record.core.player.FileItemVoicePlayerMgr;
import com.xj.tool.record.databinding.FragmentTextTemplateBinding;
import com.xj.tool.record.databinding.ItemTextSpeakerBinding;
import com.xj.tool.record.network.req.data.VoiceSpeaker;

import java.util.List;

public class TextSpeakersFragment extends BaseFragment<FragmentTextTemplateBinding, VoiceSpeakerModel>
        implements BaseBindingAdapter.OnItemClickListener<VoiceSpeaker>, FileItemVoicePlayerMgr.FilePlayModelCallback {

    /**
     * The host sets this before the fragment starts. While it is null, taps still mark rows but
     * nothing is reported.
     */
    VoiceTextTemplateModel voiceModel;

    public void setVoiceModel(VoiceTextTemplateModel voiceModel) {
        this.voiceModel = voiceModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_template;
    }

    @Override
    public void init() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().voiceSpeakersData.observe(this, new Observer<List<VoiceSpeaker>>() {
            @Override
            public void onChanged(List<VoiceSpeaker> specificTemplates) {
                // Results that arrive before initRecyclerView creates the adapter are ignored.
                if (mAdapter != null) {
                    mAdapter.addAll(specificTemplates);
                }
            }
        });
        // The host always supplies an argument bundle with "scene_id", and adds "current_speaker"
        // only when it has one.
        String sceneId = getArguments().getString("scene_id");
        if (getArguments().getSerializable("current_speaker") != null) {
            currentSpeaker = (VoiceSpeaker) getArguments().getSerializable("current_speaker");
        }
        initRecyclerView(binding().list);
        // The request goes out after the adapter exists, so its result has somewhere to go.
        getViewModel().requestVoiceSpeakers(sceneId);
    }

    @Override
    public void safeHandleMessage(@NonNull Message msg) {

    }

    /**
     * This is the speaker the caller was already using. Bind compares each row to it with equals
     * to decide the check mark.
     */
    VoiceSpeaker currentSpeaker;

    @Override
    public void onItemClick(int position, VoiceSpeaker item, View view) {
        // Tapping the row that is already selected does nothing, so the model is not told again.
        if (item.isSelected()) {
            return;
        }
        // Any running preview is stopped before the choice is handed on.
        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
            fileItemVoicePlayerMgr.onStop();
        }
        item.setSelected(true);
        // This is a full refresh, and bind recomputes every row's selected flag from
        // currentSpeaker.
        mAdapter.notifyDataSetChanged();
        if (voiceModel != null) {
            voiceModel.selectedVoiceSpeaker(item);
        }
    }

    /**
     * 文件播放结束
     */
    @Override
    public void onFilePlayStop(VoiceSpeaker fileItem, int position) {
        fileItem.setPlaying(false);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * 文件开始播放
     */
    @Override
    public void onFilePlayStart(VoiceSpeaker fileItem, int position) {
        fileItem.setPlaying(true);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Created on the first preview request and reused for all rows, so only one sample plays at a
     * time.
     */
    private FileItemVoicePlayerMgr fileItemVoicePlayerMgr;

    private void playOrStop(VoiceSpeaker fileItem, int position) {
        Activity activity = getActivity();
        // Without an attached activity no player can be created and the tap does nothing. The
        // player receives the application context rather than the activity.
        if (activity != null && fileItemVoicePlayerMgr == null) {
            fileItemVoicePlayerMgr = new FileItemVoicePlayerMgr(activity.getApplicationContext(), this);
        }
        if (fileItemVoicePlayerMgr != null) {
            // Tapping the row that is playing stops it. Tapping another row stops the current
            // sample first; for example, with row 2 playing, tapping row 5 gives a stop and then
            // onStart(row 5 item, 5).
            if (fileItem.isPlaying()) {
                fileItemVoicePlayerMgr.onStop();
            } else {
                if (fileItemVoicePlayerMgr.isPlaying()) {
                    fileItemVoicePlayerMgr.onStop();
                }
                fileItemVoicePlayerMgr.onStart(fileItem, position);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is reported hidden, for example after swiping to another category tab, its
        // preview stops.
        if (!isVisibleToUser) {
            if (fileItemVoicePlayerMgr != null) {
                fileItemVoicePlayerMgr.onStop();
            }
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // If the divider drawable can't be loaded, the decoration keeps its default divider.
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_file_manager);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is created once and reused if the view is rebuilt, so the observer and the
        // list keep the same instance.
        if (mAdapter == null) {
            mAdapter = new Adapter();
        }
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()) {
            fileItemVoicePlayerMgr.onStop();
        }
    }

    class Adapter extends BaseBindingAdapter<VoiceSpeaker, ItemTextSpeakerBinding> {

        @Override
        public void bind(ItemTextSpeakerBinding viewDataBinding, VoiceSpeaker item, int position) {
            viewDataBinding.name.setText(item.getTitle());
            viewDataBinding.type.setText(item.getType());
            // Selection is recomputed on every bind. Only a row equal to currentSpeaker shows the
            // check mark, whatever its flag held before.
            if (currentSpeaker != null && currentSpeaker.equals(item)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            if (item.isSelected()) {
                viewDataBinding.imgCheck.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.imgCheck.setVisibility(View.GONE);
            }
            // The icon reflects the playing flag that onFilePlayStart and onFilePlayStop set.
            if (item.isPlaying()) {
                viewDataBinding.icon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                viewDataBinding.icon.setImageResource(R.mipmap.file_item_play);
            }
            viewDataBinding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time goes to the player together with the
                    // item.
                    playOrStop(item, position);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_text_speaker;
        }
    }

    /**
     * This stays null until initRecyclerView runs, which is why the data observer checks for null.
     */
    private Adapter mAdapter;

}
