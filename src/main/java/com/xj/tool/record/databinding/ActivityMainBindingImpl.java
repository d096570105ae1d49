/*
 * Implements the main-screen binding: it fills the view fields from a slot array built by
 * mapBindings and puts click handlers on four navigation views using the model's changeTab
 * command. mDirtyFlags holds the pending work, with bit 0x1 for a new model and bit 0x2 for a full
 * invalidation. setModel and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears them under the object lock before reapplying the handlers. The constructor ends
 * with invalidateAll, so handlers are applied once even with no model.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 5 to 15; these views are located by id and exposed as plain
        // fields with no bindings.
        sViewsWithIds.put(R.id.layout_bottom, 5);
        sViewsWithIds.put(R.id.layout_bottom_view, 6);
        sViewsWithIds.put(R.id.img_nav_1, 7);
        sViewsWithIds.put(R.id.tv_nav_1, 8);
        sViewsWithIds.put(R.id.img_nav_2, 9);
        sViewsWithIds.put(R.id.tv_nav_2, 10);
        sViewsWithIds.put(R.id.img_nav_3, 11);
        sViewsWithIds.put(R.id.tv_nav_3, 12);
        sViewsWithIds.put(R.id.img_nav_4, 13);
        sViewsWithIds.put(R.id.tv_nav_4, 14);
        sViewsWithIds.put(R.id.mPager, 15);
    }
    /**
     * Root RelativeLayout at slot 0, kept private and only tagged and untagged here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot array size, one past slot 15; slots 0 to 4 have no id entry and are found
        // through their view tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor; for example slot 15 becomes the
        // IndexViewPager argument, and slots 1 to 4 become the four RelativeLayouts later reached
        // as nav1 to nav4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.xj.tool.record.viewpager.IndexViewPager) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings used to find the navigation views once they are held in
        // fields.
        this.nav1.setTag(null);
        this.nav2.setTag(null);
        this.nav3.setTag(null);
        this.nav4.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit; 0x2 alone still passes the 0x3 test, so no
                // change is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one handled; a value of the wrong type throws
        // ClassCastException, and other ids return false.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.main.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.main.MainActivityViewModel Model) {
        // Stores the model, marks bit 0x1, notifies property 1 and schedules a pass, so nothing is
        // applied to the views here directly.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0), so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock keeps a concurrent setModel from being
        // lost, since it sets a new bit and requests its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.main.MainActivityViewModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelChangeTab = null;

        // Example: right after construction the flags are 0x2, 0x2 & 0x3 is nonzero and mModel is
        // still null, so modelChangeTab stays null and null is passed for all four views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.changeTab
                    modelChangeTab = model.changeTab;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views get the same changeTab command and differ only in the last argument,
            // 0 to 3 in nav order.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.nav1, modelChangeTab, false, 0, 0);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.nav2, modelChangeTab, false, 0, 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.nav3, modelChangeTab, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.nav4, modelChangeTab, false, 0, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
