/*
 * Shows a half-screen bottom dialog listing the tags of one recording file, each row giving a time
 * and a text. Tapping a row's time closes the dialog and hands that tag to the
 * OnBgmSelectedListener; tapping its text opens a rename dialog; tapping its close icon opens a
 * delete confirmation. Rename and delete both edit the shared voiceBgms list, write the whole list
 * as JSON to the path held in the file item's extJson2, and update the file item in the database.
 * The constructor builds every view through init, so show can be called straight after
 * construction.
 */
package com.xj.tool.record.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.databinding.ItemTagsBinding;
import com.xj.tool.record.db.DbManager;
import com.xj.tool.record.network.req.data.TagBgm;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.ui.dialog.AddTagNameDialog;
import com.xj.tool.record.ui.dialog.DeleteSingleFileDialog;
import com.xj.tool.record.ui.share.FileRWExtUtil;

import java.util.ArrayList;
import java.util.List;

public class AddTagDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<TagBgm> {
    public interface OnBgmSelectedListener {
        void onBgmSelected(TagBgm voiceBgm);
    }

    private TextView no_tag_layout;
    private DeleteSingleFileDialog deleteFileDialog;
    private AddTagNameDialog editFileNameDialog;
    /**
     * Receives the tag whose time was tapped; it may stay null, and then a time tap only closes
     * the dialog.
     */
    private OnBgmSelectedListener onBgmSelectedListener;
    private Context mContext;
    private Dialog mDialog;
    private int width;
    private int currentSizeFont = -1;
    private View content;
    private Gson gson;
    private Handler safeHandler;
    private TextView okText;
    RecyclerView list;
    Adapter adapter;
    private FileItem fileItem;
    /**
     * Backing list for the rows and the source serialized after every rename or delete; init
     * empties it and show(List) appends to it.
     */
    private List<TagBgm> voiceBgms = new ArrayList<>();

