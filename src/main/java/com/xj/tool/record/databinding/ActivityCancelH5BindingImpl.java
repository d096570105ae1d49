/*
 * Binds the activity_cancel_h5 layout to a CancelAccountActivityModel. The constructor locates
 * nine views, by id or by tag; after that, each rebind hands the model's clickedManager command to
 * four views through ViewAdapter.onClickCommand. setModel sets dirty bit 0x1, invalidateAll sets
 * 0x2, and executeBindings reads and clears both under the object lock. The constructor's
 * invalidateAll guarantees one pass even with no model, and that pass binds a null command.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.xj.tool.record.R;

public class ActivityCancelH5BindingImpl extends ActivityCancelH5Binding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 5 to 8 only. The views in slots 0 to 4 are found by their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 5);
        sViewsWithIds.put(R.id.iv_btn_title_bar_back, 6);
        sViewsWithIds.put(R.id.title_bar_text, 7);
        sViewsWithIds.put(R.id.webview, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityCancelH5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCancelH5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This slot order decides which view each field holds. Slot 1 becomes btnTitleBarBack,
        // slot 8 webview, slot 4 yyCheck and slot 2 zhuxiaoBtn; slots 5, 6 and 7 fill the title
        // bar fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.webkit.WebView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the five views found by tag (slots 1, 0, 3, 4 and 2) once each is
        // stored in a field.
        this.btnTitleBarBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.yyCheck.setTag(null);
        this.zhuxiaoBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit. That does no harm, because 0x2 alone still
                // passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, meaning a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and a value that is not a CancelAccountActivityModel throws a
        // ClassCastException in the cast. Any other id leaves the binding unchanged and returns
        // false.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.cancelaccount.CancelAccountActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.xj.tool.record.ui.activity.cancelaccount.CancelAccountActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 bit. For example, calling setModel right after construction
            // gives 0x3, which still triggers a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setModel during this pass schedules a
        // new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.cancelaccount.CancelAccountActivityModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand clickedManagerAndroidViewViewOnClickCommand = null;

        // Either dirty bit rebinds all four click commands; with no bit set, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the command null, and that null reaches all four views.
                if (model != null) {
                    // read model.clickedManager
                    clickedManagerAndroidViewViewOnClickCommand = model.clickedManager;
                }


                // read com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(model.clickedManager, false, 0)
                com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnTitleBarBack, clickedManagerAndroidViewViewOnClickCommand, false, 0, 1);
                // Every call passes the same command with false and 0. The trailing argument is 1
                // for btnTitleBarBack, 3 for both mboundView3 and yyCheck, and 2 for zhuxiaoBtn.
                com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, clickedManagerAndroidViewViewOnClickCommand, false, 0, 3);
                com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.yyCheck, clickedManagerAndroidViewViewOnClickCommand, false, 0, 3);
                com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.zhuxiaoBtn, clickedManagerAndroidViewViewOnClickCommand, false, 0, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
