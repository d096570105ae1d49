/*
 * Concrete binding for the web activity layout that connects the rippleBack click to the
 * clickManager command of an H5ActivityModel. The constructor maps the views by slot index, marks
 * a pending pass and requests a rebind. setModel, which setVariable also reaches, sets the model
 * flag and schedules another rebind, after which executeBindings applies the command. mDirtyFlags
 * is the only state shared between the thread that sets the model and the binding pass, so each
 * read and write of it happens inside synchronized(this).
 */
package com.xj.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xj.tool.record.R;

public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.h5_title_sub, 2);
        sViewsWithIds.put(R.id.webview, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 4 slots, one more than the highest slot
        // used (3, the webview).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order; for
        // example the TextView in slot 2 comes first. A local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.xj.tool.record.ui.util.RippleView) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run the click binding even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending model flag with 0x2. Because 0x2
                // falls inside the 0x3 mask checked in executeBindings, the click binding still
                // runs.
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
        // Id 1 is the model variable, the same id passed to notifyPropertyChanged. A value of any
        // other type throws ClassCastException, and unknown ids return false so the caller knows
        // nothing was set.
        if (1 == variableId) {
            setModel((com.xj.tool.record.webview.activity.H5ActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.webview.activity.H5ActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps any flag that is already pending.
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
            // Snapshot and clear together under the lock, so a setModel arriving during this pass
            // sets a fresh flag and schedules the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.webview.activity.H5ActivityModel mModel = this.mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickManagerJavaLangObjectJavaLangBooleanFalse = null;

        // 0x3 covers both the model flag (0x1) and the invalidate flag (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (mModel != null) {
                    // read model.clickManager
                    modelClickManagerJavaLangObjectJavaLangBooleanFalse = mModel.clickManager;
                }


                // When the model is null, the command passed is null as well.
                com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickManagerJavaLangObjectJavaLangBooleanFalse, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
