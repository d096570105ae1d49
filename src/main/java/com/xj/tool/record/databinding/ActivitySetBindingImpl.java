/*
 * Implements the settings-screen binding: it fills the view fields from a slot array built by
 * mapBindings and puts click handlers on five views using the model's clickedManager command.
 * mDirtyFlags holds pending work, with 0x1 for a new model and 0x2 for a full invalidation.
 * setModel and invalidateAll set bits and schedule a pass, and executeBindings clears the bits
 * under the object lock and reapplies every handler. audioOutputFormat and itemOnlyWifiEnable are
 * id-only views and receive no handler in this class.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivitySetBindingImpl extends ActivitySetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 6 to 10, which are exposed as fields without bindings.
        sViewsWithIds.put(R.id.layout_title_bar, 6);
        sViewsWithIds.put(R.id.title_bar_text, 7);
        sViewsWithIds.put(R.id.audio_output_format, 8);
        sViewsWithIds.put(R.id.item_only_wifi_enable, 9);
        sViewsWithIds.put(R.id.tv_only_wifi_enable, 10);
    }
    /**
     * Root LinearLayout at slot 0, private because the abstract class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot array size, one past slot 10; slots 0 to 5 are found through their view
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must follow the parent constructor; for example slot 1 becomes rippleBack and slot
        // 3 becomes cbShowWifi.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.xj.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Tags that located the bound views are reset once the views are stored.
        this.aboutUs.setTag(null);
        this.accountSecurity.setTag(null);
        this.cbShowWifi.setTag(null);
        this.exitLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass binds even with no model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites a pending 0x1; harmless, because 0x2 also passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and the wrong type throws ClassCastException; other ids
        // return false.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.setting.SetingActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.setting.SetingActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (count 0), so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a concurrent setModel from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.setting.SetingActivityModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManager = null;

        // Example: setModel(m) leaves 0x1, and 0x1 & 0x3 is nonzero, so m.clickedManager is read;
        // a null model leaves the command null for all five views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One command is shared by all five views; the last argument differs per view (3, 2,
            // 4, 5, 1) and reaches ViewAdapter with the view.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.aboutUs, modelClickedManager, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.accountSecurity, modelClickedManager, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.cbShowWifi, modelClickedManager, false, 0, 4);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.exitLayout, modelClickedManager, false, 0, 5);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
