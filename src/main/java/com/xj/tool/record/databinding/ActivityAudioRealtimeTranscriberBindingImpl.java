/*
 * Connects a RealTimeTranscriberModel to the real-time transcriber screen. Setting the model or
 * invalidating everything raises a dirty bit and requests a rebind. executeBindings later reads
 * model.clickedManager and hands that one command to eight clickable views. The constructor
 * locates all 22 views through mapBindings, passes them to the base class in field order, and
 * schedules a first full bind. mDirtyFlags, guarded by synchronizing on this, is the only state
 * shared between the setters and the binding pass.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityAudioRealtimeTranscriberBindingImpl extends ActivityAudioRealtimeTranscriberBinding {

    /**
     * This layout includes no other layouts, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, filling slots 9 to 21. Slot 0 holds
        // the root, and slots 1 to 8 hold the eight views that receive click commands.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.title_edit, 10);
        sViewsWithIds.put(R.id.layout_content, 11);
        sViewsWithIds.put(R.id.scroll_view_record, 12);
        sViewsWithIds.put(R.id.transcriber_edit, 13);
        sViewsWithIds.put(R.id.tv_record_text_count, 14);
        sViewsWithIds.put(R.id.low_voice_txt, 15);
        sViewsWithIds.put(R.id.bottom_layout, 16);
        sViewsWithIds.put(R.id.volume_view, 17);
        sViewsWithIds.put(R.id.transcriber_ticker, 18);
        sViewsWithIds.put(R.id.scene_name, 19);
        sViewsWithIds.put(R.id.cb_record_btn, 20);
        sViewsWithIds.put(R.id.recoard_animal, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These clickable views are not in the id table and have no public field, so they are held
     * here to receive click commands.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ActivityAudioRealtimeTranscriberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 slots cover indexes 0 to 21; the highest index is recoard_animal at 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityAudioRealtimeTranscriberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable model fields are tracked, which is why
        // onFieldChange always returns false. Each cast reads the slot given by the id table or by
        // the clickable-view numbering.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.xj.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.xj.tool.record.ui.view.EditTextView) bindings[10]
            , (com.xj.tool.record.ui.view.TranscriberEditText) bindings[13]
            , (com.xj.tool.record.ui.view.TranscriberTickerText) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (com.xj.tool.record.ui.view.volume.VoiceLineWaveView) bindings[17]
            );
        // Clears the tags on the bound views and on the root after lookup. setRootTag then stores
        // this binding on the root view, so a later bind call on that view can find it.
        this.btnAddTag.setTag(null);
        this.editTitle.setTag(null);
        this.ivRecordBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rippleBack.setTag(null);
        this.saveBtn.setTag(null);
        this.takeVip.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until it runs, no view has had a click command set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0x2. That bit and the model bit 0x1
                // both fall inside the 0x3 mask tested in executeBindings, so either one
                // re-applies the click commands.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, which holds from construction until the first
     * executeBindings clears the flags.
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
     * Accepts only variable id 1, the same id setModel passes to notifyPropertyChanged. Any other
     * id leaves state untouched and returns false. An object of the wrong type for id 1 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.core.model.RealTimeTranscriberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field before raising the dirty bit, so any bind triggered by the request below
     * reads the new model. Null is allowed; the next pass then hands a null command to each view.
     */
    public void setModel(@Nullable com.xj.tool.record.ui.activity.core.model.RealTimeTranscriberModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pending binding work. Because the 0x3 mask covers both the model bit and the
     * invalidate bit, either setModel or invalidateAll leads to the click commands being
     * re-applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. A setModel that arrives during the pass
            // therefore sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.core.model.RealTimeTranscriberModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand clickedManagerModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the command stays null, and that null is what each view
                // receives below.
                if (model != null) {
                    // read model.clickedManager
                    clickedManagerModel = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All eight views share one command object. Only the last integer differs between
            // them, and each value from 1 to 8 appears exactly once.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnAddTag, clickedManagerModel, false, 0, 8);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.editTitle, clickedManagerModel, false, 0, 5);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.ivRecordBtn, clickedManagerModel, false, 0, 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, clickedManagerModel, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, clickedManagerModel, false, 0, 6);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, clickedManagerModel, false, 0, 4);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.saveBtn, clickedManagerModel, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.takeVip, clickedManagerModel, false, 0, 7);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
