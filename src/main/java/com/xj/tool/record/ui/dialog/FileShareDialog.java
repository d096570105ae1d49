/*
 * Shows a bottom sheet that offers share and export actions for one recording file and forwards
 * the user's choice to a ShareSelectDialogCallback. The constructor builds the dialog once through
 * init, and show stores the FileItem that every later callback receives before it displays the
 * sheet. Taps on the horizontal item list arrive in onItemClick by position, while the three fixed
 * share buttons have their own click handlers. Every path calls back first and then cancels the
 * dialog. The three export items also post a usage report whose event name depends on the VIP
 * state.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.databinding.FileShareItemBinding;
import com.xj.tool.record.network.req.datareport.DataReportReq;

import java.util.ArrayList;
import java.util.List;

public class FileShareDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<FileShareDialog.ShareItem> {
    private View content;
    private Dialog mDialog;
    RecyclerView list;
    /**
     * Item order fixes the meaning of each position: onItemClick treats 0 as share file, 1 as
     * Word, 2 as TXT and 3 as PDF, so reordering the adds in init needs the same change there.
     */
    List<ShareItem> items = new ArrayList<>();
    TextView cancel;
    Adapter adapter;
    LinearLayout wx_share, qq_share, more_share;
    private ShareSelectDialogCallback callback;

    private Context mContext;

    /**
     * Set by show and passed unchanged to every callback; it is null until show has been called,
     * and it keeps the last file after the dialog closes.
     */
    FileItem fileItem;

    @Override
    public void onItemClick(int position, ShareItem item, View v) {
        if (position == 0) {
            if (callback != null) {
                callback.onShareSelectDialogShareFile(fileItem);
            }
            cancel();
        } else if (position == 1) {
            // Non-VIP users report the share-prefixed event name and VIP users the plain one, e.g.
            // a VIP tapping position 1 posts wordExport; the report is sent before the callback
            // and whether or not a callback is set.
            if (!ProfileApp.getInstance().isVip()) {
                DataReportReq req = new DataReportReq();
                req.postRequest("shareExportWord", "", "");
            } else {
                DataReportReq req = new DataReportReq();
                req.postRequest("wordExport", "", "");
            }
            if (callback != null) {
                callback.onShareSelectDialogRecognizeWord(fileItem);
            }
            cancel();
        } else if (position == 2) {
            if (!ProfileApp.getInstance().isVip()) {
                DataReportReq req = new DataReportReq();
                req.postRequest("shareExportTxt", "", "");
            } else {
                DataReportReq req = new DataReportReq();
                req.postRequest("txtExport", "", "");
            }
            if (callback != null) {
                callback.onShareSelectDialogRecognizeText(fileItem);
            }
            cancel();
        } else if (position == 3) {
            if (!ProfileApp.getInstance().isVip()) {
                DataReportReq req = new DataReportReq();
                req.postRequest("shareExportPdf", "", "");
            } else {
                DataReportReq req = new DataReportReq();
                req.postRequest("pdfExport", "", "");
            }
            if (callback != null) {
                callback.onShareSelectDialogRecognizePdf(fileItem);
            }
            cancel();
        }
    }

    class ShareItem {
        public int icon;
        public String text;

        public ShareItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    /**
     * Optional; without a callback every action only closes the dialog, and the export items still
     * post their report.
     */
    public void setCallback(ShareSelectDialogCallback callback) {
        this.callback = callback;
    }

    public FileShareDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Runs from the constructor; it clears items, inflates a fresh layout and creates a new
     * Dialog, so calling it again replaces the old dialog and its views rather than updating them.
     */
    public void init() {
        items.clear();
        items.add(new ShareItem(R.mipmap.icon_share_file, "分享文件"));
        items.add(new ShareItem(R.mipmap.icon_share_word, "导出Word"));
        items.add(new ShareItem(R.mipmap.icon_share_txt, "导出TXT"));
        items.add(new ShareItem(R.mipmap.icon_share_pdf, "导出PDF"));
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_file_share, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);

        list = content.findViewById(R.id.list);
        // Horizontal orientation puts the four action items in one row.
        list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        cancel = (TextView) content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        wx_share = (LinearLayout) content.findViewById(R.id.wx_share);
        wx_share.setOnClickListener(view -> onClickWeChatShareBtn(view));
        qq_share = (LinearLayout) content.findViewById(R.id.qq_share);
        qq_share.setOnClickListener(view -> onClickQQShareBtn(view));
        more_share = (LinearLayout) content.findViewById(R.id.more_share);
        more_share.setOnClickListener(view -> onClickMoreShareBtn(view));

        mDialog.setContentView(content);
        // Bottom gravity and the full display width set below make the dialog sit as a sheet along
        // the bottom edge.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        adapter = new Adapter();
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        adapter.addAll(items);

        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        // Width comes from the display in pixels, e.g. a 1080 pixel wide screen gives a 1080 pixel
        // wide dialog, whatever the theme's default width is.
        p.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(p);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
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
     * The file is stored before the dialog is shown, so any action taken while it is open receives
     * this file.
     */
    public void show(FileItem fileItem) {
        if (mDialog != null) {
            this.fileItem = fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel) {
            cancel();
        }
    }

    /**
     * Each method receives the FileItem from the latest show call, and the dialog is cancelled
     * right after the method returns.
     */
    public interface ShareSelectDialogCallback {
        /**
         * 微信分享
         */
        void onShareSelectDialogWeChat(FileItem fileItem);

        /**
         * QQ分享
         */
        void onShareSelectDialogQQ(FileItem fileItem);

        /**
         * 更多分享
         */
        void onShareSelectDialogMore(FileItem fileItem);

        /**
         * 分享Word
         */
        void onShareSelectDialogRecognizeWord(FileItem fileItem);

        /**
         * 分享Txt
         */
        void onShareSelectDialogRecognizeText(FileItem fileItem);

        /**
         * 分享Pdf
         */
        void onShareSelectDialogRecognizePdf(FileItem fileItem);

        /**
         * 分享file
         */
        void onShareSelectDialogShareFile(FileItem fileItem);
    }

    /**
     * Same order as the QQ and more buttons: the callback runs while the dialog is still showing,
     * then the dialog is cancelled.
     */
    private void onClickWeChatShareBtn(View v) {
        if (callback != null) {
            callback.onShareSelectDialogWeChat(fileItem);
        }
        cancel();
    }

    private void onClickQQShareBtn(View v) {
        if (callback != null) {
            callback.onShareSelectDialogQQ(fileItem);
        }
        cancel();
    }

    private void onClickMoreShareBtn(View v) {
        if (callback != null) {
            callback.onShareSelectDialogMore(fileItem);
        }
        cancel();
    }

    /**
     * Binds ShareItem rows to the file_share_item layout; clicks reach onItemClick through the
     * listener set on the base adapter in init.
     */
    public class Adapter extends BaseBindingAdapter<ShareItem, FileShareItemBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.file_share_item;
        }

        @Override
        public void bind(FileShareItemBinding binding, ShareItem model, int position) {
            // The label view is never shown for the share-file item. For the export items it is
            // hidden only for a user who is both logged in and VIP, so a VIP flag without login
            // still shows it. The check runs at bind time, so a change in login or VIP state
            // appears only after the rows are rebound.
            if (position == 0) {
                binding.ivBtnToTextLabel.setVisibility(View.GONE);
            } else {
                if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
                    binding.ivBtnToTextLabel.setVisibility(View.GONE);
                } else {
                    binding.ivBtnToTextLabel.setVisibility(View.VISIBLE);
                }
            }
            binding.icon.setImageResource(model.icon);
            binding.text.setText(model.text);
        }
    }
}
