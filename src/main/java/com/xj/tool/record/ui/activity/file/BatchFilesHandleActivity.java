/*
 * Shows every stored recording as a selectable list and deletes the chosen ones. initData wires
 * the view model to this activity, then loads all FileItem rows on a ThreadManager worker. It
 * keeps them in items and sends MESSAGE_SET_LIST, so safeHandleMessage fills the adapter on the
 * handler's thread. Row taps and the select-all toggle change the selected flag on the FileItem
 * objects themselves, and onSelectChanged rebuilds the title, the select-all control and the
 * unenable overlay from those flags. Confirming the delete dialog removes each selected item's
 * files and rows, broadcasts a refresh message and closes the screen.
 */
package com.xj.tool.record.ui.activity.file;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.databinding.ActivityBatchFilesHandleBinding;
import com.xj.tool.record.databinding.FileItemSelectBinding;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.ui.dialog.DeleteFilesDialog;
import com.xj.tool.record.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchFilesHandleActivity extends BaseActivity<ActivityBatchFilesHandleBinding, BatchFilesModel> implements BatchFilesCommands {
    /**
     * Mirrors whether every item is selected; toggleAll reads it to decide which way to flip, and
     * onSelectChanged keeps it in step after single taps.
     */
    private boolean isSelectAll;
    private DeleteFilesDialog deleteFilesDialog;
    Adapter fileAdapter;
    public static final int MESSAGE_SET_LIST = 0x000001;
    /**
     * Full list from the database, assigned on the loader thread; onSelectChanged compares the
     * selection count against its size.
     */
    List<FileItem> items;
    List<FileItem> selectedFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_files_handle;
    }

    @Override
    public void initData() {
        bindData();
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        binding().list.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<FileItem>() {
            @Override
            public void onItemClick(int position, FileItem item, View view) {
                // Flips the flag on the item itself, redraws only that row, then recomputes the
                // header state.
                item.setSelected(!item.isSelected());
                fileAdapter.notifyItemChanged(position);
                onSelectChanged();
            }
        });
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<FileItem> items = DbManager.getInstance().allFileItems();
                BatchFilesHandleActivity.this.items = items;
                // The list is handed over through the field and a message because setList touches
                // views and must run on the handler's thread, not on this worker.
                getHandler().obtainMessage(MESSAGE_SET_LIST).sendToTarget();
            }
        });
    }

    private void bindData() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
    }

    @Override
    public void safeHandleMessage(Message msg) {
        if (msg.what == MESSAGE_SET_LIST) {
            setList(items);
        }
    }


    private void setList(List<FileItem> list) {
        // A null or empty result leaves the adapter empty and shows emptyView instead.
        if (list != null && list.size() > 0) {
            fileAdapter.addAll(list);
            binding().emptyView.setVisibility(View.GONE);
        } else {
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onSelectChanged() {
        selectedFiles = fileAdapter.getSelectedFiles();
        if (selectedFiles != null && selectedFiles.size() > 0) {
            binding().title.setText("已选择" + selectedFiles.size() + "个文件");
            // The unenable overlay is hidden only while at least one file is selected; deleteFiles
            // uses its visibility as the enabled state.
            binding().unenable.setVisibility(View.GONE);
            // Count-based test: with 3 items loaded and all 3 selected, isSelectAll becomes true
            // and the label switches to 全不选, while with 2 of 3 selected it stays 全选.
            if (selectedFiles.size() >= items.size()) {
                isSelectAll = true;
                binding().selectAll.setImageResource(R.mipmap.ico_file_selected);
                binding().selectAllTxt.setText("全不选");
            } else {
                isSelectAll = false;
                binding().selectAll.setImageResource(R.mipmap.ico_file_unselected);
                binding().selectAllTxt.setText("全选");
            }


        } else {
            isSelectAll = false;
            binding().selectAll.setImageResource(R.mipmap.ico_file_unselected);
            binding().selectAllTxt.setText("全选");
            binding().title.setText("选择文件");
            binding().unenable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exit() {
        _exit();
    }

    @Override
    public void toggleAll() {

        // selectAll and unSelectAll already call onSelectChanged, which sets the same flag and
        // labels; the assignments here repeat that result.
        if (!isSelectAll) {
            if (fileAdapter != null) {
                fileAdapter.selectAll();
            }
            isSelectAll = true;
            binding().selectAll.setImageResource(R.mipmap.ico_file_selected);
            binding().selectAllTxt.setText("全不选");
        } else {
            if (fileAdapter != null) {
                fileAdapter.unSelectAll();
            }
            isSelectAll = false;
            binding().selectAll.setImageResource(R.mipmap.ico_file_unselected);
            binding().selectAllTxt.setText("全选");
        }
    }

    @Override
    public void deleteFiles() {
        // A visible overlay means nothing is selected, so the dialog is not opened.
        if (binding().unenable.getVisibility() == View.VISIBLE)
            return;

        showDeleteDialog();
    }


    public class Adapter extends BaseBindingAdapter<FileItem, FileItemSelectBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.file_item_select;
        }

        public void selectAll() {
            for (FileItem item : getData()) {
                item.setSelected(true);
            }
            notifyDataSetChanged();
            onSelectChanged();
        }

        /**
         * Builds a fresh list on every call by scanning all adapter items for the selected flag,
         * so the result is empty, never null, when nothing is selected.
         */
        private List<FileItem> getSelectedFiles() {
            List<FileItem> list = new ArrayList<>();
            for (FileItem item : getData()) {
                if (item.isSelected()) {
                    list.add(item);
                }
            }
            return list;
        }


        public void unSelectAll() {
            for (FileItem item : getData()) {
                item.setSelected(false);
            }
            notifyDataSetChanged();
            onSelectChanged();
        }

        @Override
        public void bind(FileItemSelectBinding binding, FileItem item, int position) {
            binding.fileName.setText(item.getFileName());
            binding.createTime.setText(TimeTool.formatCreateTime3(item.getCreateTime()));
            // A zero or negative duration hides the text with INVISIBLE, which keeps its layout
            // space.
            if (item.getDuration() > 0) {
                binding.duration.setVisibility(View.VISIBLE);
                binding.duration.setText(TimeTool.formatDurationMillionSecond(item.getDuration()));
            } else {
                binding.duration.setVisibility(View.INVISIBLE);
            }

            // Only the last row shows the bottom divider.
            if (position == getItemCount() - 1) {
                binding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                binding.bottomDivider.setVisibility(View.GONE);
            }


            if (item.isSelected()) {
                binding.ivSelect.setImageResource(R.mipmap.ico_file_selected);
            } else {
                binding.ivSelect.setImageResource(R.mipmap.ico_file_unselected);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fileAdapter != null) {
            // Clears the selected flag on each FileItem before the adapter drops them, so the
            // flags do not remain set on those objects.
            fileAdapter.unSelectAll();
            fileAdapter.clear();
        }
    }

    private void showDeleteDialog() {
        // Any earlier dialog is cancelled and replaced, so at most one delete dialog is live at a
        // time.
        if (deleteFilesDialog != null) {
            if (deleteFilesDialog.isShowing()) {
                deleteFilesDialog.cancel();
            }
            deleteFilesDialog = null;
        }
        deleteFilesDialog = new DeleteFilesDialog(getActivity());
        deleteFilesDialog.setDeleteListener(new DeleteFilesDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                // The selection is read again when the user confirms, not when the dialog opened.
                List<FileItem> selectedFiles = fileAdapter.getSelectedFiles();
                for (FileItem fileItem : selectedFiles) {
                    // Removes the audio, sentences and translation-result files of each item
                    // before the rows are deleted from the database.
                    FileUtils.deleteFile(fileItem.getMp3FilePath());
                    FileUtils.deleteFile(fileItem.getSentencesPath());
                    FileUtils.deleteFile(fileItem.getTranslateResultPath());
                }
                DbManager.getInstance().deleteFiles(selectedFiles);
                // Screens listening for MESSAGE_REFRESH_FILE_LIST can reload their lists once the
                // rows are gone.
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                ToastUtils.showSingleToast(getApplicationContext(), "操作成功");
                _exit();
            }
        });
        deleteFilesDialog.show();
        deleteFilesDialog.setTitleStr("确定要删除选择的文件?");
        deleteFilesDialog.setPositiveButton("删除");
    }
}
