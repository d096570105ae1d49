/*
 * Wires the home page views to a HomeFragmentModel by giving its clickedManager command to eight
 * views, each with its own command id, whenever the model or the whole binding is invalidated.
 * mapBindings gathers the root, eight tag-found views in slots 1 to 8 and four id-found views in
 * slots 9 to 12. coreBg1 comes through the superclass, while the other seven tagged views are kept
 * in private fields. setModel and invalidateAll set separate dirty bits under the object's lock,
 * and executeBindings reads and clears them before it reads the model.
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
 * Binds HomeFragmentModel.clickedManager to the header entries of fragment_home.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are the views found by binding tags; views found by id follow.
        sViewsWithIds.put(R.id.collapsing_layout, 9);
        sViewsWithIds.put(R.id.convenient_banner, 10);
        sViewsWithIds.put(R.id.list, 11);
        sViewsWithIds.put(R.id.empty_view, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root at 0, the tagged views at 1 to 8 and the id views at 9 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is a tagged view typed as a RelativeLayout and passed up as coreBg1, so it is
        // both a public field and a click target.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // coreBg1 is already assigned by the superclass constructor, so only its tag needs
        // clearing here.
        this.coreBg1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // This runs last, so every field above is assigned before the first pass is scheduled.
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
        // Only id 1 (BR.model) is a variable of this layout.
        if (1 == variableId) {
            // The cast throws a ClassCastException for a value under id 1 that is not a
            // HomeFragmentModel; null passes through and clears the model.
            setModel((com.xj.tool.record.ui.fragment.home.HomeFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.xj.tool.record.ui.fragment.home.HomeFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps a pending 0x2L from invalidateAll instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // This calls the superclass requestRebind directly; while a rebind is already pending,
        // repeated requests collapse into one pass.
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
            // The copy is taken and the word zeroed under the lock, so a setModel during the pass
            // sets a new bit that causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xj.tool.record.ui.fragment.home.HomeFragmentModel model = mModel;
        com.xj.tool.record.binding.command.BindingCommand modelClickedManager = null;

        // Either bit selects the same work. With only invalidateAll, dirtyFlags is 0x2L, and 0x2L
        // & 0x3L = 0x2L is nonzero, so the model is read; a null model leaves the command null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.clickedManager
                modelClickedManager = model.clickedManager;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // 1 real-time transcriber, 2 import audio, 3 text to voice, 7 video to text, 8 video to
            // audio, 4 tool page, 9 open VIP, 5 file page.
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.coreBg1, modelClickedManager, false, 0, 1);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView2, modelClickedManager, false, 0, 2);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, modelClickedManager, false, 0, 3);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView4, modelClickedManager, false, 0, 7);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, modelClickedManager, false, 0, 8);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView6, modelClickedManager, false, 0, 4);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView7, modelClickedManager, false, 0, 9);
            com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView8, modelClickedManager, false, 0, 5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
