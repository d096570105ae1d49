/*
 * Lists scanned audio files for import, lets the user preview each one, and turns a row tap into
 * an import request. The host supplies rows through updateList and an ImportFileModel through
 * setModel, and a tap hands the chosen path to that model, which does the conversion. Preview
 * playback goes through one lazily created ScanItemPlayerMgr, whose start and stop callbacks flip
 * the row's playing flag and redraw that row. The host also calls onActivityPause and
 * notifyCurFragmentChange so that playback stops when the page is paused or another page is shown.
 */
package com.xj.tool.record.ui.activity.importfile;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.base.BaseFragment;
import com.xj.tool.record.core.player.ScanItemPlayerMgr;
import com.xj.tool.record.databinding.AudioItemImportBinding;
import com.xj.tool.record.databinding.FragmentImportFileListBinding;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.PatternUtils;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.tool.scan.bean.ScanFile;
import com.xj.tool.record.tool.scan.util.CollectionUtils;
import com.xj.tool.record.ui.util.DialogUtil;
import com.xj.tool.record.ui.util.UploadLimitConfig;
import com.xj.tool.record.ui.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ImportFileListFragment extends BaseFragment<FragmentImportFileListBinding, ImportFileModel>
    implements BaseBindingAdapter.OnItemClickListener<ScanFile>,ScanItemPlayerMgr.FilePlayModelCallback {

    private Adapter    mAdapter;
    /**
     * Holds a copy of the latest non-empty list passed to updateList and is cleared on every call.
     */
    private List<ScanFile> allFiles = new ArrayList<>();
    private String mSearchWord = "";
    private ImportFileModel model;
    /**
     * Created on the first play tap, not in init, because it needs an attached Activity for its
     * application context.
     */
    private ScanItemPlayerMgr itemPlayerMgr;

    public void setModel(ImportFileModel model) {
        this.model = model;
    }

    @Override
    public void init() {
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new Adapter();
        mAdapter.setOnItemClickListener(this::onItemClick);
        binding().list.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int position, ScanFile scanFile, View view) {
        if (ClickUtils.isFastClick()){
            return;
        }

        // Stops any running preview before importing so conversion does not start while a file is
        // still playing.
        if (itemPlayerMgr !=null && itemPlayerMgr.isPlaying()){
            itemPlayerMgr.onStop();
        }

        // With no model set through setModel, a tap only stops playback and imports nothing.
        if (model != null) {
            if (!UploadLimitConfig.isImportLimitCheckPass(scanFile.getFilePath())){
                DialogUtil.showTipsDialog(getActivity(), getString(R.string.ada_import_limit_tips),"确定");
                return;
            }
            scanFile.getFileName();
            // The name must contain a dot, or substring(0, -1) throws. For "memo.m4a" the base is
            // "memo", the stored name is "memo" plus the TimeTool suffix plus ".mp3", and the
            // shown name is "memo.mp3", so repeated imports of one file get distinct paths but the
            // same label.
            String baseVoiceName = scanFile.getFileName().substring(0, scanFile.getFileName().lastIndexOf("."));
            String saveFileName = baseVoiceName + TimeTool.getSaveFileName() +".mp3";
            String showFileName = baseVoiceName + ".mp3";
            String outPath = FileUtils.getImportFilePath(getActivity(),saveFileName);
            model.importFile(scanFile.getFilePath(), outPath, showFileName);
        }
    }

    @Override
    public void onFilePlayStop(ScanFile fileItem, int position) {
        // The position is the one passed to onStart, so the row redrawn is the row that started
        // playing.
        fileItem.setPlaying(false);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(ScanFile fileItem, int position) {
        fileItem.setPlaying(true);
        mAdapter.notifyItemChanged(position);
    }

    public void updateList(List<ScanFile> list, String str) {
        mSearchWord = str;
        allFiles.clear();
        // A null or empty list shows the empty view and empties the adapter, and the search word
        // is still stored.
        if (CollectionUtils.isEmpty(list)) {
            binding().emptyView.setVisibility(View.VISIBLE);
            mAdapter.clear();
        } else {
            allFiles.addAll(list);
            binding().emptyView.setVisibility(View.GONE);
            if (mAdapter != null) {
                mAdapter.updateList(list,str);
            }
        }
    }

    private void  playOrStop(ScanFile fileItem,int position){
        Activity context = getActivity();
        // The player is built only while the fragment is attached, and with no Activity nothing
        // plays.
        if (context != null && itemPlayerMgr == null) {
            itemPlayerMgr = new ScanItemPlayerMgr(context.getApplicationContext(),this);
        }

        if (itemPlayerMgr !=null) {

            // Tapping the row already playing stops it, and tapping another row stops the current
            // one first, so this manager plays one preview at a time.
            if (fileItem.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()){
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(fileItem,position);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden page stops its preview, and onStop is called even if nothing is playing.
        if (!isVisibleToUser) {
            if (itemPlayerMgr != null) {
                itemPlayerMgr.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onActivityPause() {
        if (itemPlayerMgr !=null && itemPlayerMgr.isPlaying()){
            itemPlayerMgr.onStop();
        }
    }

    public void notifyCurFragmentChange(int curPosition) {
        // Any page index other than 1 counts as leaving this list.
        if (curPosition != 1) {
            if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }

    public class Adapter extends BaseBindingAdapter<ScanFile, AudioItemImportBinding> {

        private String searchWord;

        @Override
        public void bind(AudioItemImportBinding viewDataBinding, ScanFile scanFile, int position) {

            // Highlights matches of the search word in the name, and with an empty word the plain
            // name is shown.
            if (!TextUtils.isEmpty(searchWord)) {
                viewDataBinding.name.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), scanFile.getFileName(), searchWord));
            }else {
                viewDataBinding.name.setText(scanFile.getFileName());
            }
            viewDataBinding.time.setText(TimeTool.formatCreateTime3(scanFile.getLastModification()));
            viewDataBinding.duration.setText(TimeTool.formatDurationMillionSecond(scanFile.getDuration()));

            if (scanFile.isPlaying()) {
                viewDataBinding.icon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                viewDataBinding.icon.setImageResource(R.mipmap.file_item_play);
            }

            viewDataBinding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the bind-time position, which the player callbacks
                    // later use to redraw the row.
                    playOrStop(scanFile,position);
                }
            });

            // Only the last row shows the bottom divider.
            if (position == getItemCount() -1){
                viewDataBinding.bottomDivider.setVisibility(View.VISIBLE);
            }else {
                viewDataBinding.bottomDivider.setVisibility(View.GONE);
            }
        }

        public void updateList(List<ScanFile> list, String str ){
            // The word is stored before addAll so that rows bound from the new list use the new
            // highlight.
            searchWord = str;
            addAll(list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.audio_item_import;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_import_file_list;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
