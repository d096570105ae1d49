/*
 * Implements the import-audio binding: it fills the view fields from a slot array built by
 * mapBindings and puts click handlers on three views using the model's clickedManager command. Its
 * state lives in mDirtyFlags, where bit 0x1 marks a model change and bit 0x2 a full invalidation.
 * setModel and invalidateAll set bits and request a rebind; executeBindings later takes and clears
 * the bits under the object lock and reapplies the handlers. The constructor ends with
 * invalidateAll, so the first pass runs even before any model is set.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityImportAudioOtherBindingImpl extends ActivityImportAudioOtherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 12 of the bindings array; these views are found by id and
        // only exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 4);
        sViewsWithIds.put(R.id.iv_btn_title_bar_back, 5);
        sViewsWithIds.put(R.id.title_bar_text, 6);
        sViewsWithIds.put(R.id.search_view, 7);
        sViewsWithIds.put(R.id.icon_search, 8);
        sViewsWithIds.put(R.id.search_edit, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.tv_tips, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }
    /**
     * Root view at slot 0, kept private because the abstract class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 2 view with no public field; it still receives a click handler in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityImportAudioOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot array size, one past the highest slot 12; slots 0 to 3 have no entry in
        // sViewsWithIds and are found through their view tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityImportAudioOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the abstract constructor's parameter order; for example slot 1
        // becomes btnTitleBarBack and slot 3 becomes imgClearEdit.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // The tags used to locate these views are cleared once the views are captured.
        this.btnTitleBarBack.setTag(null);
        this.imgClearEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the dirty bits and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; that does no harm, since 0x2
                // alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a binding pass clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled, and a value of the wrong type there throws
        // ClassCastException; any other id returns false so the caller knows it was not applied.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.importfile.ImportFileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.importfile.ImportFileModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed, then schedules a pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setModel during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.importfile.ImportFileModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManager = null;

        // Example: after setModel(m) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // m.clickedManager is read; with a null model the command stays null and null is what the
        // views receive.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views share one command and differ only in the last int argument (2, 3 and
            // 1), which ViewAdapter receives together with the view.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnTitleBarBack, modelClickedManager, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, modelClickedManager, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView2, modelClickedManager, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