    public class Adapter extends BaseBindingAdapter<TagBgm, ItemTagsBinding> {
        @Override
        public void bind(ItemTagsBinding viewDataBinding, TagBgm voiceBgm, int position) {
            // tag_time is held as a string and parsed to int before formatting, so a null or
            // non-numeric value throws NumberFormatException while the row binds.
            viewDataBinding.tagTime.setText(TimeTool.formatDurationMillionSecond2(Integer.parseInt(voiceBgm.getTag_time())));
            if (voiceBgm.getTag_content() != null) {
                viewDataBinding.title.setText(voiceBgm.getTag_content());
            }

            viewDataBinding.closeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(voiceBgm);
                }
            });
            viewDataBinding.tagTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is cancelled before the listener runs, so the listener is called
                    // with this sheet already closing.
                    cancel();
                    if (onBgmSelectedListener != null) {
                        onBgmSelectedListener.onBgmSelected(voiceBgm);
                    }

                }
            });

            viewDataBinding.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditFileNameDialog(viewDataBinding, voiceBgm);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tags;
        }
    }


    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_select_online_music);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is created once and reused if initRecyclerView runs again.
        if (adapter == null) {
            adapter = new Adapter();
        }

        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public AddTagDialog(Context context, FileItem fileItem, Handler safeHandler) {
        this.safeHandler = safeHandler;
        this.mContext = context;
        this.fileItem = fileItem;
        this.gson = new Gson();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.width = dm.widthPixels;
        init();
    }

    public void init() {
        // Starts from an empty list, since show(List) only appends to it.
        voiceBgms.clear();
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_txt_to_voice_addtag, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        no_tag_layout = (TextView) content.findViewById(R.id.no_tag_layout);
        mDialog.setCancelable(true);


        okText = content.findViewById(R.id.ok);
        okText.setOnClickListener(this);
        list = content.findViewById(R.id.list);
        initRecyclerView(list);

        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutparams = mDialog.getWindow().getAttributes();
        layoutparams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Width is the full screen width and height half the screen height, so a 1080x2340 pixel
        // screen gives a 1080x1170 sheet.
        layoutparams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.5);
        mDialog.getWindow().setAttributes(layoutparams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    private void showEditFileNameDialog(ItemTagsBinding binding, TagBgm tagBgm) {
        // Any earlier rename dialog is cancelled if visible and replaced, so at most one is live
        // and its listener is bound to the row just tapped.
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new AddTagNameDialog(mContext);
        editFileNameDialog.setRenameFileSuccessListener(new AddTagNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(TagBgm tagBgm, String newName) {
                // The row text changes at once, then the content of the tag passed back by the
                // rename dialog, before the list is written out below.
                binding.title.setText(newName);

                tagBgm.setTag_content(newName);

                if (voiceBgms != null) {
                    // Saving happens only when extJson2 holds a target; with it empty the change
                    // stays in memory. The JSON is an array of every tag in voiceBgms, rewritten
                    // in full each time.
                    if (!TextUtils.isEmpty(fileItem.getExtJson2())) {
                        FileRWExtUtil.saveText(gson.toJson(voiceBgms.toArray()), fileItem.getExtJson2());
                        fileItem.setExtJson2(fileItem.getExtJson2());
                        DbManager.getInstance().update(fileItem);
                    }
                }
            }
        });
        editFileNameDialog.setFileItem(tagBgm);
        // The rename dialog opens prefilled with the row's current text, and safeHandler is passed
        // on to it.
        editFileNameDialog.show(binding.title.getText().toString(), safeHandler);
    }

    private void showDeleteDialog(TagBgm voiceBgm) {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        // As with renaming, a fresh confirmation dialog replaces any earlier one.
        deleteFileDialog = new DeleteSingleFileDialog(mContext);
        deleteFileDialog.setDeleteListener(new DeleteSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                // Removes the first tag equal to the one on the tapped row, then rebinds the
                // adapter from the shortened list.
                voiceBgms.remove(voiceBgm);
                adapter.addAll(voiceBgms);
                adapter.notifyDataSetChanged();
                if (voiceBgms != null) {
                    if (!TextUtils.isEmpty(fileItem.getExtJson2())) {
                        FileRWExtUtil.saveText(gson.toJson(voiceBgms.toArray()), fileItem.getExtJson2());
                        fileItem.setExtJson2(fileItem.getExtJson2());
                        DbManager.getInstance().update(fileItem);
                    }
                }if (voiceBgms.size() == 0) {
                    // Once the last tag is gone the empty-state text replaces the list; the
                    // broadcast that follows lets other screens reload their tag marks.
                    no_tag_layout.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }
                //通知界面更新标记列表
                BroadcastMessageMgr.getMgr(mContext).sendAppMessage("UPDATE_TAG_LIST_MARK");
            }
        });
        deleteFileDialog.show(fileItem);
        deleteFileDialog.setTitleStr("确定要删除该标记?");
        deleteFileDialog.setPositiveButton("删除");
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }

    }

    public void show(List<TagBgm> tagBgms) {
        if (mDialog != null) {
            // Appends rather than replaces, so the tags passed in join whatever voiceBgms already
            // holds; this overload leaves the visibility of the list and the empty-state view as
            // it finds them.
            voiceBgms.addAll(tagBgms);
            adapter.addAll(voiceBgms);
            mDialog.show();
        }

    }

    public void show() {
        if (mDialog != null) {
            // With no tags given, the empty-state text is shown and the list hidden.
            no_tag_layout.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            mDialog.show();
        }
    }

    public void setOnBgmSelectedListener(OnBgmSelectedListener onBgmSelectedListener) {
        this.onBgmSelectedListener = onBgmSelectedListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The ok button only closes the dialog; renames and deletes were already saved as they
            // happened.
            case R.id.ok:
                cancel();
                break;

        }
    }

    @Override
    public void onItemClick(int position, TagBgm data, View view) {

    }
}
