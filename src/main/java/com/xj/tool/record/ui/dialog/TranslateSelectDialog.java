/*
 * Bottom-sheet picker for a translation target language, built once in the constructor from
 * dialog_translate_select with a RecyclerView of LanguageItem rows and a cancel button. It starts
 * with two default items, and show may swap in a caller's non-empty list before opening. Tapping a
 * row hands the item to the OnLanguageSelectedListener and closes the sheet. The window spans the
 * full screen width and uses the bottom_dialog_ani animation.
 */
package com.xj.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseBindingAdapter;
import com.xj.tool.record.data.bean.LanguageItem;
import com.xj.tool.record.databinding.ItemTranslateBinding;
import com.xj.tool.record.network.req.datareport.DataReportReq;

import java.util.ArrayList;
import java.util.List;

public class TranslateSelectDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<LanguageItem> {

    private Dialog mDialog;
    private View content;
    RecyclerView list;
    TextView cancel;
    Adapter adapter;
    /**
     * Backing list shared by init and show; it is cleared before each refill.
     */
    List<LanguageItem> items = new ArrayList<>();
    private Context mContext;

    public TranslateSelectDialog(Context context)
    {
        this.mContext = context;
        init();
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageItem selectedLanguage);
    }
    @Override
    public void onItemClick(int position, LanguageItem languageItem, View view) {
        // For users who are not VIP, positions 0 and 1 each post a data report event with empty
        // extra fields; other positions and VIP users do nothing.
        if (position == 0){
            if (!ProfileApp.getInstance().isVip()){
                DataReportReq dataReportReq = new DataReportReq();
                dataReportReq.postRequest("transcriberTranslateChinese","","");
            }

        } else if (position == 1){
            if (!ProfileApp.getInstance().isVip()){
                DataReportReq dataReportReq = new DataReportReq();
                dataReportReq.postRequest("transcriberTranslateEnglish","","");
            }
        }
    }

    private OnLanguageSelectedListener languageSelectedListener;

    public void setLanguageSelectedListener(OnLanguageSelectedListener languageSelectedListener) {
        this.languageSelectedListener = languageSelectedListener;
    }


    public class Adapter extends BaseBindingAdapter<LanguageItem, ItemTranslateBinding> {

        @Override
        public void bind(ItemTranslateBinding viewDataBinding, LanguageItem languageItem, int i) {
            viewDataBinding.name.setText(languageItem.getTitle());
        }
        @Override
        public int getLayoutId() {
            return R.layout.item_translate;
        }
    }


    public void init(){

        items.clear();
        // Default rows, still shown when show is called with null or an empty list.
        items.add(new LanguageItem("1","翻译成英文"));
        items.add(new LanguageItem("2","翻译成中文"));

        // Inflated with a null parent because the dialog supplies its own window, so layout params
        // on the root tag are not applied.
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_translate_select, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);


        list = content.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));

        cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);


        adapter = new Adapter();
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        adapter.addAll(items);

        // Row taps report the chosen LanguageItem and close the sheet; with no selection listener
        // set, a tap leaves the sheet open.
        adapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageItem item, View view) {
                if (languageSelectedListener != null) {
                    languageSelectedListener.onLanguageSelected(item);
                    cancel();
                }
            }
        });


        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Width is the full display width in pixels, e.g. 1080 on a 1080-px-wide screen, so the
        // sheet spans edge to edge.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);

    }
    /**
     * Returns false when no dialog exists.
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel()
    {
        if(mDialog!= null)
        {
            // Dialog.cancel fires any cancel listener and then dismisses.
            mDialog.cancel();
        }
    }


    public void show(List<LanguageItem> items1) {
        if(mDialog !=null) {

            // 检查 items1 是否为 null
            if (items1 != null && items1.size() > 0) {
                // 如果 items1 不为空，并且包含至少一个元素，则更新 items
                Log.e("check_null","is not null");
                // items is replaced wholesale, e.g. a three-item list replaces the two defaults,
                // and is then handed to the adapter; null or empty input leaves the adapter as it
                // is.
                items.clear();
                items.addAll(items1);

                adapter.addAll(items);
            }

            // 显示对话框
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener.
        if (v.getId() == R.id.cancel){
            cancel();
        }
    }
}
