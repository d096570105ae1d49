/*
 * Concrete binding for the text-to-voice screen. It locates the 34 views of activity_txt_to_voice
 * once, hands 31 of them to the superclass and keeps three unnamed ImageViews itself, then wires
 * ten clickable views to the model's clickManager command. setModel, setVariable and invalidateAll
 * record what changed in mDirtyFlags under the object's lock and request a rebind. executeBindings
 * later takes and clears those flags and attaches the command again. No observable fields are
 * tracked, so only a new model or a full invalidation triggers a rebind.
 */
package com.xj.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTxtToVoiceBindingImpl extends ActivityTxtToVoiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 to 33 hold views reached by id alone. Slots 0 to 10 are the views mapBindings
        // finds through the layout's binding tags: the root plus the views that get click
        // commands.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xj.tool.record.R.id.title_layout, 11);
        sViewsWithIds.put(com.xj.tool.record.R.id.file_name_text, 12);
        sViewsWithIds.put(com.xj.tool.record.R.id.top_line, 13);
        sViewsWithIds.put(com.xj.tool.record.R.id.edit_layout, 14);
        sViewsWithIds.put(com.xj.tool.record.R.id.edit_text, 15);
        sViewsWithIds.put(com.xj.tool.record.R.id.edit_buttom_layout, 16);
        sViewsWithIds.put(com.xj.tool.record.R.id.num_ratio_text, 17);
        sViewsWithIds.put(com.xj.tool.record.R.id.buttom_layout, 18);
        sViewsWithIds.put(com.xj.tool.record.R.id.seek_layout, 19);
        sViewsWithIds.put(com.xj.tool.record.R.id.play_time, 20);
        sViewsWithIds.put(com.xj.tool.record.R.id.seek_bar, 21);
        sViewsWithIds.put(com.xj.tool.record.R.id.duration, 22);
        sViewsWithIds.put(com.xj.tool.record.R.id.layout_set, 23);
        sViewsWithIds.put(com.xj.tool.record.R.id.switch_anchor, 24);
        sViewsWithIds.put(com.xj.tool.record.R.id.switch_anchor_songs, 25);
        sViewsWithIds.put(com.xj.tool.record.R.id.bgm_text, 26);
        sViewsWithIds.put(com.xj.tool.record.R.id.bgm_text_songs, 27);
        sViewsWithIds.put(com.xj.tool.record.R.id.tv_text_material, 28);
        sViewsWithIds.put(com.xj.tool.record.R.id.btn_layout, 29);
        sViewsWithIds.put(com.xj.tool.record.R.id.img_pause, 30);
        sViewsWithIds.put(com.xj.tool.record.R.id.audition_text, 31);
        sViewsWithIds.put(com.xj.tool.record.R.id.save_layout_vip, 32);
        sViewsWithIds.put(com.xj.tool.record.R.id.cover_view, 33);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ActivityTxtToVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 34-slot array in one walk of the view tree, and the private
        // constructor only casts from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityTxtToVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the superclass parameter in the same position. For example,
        // slot 31 is auditionText, slot 0 is rootLayout and slot 1 is exitImage. Reordering still
        // compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (com.xj.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.SeekBar) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[28]
            );
        // The tags cleared here belong to exactly slots 0 to 10, the tag-located views; the
        // id-mapped views are left alone.
        this.btnBackgroundMusic.setTag(null);
        this.btnPlay.setTag(null);
        this.btnSwitchAnchor.setTag(null);
        this.btnTextSet.setTag(null);
        this.btnVoiceSet.setTag(null);
        this.exitImage.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        this.saveLayout.setTag(null);
        setRootTag(root);
        // The field initializer has set every bit by now, and invalidateAll narrows the flags to
        // 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards a pending 0x1 bit, which costs nothing because a full
                // rebind reads the model again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings or observed fields, there is pending work exactly when
            // mDirtyFlags is nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the model variable; other ids return false and change nothing.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORing keeps a pending 0x2 bit. notifyPropertyChanged(1) then informs listeners on
            // this binding before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setModel during this pass
            // sets new bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.txt2voice.TxtToVoiceModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand clickListener = null;
        // Both masks are 0x3, so either bit re-reads clickManager and rewires all ten views. For
        // example, dirtyFlags is 0x2 after construction, and 0x2 & 0x3 = 2. A null model leaves
        // clickListener null, and that null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.clickManager
                    clickListener = model.clickManager;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All ten views share one command and differ only in the trailing number, with each
            // value from 1 to 10 used once. rootLayout, the one tag-located view left out, gets no
            // click binding.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnBackgroundMusic, clickListener, false, 0, 4);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnPlay, clickListener, false, 0, 5);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnSwitchAnchor, clickListener, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnTextSet, clickListener, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnVoiceSet, clickListener, false, 0, 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.exitImage, clickListener, false, 0, 6);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView2, clickListener, false, 0, 9);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, clickListener, false, 0, 10);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView4, clickListener, false, 0, 8);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.saveLayout, clickListener, false, 0, 7);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
