/*
 * Binds the SMS login screen's views to a SmsLoginActivityModel so that taps on its buttons,
 * checkbox and text links all go to the model's clickedManager command. A model set through
 * setVariable or setModel, or a call to invalidateAll, sets a bit in mDirtyFlags under the
 * object's lock and requests a rebind. executeBindings later takes and clears those bits and
 * attaches the command to every clickable view again. The dirty flags are the only state the
 * setters and executeBindings share.
 */
package com.xj.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xj.tool.record.ui.activity.login.SmsLoginActivityModel;

public class ActivitySmsLoginBindingImpl extends ActivitySmsLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 10 to 13 of the 14 that
        // mapBindings fills; the lower slots come from views the layout tags for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.xj.tool.record.R.id.tv_slogan_1, 10);
        sViewsWithIds.put(com.xj.tool.record.R.id.edit_phone_num, 11);
        sViewsWithIds.put(com.xj.tool.record.R.id.layout_sms_ver_code, 12);
        sViewsWithIds.put(com.xj.tool.record.R.id.edit_sms_ver_code, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ActivitySmsLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySmsLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; a slot in the wrong
        // position fails with a ClassCastException or binds the wrong view. The 0 is the count of
        // observable local fields, which matches onFieldChange tracking none.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.btnGetSmsCode.setTag(null);
        this.btnLogin.setTag(null);
        this.btnOneKeyLogin.setTag(null);
        this.btnTitleBarBack.setTag(null);
        this.cbProtocol.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.tvUserProtocol.setTag(null);
        setRootTag(root);
        // Field initializers have already run at this point, so this replaces the all-ones start
        // value of mDirtyFlags with the single full-rebind bit and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 1 is the only one handled; any other id returns false and changes no state.
        if (1 == variableId) {
            setModel((SmsLoginActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SmsLoginActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed, and it is ORed in so that a pending full-rebind
            // bit survives.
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
            // The flags are copied and zeroed in one locked step, so a setModel that arrives
            // during this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.login.SmsLoginActivityModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand clickListener = null;
        // The mask 0x3 covers both bits, so a new model (0x1) and invalidateAll (0x2) both re-read
        // the command. For example, after setModel alone dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so
        // this block runs. A null model leaves clickListener null, and that null is passed to
        // every view below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.clickedManager
                    clickListener = model.clickedManager;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view gets the same command and differs only in the trailing number. cbProtocol
            // and the unnamed views in slots 5 and 7 share the value 7, so those three are wired
            // identically.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnGetSmsCode, clickListener, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnLogin, clickListener, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnOneKeyLogin, clickListener, false, 0, 4);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnTitleBarBack, clickListener, false, 0, 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.cbProtocol, clickListener, false, 0, 7);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, clickListener, false, 0, 7);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView7, clickListener, false, 0, 7);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.tvPrivacyPolicy, clickListener, false, 0, 6);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.tvUserProtocol, clickListener, false, 0, 5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
