/*
 * Binds the file manager layout only to locate its views, with no model and no listeners.
 * mapBindings fills eight slots: slot 0 from the root LinearLayout's tag and slots 1 to 7 from the
 * id table. The constructor passes slots 1 to 7 to the base class. The dirty flag only marks the
 * first pass as pending, and executeBindings just clears it.
 */
package com.xj.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class ActivityFileManagerBindingImpl extends ActivityFileManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 1 to 7. Slot 0 is the tagged root, so the total passed to
     * mapBindings is 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title_edit, 3);
        sViewsWithIds.put(R.id.tv_root_directory, 4);
        sViewsWithIds.put(R.id.horizontalScrollView, 5);
        sViewsWithIds.put(R.id.radio_group, 6);
        sViewsWithIds.put(R.id.file_list_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFileManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFileManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(com.xj.tool.record.ui.util.RippleView) bindings[2]
            ,(android.widget.ListView) bindings[7]
            ,(android.widget.HorizontalScrollView) bindings[5]
            ,(android.widget.RadioGroup) bindings[6]
            ,(android.widget.RelativeLayout) bindings[1]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root; its binding tag is cleared once it has been mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so binding the same view again returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single bit, 0x1, is enough because there is no model bit to track.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
     * Returns true for any id and stores nothing, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Has nothing to bind. Clearing the flags makes hasPendingBindings return false until
     * invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
