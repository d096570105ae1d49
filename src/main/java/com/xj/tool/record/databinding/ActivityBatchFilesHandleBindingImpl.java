/*
 * Binds the batch-files layout to a BatchFilesModel. The constructor finds the layout's 14 views
 * once; after that, each rebind passes the model's clickedManager command to three views through
 * ViewAdapter.onClickCommand. Two dirty bits, guarded by the object lock, drive the rebinds:
 * setModel sets 0x1, invalidateAll sets 0x2, and executeBindings reads and clears both. The
 * constructor ends with invalidateAll, so the first pass runs even if setModel is never called,
 * and that pass binds a null command.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.xj.tool.record.R;

public class ActivityBatchFilesHandleBindingImpl extends ActivityBatchFilesHandleBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 4 to 13 of the bindings array. Slots 0 to 3 have no entry here,
        // so mapBindings finds those views by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.select_all, 5);
        sViewsWithIds.put(R.id.select_all_txt, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.recycler_view_empty, 8);
        sViewsWithIds.put(R.id.img_no_file, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
        sViewsWithIds.put(R.id.list, 11);
        sViewsWithIds.put(R.id.layout_bottom_view, 12);
        sViewsWithIds.put(R.id.unenable, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 and mboundView3 are kept only so executeBindings can give them the click
     * command; mboundView0 only has its tag cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityBatchFilesHandleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each index from 0 to 13 that the
        // private constructor reads. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBatchFilesHandleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local observable field count and hands the views over by slot. Each cast
        // must match the view type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[13]
            );
        // Clears the tags on the four views that mapBindings found by tag (slots 2, 0, 1 and 3),
        // now that each one is stored in a field.
        this.btnTitleBarCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Attaches this binding to the root view so the library can look the binding up from that
        // view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, so a pending 0x1 bit is dropped. That does no
                // harm, because 0x2 on its own already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still queued; no other state is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and it goes to setModel, where a value that is not a
        // BatchFilesModel throws a ClassCastException. Any other id stores nothing and returns
        // false.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.file.BatchFilesModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.xj.tool.record.ui.activity.file.BatchFilesModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 bit. For example, setModel right after construction gives 0x2
            // | 0x1 = 0x3, which still needs only one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed to super is 0), so this never
        // marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setModel that lands during this pass sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.file.BatchFilesModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand clickedManagerAndroidViewViewOnClickCommand = null;

        // The 0x3 mask covers both bits, so a new model or a full invalidate rebinds all three
        // click commands. With neither bit set, the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the command stays null, and null is what each of the three
                // views receives.
                if (model != null) {
                    // read model.clickedManager
                    clickedManagerAndroidViewViewOnClickCommand = model.clickedManager;
                }


                // read com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(model.clickedManager, false, 0)
                com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnTitleBarCancel, clickedManagerAndroidViewViewOnClickCommand, false, 0, 1);
                // All three views get the same command and the same false and 0 arguments. Only
                // the trailing argument differs: 1 for btnTitleBarCancel, 2 for mboundView1 and 3
                // for mboundView3.
                com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView1, clickedManagerAndroidViewViewOnClickCommand, false, 0, 2);
                com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, clickedManagerAndroidViewViewOnClickCommand, false, 0, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
