/*
 * Binds the audio import layout to an ImportFileModel and gives the model's clickedManager command
 * to three views. mapBindings fills 14 slots. Slot 0 is the root RelativeLayout, slot 1 is
 * rippleBack, slot 2 is a private LinearLayout and slot 3 is imgClearEdit, all found by their
 * binding tags. Slots 4 to 13 come from the id table. setModel and invalidateAll set dirty bits
 * under a lock and request a rebind, and executeBindings clears the bits and wires the clicks.
 */
package com.xj.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityImportAudioBindingImpl extends ActivityImportAudioBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 4 to 13. Each slot must match the cast with the same index in the private
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.view_layout, 5);
        sViewsWithIds.put(R.id.serach_layout, 6);
        sViewsWithIds.put(R.id.icon_search, 7);
        sViewsWithIds.put(R.id.search_edit, 8);
        sViewsWithIds.put(R.id.view2_layout, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.view3_layout, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
        sViewsWithIds.put(R.id.tv_tips, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Private because the base class exposes no field for it; it exists only to receive the click
     * command with final argument 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityImportAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityImportAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.ImageView) bindings[7]
            ,(android.widget.ImageView) bindings[3]
            ,(com.xj.tool.record.ui.util.RippleView) bindings[1]
            ,(android.widget.EditText) bindings[8]
            ,(android.widget.RelativeLayout) bindings[6]
            ,(com.google.android.material.tabs.TabLayout) bindings[10]
            ,(android.widget.RelativeLayout) bindings[4]
            ,(android.widget.TextView) bindings[13]
            ,(android.view.View) bindings[9]
            ,(android.view.View) bindings[11]
            ,(android.view.View) bindings[5]
            ,(androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // Clears the binding tags of the four slot 0 to 3 views once they have been mapped.
        this.imgClearEdit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, which attaches listeners with a null
        // command if no model is set yet.
        invalidateAll();
    }

    /**
     * Sets exactly 0x2. A dropped 0x1 bit does not matter, because executeBindings checks the 0x3
     * mask as a whole.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 1 is accepted and goes to setModel, whose cast throws for any other type. Other ids
     * return false with no change.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.importfile.ImportFileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock and the 0x1 bit inside it. notifyPropertyChanged(1)
     * reports the new model before the rebind is requested.
     */
    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.importfile.ImportFileModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so replacing model.clickedManager later does not rebind
     * until setModel or invalidateAll runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are snapshotted and cleared under the lock, so a setModel arriving during the pass
     * sets a new bit and triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.importfile.ImportFileModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManagerAndroidViewViewOnClickListener = null;

        // Example: after setModel(m) the flags are 0x1, and 0x1 & 0x3 = 1, so m.clickedManager is
        // read. Right after the constructor the flags are 0x2 with a null model, so the command
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickedManager
                    modelClickedManagerAndroidViewViewOnClickListener = model.clickedManager;
                }


        }
        // All three views share one command, with final integers 3, 1 and 2. That integer is the
        // only argument that differs between the calls.
        if ((dirtyFlags & 0x3L) != 0) {

            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, modelClickedManagerAndroidViewViewOnClickListener, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView2, modelClickedManagerAndroidViewViewOnClickListener, false, 0, 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManagerAndroidViewViewOnClickListener, false, 0, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
