/*
 * Connects the file item detail screen's view tree to a FileItemDetailModel and hands the model's
 * clickManager command to 21 clickable views. The constructor calls mapBindings once, which walks
 * the root and fills a 64-slot array. Slots 0 to 21 come from views that carry binding tags, and
 * slots 22 to 63 come from the id table below. The named views from that array go to the base
 * constructor. One dirty-flag word, guarded by synchronized(this), links the methods: setModel and
 * invalidateAll set bits and request a rebind, and executeBindings reads and clears the bits
 * before attaching listeners.
 */
package com.xj.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityFileItemDetailBindingImpl extends ActivityFileItemDetailBinding  {

    /**
     * Null because the layout maps no included layouts, so mapBindings gets no include
     * information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot in the bindings array. It has 42 entries covering
     * slots 22 to 63; slots 0 to 21 are filled from binding tags instead. A slot number here must
     * match the cast of the same index in the private constructor, or the wrong view is passed on
     * and the cast throws ClassCastException.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 22);
        sViewsWithIds.put(R.id.detail_title, 23);
        sViewsWithIds.put(R.id.editor_layout, 24);
        sViewsWithIds.put(R.id.is_new, 25);
        sViewsWithIds.put(R.id.top_line, 26);
        sViewsWithIds.put(R.id.time_mark, 27);
        sViewsWithIds.put(R.id.create_time, 28);
        sViewsWithIds.put(R.id.duration, 29);
        sViewsWithIds.put(R.id.layout_content, 30);
        sViewsWithIds.put(R.id.scroll_view_record, 31);
        sViewsWithIds.put(R.id.transcriber_edit, 32);
        sViewsWithIds.put(R.id.translate_result, 33);
        sViewsWithIds.put(R.id.scroll_view_translate, 34);
        sViewsWithIds.put(R.id.translate_result_edit, 35);
        sViewsWithIds.put(R.id.layout_translate_status, 36);
        sViewsWithIds.put(R.id.translate_status_txt, 37);
        sViewsWithIds.put(R.id.translate_status_ani, 38);
        sViewsWithIds.put(R.id.time_value, 39);
        sViewsWithIds.put(R.id.txt_value_size, 40);
        sViewsWithIds.put(R.id.duration2, 41);
        sViewsWithIds.put(R.id.line_mark, 42);
        sViewsWithIds.put(R.id.layout_menus, 43);
        sViewsWithIds.put(R.id.image_one, 44);
        sViewsWithIds.put(R.id.fy_txt, 45);
        sViewsWithIds.put(R.id.fy_layout, 46);
        sViewsWithIds.put(R.id.image_two, 47);
        sViewsWithIds.put(R.id.image_three, 48);
        sViewsWithIds.put(R.id.fz_txt, 49);
        sViewsWithIds.put(R.id.fz_layout, 50);
        sViewsWithIds.put(R.id.image_four, 51);
        sViewsWithIds.put(R.id.layout_play_progress, 52);
        sViewsWithIds.put(R.id.seek_bar, 53);
        sViewsWithIds.put(R.id.progress_location, 54);
        sViewsWithIds.put(R.id.layout_play_progress_tag, 55);
        sViewsWithIds.put(R.id.seek_bar_tag, 56);
        sViewsWithIds.put(R.id.progress_location_tag, 57);
        sViewsWithIds.put(R.id.btn_convert_close, 58);
        sViewsWithIds.put(R.id.audio_transcriber_layout, 59);
        sViewsWithIds.put(R.id.audio_vip_transcriber_layout, 60);
        sViewsWithIds.put(R.id.tv_record_text_count, 61);
        sViewsWithIds.put(R.id.keyboard_top_layout, 62);
        sViewsWithIds.put(R.id.bottom_layout, 63);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Kept privately because the base class has no field for it; its only use is the click wiring
     * in executeBindings, where it gets the final argument 12.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Private for the same reason; executeBindings wires it with final argument 4.
     */
    @NonNull
    private final android.widget.ImageView mboundView18;
    /**
     * Private for the same reason; executeBindings wires it with final argument 3.
     */
    @NonNull
    private final android.widget.ImageView mboundView20;

    /**
     * 64 is the slot count, one more than the highest slot, 63, used in sViewsWithIds. mapBindings
     * fills the array in one walk of root and passes it to the private constructor.
     */
    public ActivityFileItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count is 0 because no observable fields are tracked, which matches
     * onFieldChange always returning false. Each cast must stay in the base constructor's
     * parameter order.
     */
    private ActivityFileItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.LinearLayout) bindings[59]
            ,(android.widget.LinearLayout) bindings[60]
            ,(android.widget.LinearLayout) bindings[63]
            ,(android.widget.ImageView) bindings[58]
            ,(android.widget.TextView) bindings[16]
            ,(android.widget.TextView) bindings[13]
            ,(android.widget.RelativeLayout) bindings[10]
            ,(android.widget.ImageView) bindings[5]
            ,(android.widget.ImageView) bindings[4]
            ,(android.widget.TextView) bindings[28]
            ,(android.widget.TextView) bindings[23]
            ,(android.widget.TextView) bindings[29]
            ,(android.widget.TextView) bindings[41]
            ,(android.widget.ImageView) bindings[2]
            ,(android.widget.LinearLayout) bindings[24]
            ,(android.widget.ImageView) bindings[46]
            ,(android.widget.TextView) bindings[45]
            ,(android.widget.ImageView) bindings[50]
            ,(android.widget.TextView) bindings[49]
            ,(android.widget.ImageView) bindings[21]
            ,(android.widget.ImageView) bindings[51]
            ,(android.widget.ImageView) bindings[44]
            ,(android.widget.ImageView) bindings[48]
            ,(android.widget.ImageView) bindings[47]
            ,(android.widget.ImageView) bindings[14]
            ,(android.widget.ImageView) bindings[15]
            ,(android.widget.ImageView) bindings[25]
            ,(android.widget.RelativeLayout) bindings[62]
            ,(android.widget.LinearLayout) bindings[30]
            ,(android.widget.LinearLayout) bindings[43]
            ,(android.widget.RelativeLayout) bindings[52]
            ,(android.widget.FrameLayout) bindings[55]
            ,(android.widget.LinearLayout) bindings[36]
            ,(android.view.View) bindings[42]
            ,(android.widget.ImageView) bindings[3]
            ,(android.widget.RelativeLayout) bindings[6]
            ,(android.widget.RelativeLayout) bindings[7]
            ,(android.widget.RelativeLayout) bindings[8]
            ,(android.widget.RelativeLayout) bindings[9]
            ,(android.view.View) bindings[54]
            ,(android.view.View) bindings[57]
            ,(com.xj.tool.record.ui.util.RippleView) bindings[1]
            ,(android.widget.ScrollView) bindings[31]
            ,(android.widget.ScrollView) bindings[34]
            ,(com.xj.tool.record.ui.view.VerticalSeekBar) bindings[53]
            ,(com.xj.tool.record.ui.view.volume.TagPaintView) bindings[56]
            ,(android.widget.ImageView) bindings[17]
            ,(android.widget.ImageView) bindings[19]
            ,(android.widget.RelativeLayout) bindings[27]
            ,(android.widget.RelativeLayout) bindings[39]
            ,(android.widget.RelativeLayout) bindings[22]
            ,(android.view.View) bindings[26]
            ,(com.xj.tool.record.ui.view.TranscriberEditText) bindings[32]
            ,(android.widget.RelativeLayout) bindings[33]
            ,(com.xj.tool.record.ui.view.TranscriberEditText) bindings[35]
            ,(com.airbnb.lottie.LottieAnimationView) bindings[38]
            ,(android.widget.TextView) bindings[37]
            ,(android.widget.TextView) bindings[61]
            ,(android.widget.TextView) bindings[40]
            ,(android.widget.ImageView) bindings[12]
            );
        // Clears the binding tags that mapBindings read. These 22 views, with mboundView0 and the
        // three other private views, are exactly the views in slots 0 to 21.
        this.btnFinish.setTag(null);
        this.btnReplay.setTag(null);
        this.btnToConvert.setTag(null);
        this.cancelTranslate.setTag(null);
        this.chexiao.setTag(null);
        this.editorBtn.setTag(null);
        this.handsetIcon.setTag(null);
        this.imgToLeft.setTag(null);
        this.imgToRight.setTag(null);
        this.manage.setTag(null);
        // Slot 0 is the root LinearLayout of the layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.operation1.setTag(null);
        this.operation2.setTag(null);
        this.operation3.setTag(null);
        this.operation4.setTag(null);
        this.rippleBack.setTag(null);
        this.speedIcon.setTag(null);
        this.startPauseBtn.setTag(null);
        this.vipAnimalt.setTag(null);
        // Stores this binding on the root view, so a later bind of the same view returns this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first pass. Listeners
        // are therefore attached even if no model is ever set, but the command is null in that
        // case.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2 and drops any pending 0x1 bit. Nothing is lost, because
     * executeBindings tests both bits together with the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. It locks the same monitor as setModel and
     * executeBindings, so it sees their updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 1 is accepted and routed to setModel; the cast throws if the object is not a
     * FileItemDetailModel. Any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.FileItemDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model reference is written outside the lock, and only the 0x1 bit is set inside it.
     * notifyPropertyChanged(1) tells listeners of this binding about the new model before the
     * rebind is requested.
     */
    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.FileItemDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this method never triggers a rebind. If
     * model.clickManager is replaced after setModel, the views keep the old command until setModel
     * or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are read and cleared under the lock. A setModel that runs during this pass
     * therefore sets a fresh bit and gets its own rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once, so the whole pass uses one model even if setModel runs at the same
        // time.
        com.xj.tool.record.ui.activity.FileItemDetailModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickManagerAndroidViewViewOnClickListener = null;

        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs.
        // The model is still null, so the command stays null. After setModel(m) the flags are 0x1,
        // and m.clickManager is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickManager
                    modelClickManagerAndroidViewViewOnClickListener = model.clickManager;
                }


        }
        // Each of the 21 views gets the same command with the same false and 0 arguments. Only the
        // final integer differs, and each value from 1 to 21 is used once: startPauseBtn 1,
        // rippleBack 2, manage 21.
        if ((dirtyFlags & 0x3L) != 0) {

            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnFinish, modelClickManagerAndroidViewViewOnClickListener, false, 0, 19);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnReplay, modelClickManagerAndroidViewViewOnClickListener, false, 0, 16);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnToConvert, modelClickManagerAndroidViewViewOnClickListener, false, 0, 15);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.cancelTranslate, modelClickManagerAndroidViewViewOnClickListener, false, 0, 8);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.chexiao, modelClickManagerAndroidViewViewOnClickListener, false, 0, 20);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.editorBtn, modelClickManagerAndroidViewViewOnClickListener, false, 0, 13);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.handsetIcon, modelClickManagerAndroidViewViewOnClickListener, false, 0, 11);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.imgToLeft, modelClickManagerAndroidViewViewOnClickListener, false, 0, 17);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.imgToRight, modelClickManagerAndroidViewViewOnClickListener, false, 0, 18);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.manage, modelClickManagerAndroidViewViewOnClickListener, false, 0, 21);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView11, modelClickManagerAndroidViewViewOnClickListener, false, 0, 12);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView18, modelClickManagerAndroidViewViewOnClickListener, false, 0, 4);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView20, modelClickManagerAndroidViewViewOnClickListener, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.operation1, modelClickManagerAndroidViewViewOnClickListener, false, 0, 5);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.operation2, modelClickManagerAndroidViewViewOnClickListener, false, 0, 6);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.operation3, modelClickManagerAndroidViewViewOnClickListener, false, 0, 9);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.operation4, modelClickManagerAndroidViewViewOnClickListener, false, 0, 7);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickManagerAndroidViewViewOnClickListener, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.speedIcon, modelClickManagerAndroidViewViewOnClickListener, false, 0, 10);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.startPauseBtn, modelClickManagerAndroidViewViewOnClickListener, false, 0, 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.vipAnimalt, modelClickManagerAndroidViewViewOnClickListener, false, 0, 14);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
