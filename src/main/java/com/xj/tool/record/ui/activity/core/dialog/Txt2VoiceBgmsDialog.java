/*
 * Lets the user pick a background track for text to speech, preview tracks and confirm with OK or
 * back out with Cancel. The list always starts with a type -1 placeholder meaning no music,
 * followed by the tracks passed to show. currentBgm holds the selection: the adapter's bind reads
 * it, row taps change it, and getSelectedBgm reads it when OK is tapped. Previews run through a
 * FileItemBgmPlayerMgr created on first use, whose start and stop callbacks set the item's playing
 * flag and redraw its row. Playback is stopped on row selection, OK and Cancel, and
 * setCancelable(false) keeps the back key from closing the dialog.
 */
package com.xj.tool.record.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.core.player.FileItemBgmPlayerMgr;
import com.xj.tool.record.databinding.ItemVoiceBgBinding;
import com.xj.tool.record.network.req.data.VoiceBgm;

import java.util.ArrayList;
import java.util.List;

public class Txt2VoiceBgmsDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<VoiceBgm>, FileItemBgmPlayerMgr.FilePlayModelCallback {
    private Context mContext;
    private Dialog mDialog;

    private int currentSizeFont = -1;
    private int width;
    /**
     * Kept across shows; index 0 is always the placeholder added by init, and show replaces
     * everything after it.
     */
    private List<VoiceBgm> voiceBgms = new ArrayList<>();


    private OnBgmSelectedListener onBgmSelectedListener;

    /**
     * The selection. null means the placeholder; otherwise it is matched with equals in bind and
     * getSelectedBgm.
     */
    private VoiceBgm currentBgm;

    private View content;

    private TextView okText;
    private TextView cancelText;

    RecyclerView list;
    Adapter adapter;

    /**
     * Inside this class, a simple-name call such as FileItemBgmPlayerMgr.isPlaying() resolves to
     * this field, not to the class. It stays null until the first preview.
     */
    private FileItemBgmPlayerMgr FileItemBgmPlayerMgr;


    public Txt2VoiceBgmsDialog(Context context) {
        this.mContext = context;
        width = context.getResources().getDisplayMetrics().widthPixels;
        init();
    }




    /**
     * Sets up a vertical list with a custom divider when that drawable exists. The adapter is
     * created only once and reports row taps to this dialog.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_select_online_music);
        if (null != drawable) {
            dividerItemDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        if (null == adapter) {
            adapter = new Adapter();
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);


    }


    public void init() {
        // The list is cleared first so that, after init, it holds exactly the placeholder at index
        // 0.
        voiceBgms.clear();
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_txt_to_voice_bgms, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        cancelText = content.findViewById(R.id.cancel);
        cancelText.setOnClickListener(this);
        mDialog.setCancelable(false);
        okText = content.findViewById(R.id.ok);
        okText.setOnClickListener(this);
        list = content.findViewById(R.id.list);
        initRecyclerView(list);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);


        WindowManager.LayoutParams wl = mDialog.getWindow().getAttributes();
        wl.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(wl);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);

        // first entry stands for "no background music"
        VoiceBgm voiceBgm = new VoiceBgm();
        voiceBgm.setType(-1);
        voiceBgms.add(voiceBgm);
    }

    @Override
    public void onItemClick(int position, VoiceBgm voiceBgm, View view) {
        if (null != FileItemBgmPlayerMgr && FileItemBgmPlayerMgr.isPlaying()) {
            FileItemBgmPlayerMgr.onStop();
        }
        if (adapter != null) {
            adapter.changeSelected(voiceBgm);
        }
    }



    @Override
    public void onFilePlayStop(VoiceBgm item, int position) {
        item.setPlaying(false);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(VoiceBgm item, int position) {
        item.setPlaying(true);
        adapter.notifyItemChanged(position);
    }

    /**
     * Toggles a preview. If this item is playing, it stops. Otherwise any other preview is stopped
     * first so only one plays, then this item starts. Example: row 2 playing, tap play on row 3,
     * row 2 stops, then row 3 starts.
     */
    private void playOrStop(VoiceBgm item, int position) {
        if (null != mContext && null == FileItemBgmPlayerMgr) {
            FileItemBgmPlayerMgr = new FileItemBgmPlayerMgr(mContext, this);
        }
        if (null != FileItemBgmPlayerMgr) {
            if (item.isPlaying()) {
                FileItemBgmPlayerMgr.onStop();
            } else {
                if (FileItemBgmPlayerMgr.isPlaying()) {
                    FileItemBgmPlayerMgr.onStop();
                }
                FileItemBgmPlayerMgr.onStart(item, position);
            }
        }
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

    /**
     * Replaces the tracks after the placeholder entry and passes the list to the adapter every time
     * the dialog is shown.
     */
    public void show(List<VoiceBgm> voiceBgms, VoiceBgm currentBgm) {
        if (mDialog != null) {
            this.currentBgm = currentBgm;
            // subList(1, size).clear() removes every entry after the placeholder; init guarantees
            // the list is never empty here. Example: [placeholder, A, B] shown with [C] becomes
            // [placeholder, C].
            this.voiceBgms.subList(1, this.voiceBgms.size()).clear();
            this.voiceBgms.addAll(voiceBgms);
            adapter.addAll(this.voiceBgms);
            mDialog.show();
        }
    }

    public void setOnBgmSelectedListener(Txt2VoiceBgmsDialog.OnBgmSelectedListener onBgmSelectedListener) {
        this.onBgmSelectedListener = onBgmSelectedListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            cancel();
            if (null != FileItemBgmPlayerMgr && FileItemBgmPlayerMgr.isPlaying()) {
                FileItemBgmPlayerMgr.onStop();
            }
        } else if (id == R.id.ok) {
            if (onBgmSelectedListener != null) {
                // Reports the entry matching the current selection. This can be the type -1
                // placeholder, or null if the current track is not in the list.
                onBgmSelectedListener.onBgmSelected(adapter.getSelectedBgm());
            }
            cancel();
            if (null != FileItemBgmPlayerMgr && FileItemBgmPlayerMgr.isPlaying()) {
                FileItemBgmPlayerMgr.onStop();
            }
        }
    }


