/*
 * Binds an AudioModel to the audio tool screen, where only the RippleView back control takes data.
 * Setting the model or invalidating everything raises a dirty bit and requests a rebind.
 * executeBindings then gives model.clickedManager to that control. The constructor resolves six
 * slots through mapBindings: slot 0 is the root, slot 1 is the back control, and slots 2 to 5 come
 * from the id table. It then schedules a first bind. mDirtyFlags, guarded by synchronizing on
 * this, is the state shared by the setters and the binding pass.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityAudioToolBindingImpl extends ActivityAudioToolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 2 to 5. The root at slot 0 and rippleBack at slot 1 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.audio_tool_title, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAudioToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots cover indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAudioToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no model field is observed and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.xj.tool.record.ui.util.RippleView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the root and on the back control after lookup. setRootTag then stores
        // this binding on the root view.
        this.rippleBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2. That bit and 0x1 from setModel both
                // fall inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first binding pass clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only id 1, the same id setModel passes to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.voicetool.AudioModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.xj.tool.record.ui.activity.voicetool.AudioModel Model) {
        // Stores the model before raising bit 0x1, so the requested rebind sees it. Null is
        // accepted.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a model set during the pass raises a
            // new bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.voicetool.AudioModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand clickedManagerModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the command null, and that null is what the back control
                // then receives.
                if (model != null) {
                    // read model.clickedManager
                    clickedManagerModel = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The final integer 2 is the only value specific to this view passed along with the
            // shared command.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, clickedManagerModel, false, 0, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
