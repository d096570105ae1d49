/*
 * Binds the profile page's click command to its seven tappable rows. setModel stores the model,
 * raises the model dirty bit and schedules a rebind, while invalidateAll raises a separate
 * full-rebind bit. On the next pass executeBindings takes and clears the bits under the lock and
 * reads clickedManager from the model once. It then hands that same command to every row with a
 * row-specific number. No property of the model is observed, so replacing clickedManager inside a
 * model already set is not picked up until setModel or invalidateAll runs again.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

/**
 * Binds MineFragmentModel.clickedManager to the user header, the VIP card and the menu rows.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are the views found by binding tags; views found by id follow.
        sViewsWithIds.put(R.id.iv_user_image, 8);
        sViewsWithIds.put(R.id.tv_user_id, 9);
        sViewsWithIds.put(R.id.tv_vip_time, 10);
        sViewsWithIds.put(R.id.btn_open_vip, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: root at 0, the seven tagged rows at 1 to 7, and the four id-mapped views at 8
        // to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five public views come from mixed slots (VIP button 11, avatar 8, VIP card 2, user
        // id 9, VIP time 10), matching the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The VIP card is the tagged view at slot 2, so its tag is cleared like those of the other
        // tagged views at slots 1 to 7.
        this.layoutOpenVip.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2, the full-rebind bit; executeBindings treats it the same as a
            // model change because it tests the mask 0x3.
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
        // Only id 1 (BR.model) is a variable of this layout.
        if (1 == variableId) {
            // A value that is not a MineFragmentModel throws ClassCastException here rather than
            // returning false.
            setModel((com.xj.tool.record.ui.fragment.mine.MineFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.fragment.mine.MineFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Ors in bit 0x1 so a pending full rebind is kept; notifyPropertyChanged(1) then tells
            // listeners of this binding that the model property changed.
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
            // Copying and zeroing the flags in one locked step means a setModel arriving during
            // the pass raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.fragment.mine.MineFragmentModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManager = null;

        // Example: after setModel(m) the flags are 0x1, 0x1 & 0x3 is nonzero, and m.clickedManager
        // is read; after setModel(null) the command stays null and null is passed to every row.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.clickedManager
                modelClickedManager = model.clickedManager;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 1 login, 6 VIP, 2 help, 3 feedback, 4 customer service, 7 invoice, 5 settings.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView1, modelClickedManager, false, 0, 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.layoutOpenVip, modelClickedManager, false, 0, 6);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, modelClickedManager, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView4, modelClickedManager, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, modelClickedManager, false, 0, 4);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView6, modelClickedManager, false, 0, 7);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView7, modelClickedManager, false, 0, 5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
