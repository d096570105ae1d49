/*
 * Binds the account screen: the inflated views are gathered into a seven-slot array and passed to
 * the parent, and then two of them, aboutUs and rippleBack, are given the model's clickedManager
 * command. State is a single long of dirty bits guarded by the object lock. setModel and
 * invalidateAll set bits and ask for a rebind, and executeBindings consumes the bits and wires the
 * listeners. Changes inside the model are not observed, so only a new setModel call or
 * invalidateAll refreshes the views.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityAccountSafeBindingImpl extends ActivityAccountSafeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by view id; slot 0 is the root and slots 1 and 2 are tagged
        // views, which is why mapBindings gets a size of 7.
        sViewsWithIds.put(R.id.layout_title_bar, 3);
        sViewsWithIds.put(R.id.title_bar_text, 4);
        sViewsWithIds.put(R.id.audio_output_format, 5);
        sViewsWithIds.put(R.id.phone_num, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes aboutUs, 5 audioOutputFormat, 3 the title bar layout, 6 phoneNum, 1
        // rippleBack and 4 the title text.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.xj.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Only the root and the two tagged views had tags for mapBindings to use; views found by
        // id need no clearing.
        this.aboutUs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        // Registers this binding on the root before the first rebind is requested, so a later bind
        // on the root finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the field to exactly 0x2, discarding both the all-ones start value and
                // any pending model bit.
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
        // Only variable id 1 is accepted, and it is routed to setModel; any other id returns false
        // without storing anything.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.account.AccountActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.account.AccountActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: after the constructor the flags are 0x2; setModel makes them 0x3, and one
            // executeBindings pass then handles both bits.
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
            // The snapshot is taken and the field zeroed under the lock, so a concurrent setModel
            // is never lost; it sets a bit that triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.xj.tool.record.ui.activity.account.AccountActivityModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManager = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // When the model is null the command is left null and passed on as null.
            if (model != null) {
                // read model.clickedManager
                modelClickedManager = model.clickedManager;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // audioOutputFormat and phoneNum get no command here. The two wired views differ only
            // in their final number, 2 and 1.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.aboutUs, modelClickedManager, false, (int) 0, (int) 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, (int) 0, (int) 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
