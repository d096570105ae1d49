/*
 * Binds the audio cut screen: nineteen views are collected into an array, sixteen of them go to
 * the parent fields, and three more are kept privately here. Eight clickable views are wired to
 * the model's clickedManager command. Dirty bits in one long, guarded by the object lock, record
 * whether the model was set or everything was invalidated. executeBindings takes a snapshot of the
 * bits, clears them and reattaches the listeners whenever either bit is present. No model field is
 * observed, so the views pick up a new command only after setModel or invalidateAll.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityAudioCutBindingImpl extends ActivityAudioCutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 18 are found by view id; slot 0 is the root and slots 1 to 8 are tagged
        // views, which adds up to the size of 19 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.title_edit, 10);
        sViewsWithIds.put(R.id.top_line, 11);
        sViewsWithIds.put(R.id.layout_edit_file_name, 12);
        sViewsWithIds.put(R.id.tv_file_name, 13);
        sViewsWithIds.put(R.id.clips_frame, 14);
        sViewsWithIds.put(R.id.iv_start, 15);
        sViewsWithIds.put(R.id.iv_end, 16);
        sViewsWithIds.put(R.id.start_time_txt, 17);
        sViewsWithIds.put(R.id.end_time_txt, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The root (slot 0) and slots 5 and 7 have no public field, so they are held here so they can
     * be given click commands.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public ActivityAudioCutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAudioCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot for the matching parent field, for example slot 2 for cancelBtn,
        // 14 for clipsFrame, 6 for startPauseBtn and 8 for speedIcon.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.xj.tool.record.ui.view.cut.ClipsFrameLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.xj.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.xj.tool.record.ui.util.AudioPlayButton) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags mapBindings used on the root and on the eight tagged views; views found
        // by id are left alone.
        this.cancelBtn.setTag(null);
        this.cutBtn.setTag(null);
        this.handsetIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.rippleBack.setTag(null);
        this.speedIcon.setTag(null);
        this.startPauseBtn.setTag(null);
        // The binding is stored on the root and a full rebind is requested only after all the view
        // fields are assigned, because executeBindings dereferences them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the field to exactly 0x2, replacing the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one routed, to setModel; for any other id the method returns
        // false.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.cut.CutAudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.cut.CutAudioViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: with the flags at 0x0, setting the model makes them 0x1, and 0x1 & 0x3 is
            // nonzero, so all eight listeners are reattached.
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
            // The bits are read and cleared together under the lock, so a setModel during the view
            // updates below sets a new bit and is handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.xj.tool.record.ui.activity.cut.CutAudioViewModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManager = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the command null, and that null is passed to all eight views.
            if (model != null) {
                // read model.clickedManager
                modelClickedManager = model.clickedManager;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view shares one command; the final number runs from 1 to 8 and is different
            // for each view, for instance 1 for cancelBtn and 8 for speedIcon.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.cancelBtn, modelClickedManager, false, (int) 0, (int) 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.cutBtn, modelClickedManager, false, (int) 0, (int) 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.handsetIcon, modelClickedManager, false, (int) 0, (int) 5);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, modelClickedManager, false, (int) 0, (int) 6);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView7, modelClickedManager, false, (int) 0, (int) 7);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, (int) 0, (int) 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.speedIcon, modelClickedManager, false, (int) 0, (int) 8);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.startPauseBtn, modelClickedManager, false, (int) 0, (int) 4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
