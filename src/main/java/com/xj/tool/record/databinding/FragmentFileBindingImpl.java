/*
 * Connects the file page layout to a FileFragmentModel. Setting the model marks flag 0x1L and
 * schedules a pass, and executeBindings then hands the model's clickedManager command to three
 * views, each with its own command id. The views reached by binding tags (two text buttons and
 * imgClearEdit) sit in slots 1 to 3, and the id-only views sit in slots 4 to 10; mapBindings
 * collects them all once. The dirty word has two bits, model (0x1L) and full invalidation (0x2L),
 * and either one makes the pass rebind all three click handlers.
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
 * Binds FileFragmentModel.clickedManager to the import, batch and clear-search buttons of
 * fragment_file.
 */
public class FragmentFileBindingImpl extends FragmentFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the views found by binding tags; views found by id follow.
        sViewsWithIds.put(R.id.title_top, 4);
        sViewsWithIds.put(R.id.numbers, 5);
        sViewsWithIds.put(R.id.serach_layout, 6);
        sViewsWithIds.put(R.id.icon_search, 7);
        sViewsWithIds.put(R.id.search_edit, 8);
        sViewsWithIds.put(R.id.list, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the root at 0, the tagged views at 1 to 3 and the id views at 4 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // imgClearEdit is a superclass field filled from slot 3, so its binding tag is cleared
        // through that field rather than through a private mboundView field.
        this.imgClearEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2L is a separate bit from the model's 0x1L, so a pass after invalidateAll still
            // reads mModel even when setModel was never called.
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
            setModel((com.xj.tool.record.ui.fragment.file.FileFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.fragment.file.FileFragmentModel Model) {
        // mModel is stored before the flag is set and the rebind is requested, so the scheduled
        // pass reads the new model; a null model makes the next pass give
        // ViewAdapter.onClickCommand a null command.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies listeners of property id 1, the same id that setVariable accepts for the
        // model.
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
            // The flags are copied and zeroed under the lock, so a setModel that runs during this
            // pass sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.fragment.file.FileFragmentModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManager = null;

        // 0x3L tests both bits. For example, after setModel alone dirtyFlags is 0x1L, and 0x1L &
        // 0x3L = 1, so the command is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.clickedManager
                modelClickedManager = model.clickedManager;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 1 import audio, 3 batch handling, 2 clear the search.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView1, modelClickedManager, false, 0, 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView2, modelClickedManager, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, modelClickedManager, false, 0, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
