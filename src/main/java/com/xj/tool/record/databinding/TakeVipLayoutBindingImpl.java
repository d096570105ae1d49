/*
 * Connects the take_vip_layout views to a TakeVipModel. The constructor maps the hierarchy into an
 * indexed array, hands the views to the base class and schedules a first pass. Pending work is
 * kept as bits in mDirtyFlags, guarded by synchronizing on this: setModel and invalidateAll set
 * bits and request a rebind, and executeBindings takes and clears them. Each pass attaches the
 * model's clickedManager as the click command of the back, pay and two payment views, so replacing
 * the model replaces all four handlers together.
 */
package com.xj.tool.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xj.tool.record.R;

public class TakeVipLayoutBindingImpl extends TakeVipLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed id to slots 5 to 32 of the bindings array. Slots 0 to 4 hold the root
        // and the four views that receive click commands.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_top, 5);
        sViewsWithIds.put(R.id.coordinator, 6);
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.convenientBanner, 8);
        sViewsWithIds.put(R.id.btn_month_vip, 9);
        sViewsWithIds.put(R.id.tv_month_vip_1, 10);
        sViewsWithIds.put(R.id.tv_month_vip_1_price, 11);
        sViewsWithIds.put(R.id.tv_month_vip_4, 12);
        sViewsWithIds.put(R.id.btn_forever_vip, 13);
        sViewsWithIds.put(R.id.tv_forever_vip_1, 14);
        sViewsWithIds.put(R.id.tv_forever_vip_2, 15);
        sViewsWithIds.put(R.id.tv_forever_vip_3, 16);
        sViewsWithIds.put(R.id.tv_forever_vip_4, 17);
        sViewsWithIds.put(R.id.iv_vip_corner_2, 18);
        sViewsWithIds.put(R.id.btn_tq_mark, 19);
        sViewsWithIds.put(R.id.tv_tq_mark, 20);
        sViewsWithIds.put(R.id.tv_tq_mark_img, 21);
        sViewsWithIds.put(R.id.btn_common_mark, 22);
        sViewsWithIds.put(R.id.tv_common_mark, 23);
        sViewsWithIds.put(R.id.tv_common_mark_img, 24);
        sViewsWithIds.put(R.id.main_list, 25);
        sViewsWithIds.put(R.id.layout_bottom, 26);
        sViewsWithIds.put(R.id.coupon_hint_layout_accept, 27);
        sViewsWithIds.put(R.id.tv_accept_price, 28);
        sViewsWithIds.put(R.id.iv_ali_pay, 29);
        sViewsWithIds.put(R.id.cb_ali_pay, 30);
        sViewsWithIds.put(R.id.iv_wechat_pay, 31);
        sViewsWithIds.put(R.id.cb_wechat_pay, 32);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TakeVipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 33 slots, one for each index from 0 to 32 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TakeVipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange, which tracks nothing. Each cast index must
        // agree with sViewsWithIds, or the cast fails.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.xj.tool.record.ui.util.RippleView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            );
        // Clears the tags of the five views from slots 0 to 4, and setRootTag then tags the root
        // with this binding.
        this.btnPay.setTag(null);
        this.layoutAliPay.setTag(null);
        this.layoutWechatPay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 1 instead of OR-ing it in. That bit alone passes the
                // 0x3 test in executeBindings, so a full pass runs even when no model is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is applied. Any other id changes nothing and returns false, and a
        // value of the wrong type fails the cast.
        if (1 == variableId) {
            setModel((com.xj.tool.record.ui.activity.takevip.TakeVipModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.activity.takevip.TakeVipModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 marks the model dirty, set under the same lock that executeBindings uses to
            // read and clear the flags. The notified id 1 matches setVariable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes inside the model never start a pass; only
        // setModel or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a setModel that arrives during
        // the pass sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.activity.takevip.TakeVipModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManager = null;

        // For example, after setModel the flags are 0x1, and 0x1 & 0x3 is 1, so the handlers are
        // rebound.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    modelClickedManager = model.clickedManager;
                }

            // All four views get the same command and leading arguments; only the last differs: 6
            // for pay, 2 and 3 for the payment rows, 1 for back.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.btnPay, modelClickedManager, false, 0, 6);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.layoutAliPay, modelClickedManager, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.layoutWechatPay, modelClickedManager, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, 0, 1);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