    /**
     * An inner class, so it reads and writes the dialog's currentBgm and calls playOrStop.
     */
    public class Adapter extends BaseBindingAdapter<VoiceBgm, ItemVoiceBgBinding> {

        @Override
        public void bind(ItemVoiceBgBinding binding, VoiceBgm voiceBgm, int position) {
            // Selection flags are recomputed from currentBgm on every bind, so they always follow
            // currentBgm rather than earlier flag values.
            if (currentBgm == null) {
                if (position == 0) {
                    voiceBgm.setSelected(true);
                } else {
                    voiceBgm.setSelected(false);
                }
            } else {
                if (voiceBgm.equals(currentBgm)) {
                    voiceBgm.setSelected(true);
                } else {
                    voiceBgm.setSelected(false);
                }
            }
            // The placeholder row hides the size, uses a grey title and gets no play click
            // handler.
            if (voiceBgm.getType() == -1) {
                binding.btnPlay.setImageResource(R.mipmap.icon_no_bg2);
                binding.size.setVisibility(View.GONE);
                binding.title.setTextColor(Color.parseColor("#9e9e9e"));
                binding.title.setText("不使用背景音乐");
            } else {
                // The size is shown with an M appended.
                binding.size.setText(voiceBgm.getSize() + "M");
                binding.btnPlay.setImageResource(R.mipmap.file_item_play);
                binding.size.setVisibility(View.VISIBLE);
                binding.title.setTextColor(Color.parseColor("#000000"));
                binding.title.setText(voiceBgm.getTitle());
            }

            if (voiceBgm.isSelected()) {
                binding.imgCheck.setVisibility(View.VISIBLE);
            } else {
                binding.imgCheck.setVisibility(View.GONE);
            }

            if (voiceBgm.getType() != -1) {
                // The icon follows the playing flag that the player callbacks update.
                if (voiceBgm.isPlaying()) {
                    binding.btnPlay.setImageResource(R.mipmap.icon_pause_transcriber);
                } else {
                    binding.btnPlay.setImageResource(R.mipmap.file_item_play);
                }
                binding.btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playOrStop(voiceBgm, position);
                    }
                });
            }

        }


        public void changeSelected(VoiceBgm voiceBgm) {
            // Does nothing for an already selected entry. Otherwise it clears all flags, stores
            // the entry in currentBgm and redraws every row so bind sets the new flags. Picking
            // the placeholder stores that object rather than null, and getSelectedBgm still finds
            // it through equals.
            if (voiceBgm.isSelected()) {
                return;
            }
            clearSelected();
            currentBgm = voiceBgm;
            notifyDataSetChanged();
        }

        private void clearSelected() {
            for (VoiceBgm voiceBgm : getData()) {
                voiceBgm.setSelected(false);
            }
        }

        /**
         * Returns the first entry in adapter order matching currentBgm (the placeholder when there
         * is no current track), or null if none matches.
         */
        public VoiceBgm getSelectedBgm() {
            for (VoiceBgm voiceBgm : getData()) {
                if (currentBgm == null ? voiceBgm.getType() == -1 : voiceBgm.equals(currentBgm)) {
                    return voiceBgm;
                }
            }
            return null;
        }


        @Override
        public int getLayoutId() {
            return R.layout.item_voice_bg;
        }
    }

    /**
     * Receives the OK-time selection, which may be the placeholder or null.
     */
    public interface OnBgmSelectedListener {
        void onBgmSelected(VoiceBgm voiceBgm);
    }
}
