/*
 * Concrete binding for the about screen: it collects the inflated views into a seven-slot array,
 * hands them to the parent fields, and wires three clickable views to the model's clickedManager
 * command. A long of dirty bits records what has changed. setModel and invalidateAll set bits and
 * request a rebind; executeBindings later reads and clears those bits under the object lock before
 * it touches any view. No model field is observed, so a replaced clickedManager reaches the views
 * only when setModel or invalidateAll runs again.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 6 are found by view id; slots 0 to 3 are the root and the tagged views.
        // Together they account for the array size 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 4);
        sViewsWithIds.put(R.id.title_bar_text, 5);
        sViewsWithIds.put(R.id.tv_app_version, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot index decides which field each view lands in: slot 3 is the private-link
        // button, slot 2 the protocol button and slot 1 the back ripple.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.xj.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnPrivateLink.setTag(null);
        this.btnServerProtocol.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        // Stores this binding on the root so bind on the same view returns it. invalidateAll comes
        // last because executeBindings reads the fields assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit, including the all-ones start value, leaving only the
                // invalidate-all bit 0x2.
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
        // Any id other than 1 is refused with false; a model of the wrong type fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.about.AboutActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.about.AboutActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: flags of 0x0 become 0x1, and 0x1 & 0x3 is nonzero, so the next
            // executeBindings rewires the click listeners.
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
            // Because the bits are copied and then zeroed inside the lock, a setModel that arrives
            // during the view updates sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.xj.tool.record.ui.activity.about.AboutActivityModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManager = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // When the model is null the command stays null, and null is what each view below
            // receives.
            if (model != null) {
                // read model.clickedManager
                modelClickedManager = model.clickedManager;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views get the same command; only the final number differs (3, 2 and 1).
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnPrivateLink, modelClickedManager, false, (int) 0, (int) 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnServerProtocol, modelClickedManager, false, (int) 0, (int) 2);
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
