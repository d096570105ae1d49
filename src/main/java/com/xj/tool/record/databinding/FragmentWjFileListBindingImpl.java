/*
 * Concrete binding for fragment_wj_file_list whose only binding expression attaches
 * FileListModel's clickedManager to the clear-text icon. The constructor maps the tree, hands the
 * id'd views to the base class, clears the tags and marks the binding dirty. setModel and
 * invalidateAll set dirty bits, and executeBindings, run after requestRebind, takes and clears
 * those bits under a lock before rewiring the click.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class FragmentWjFileListBindingImpl extends FragmentWjFileListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

        @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 7 are filled by id. Slot 0 is the root and slot 1 is imgClearEdit, the only view
    // with a binding expression.
    sViewsWithIds.put(R.id.serach_layout, 2);
    sViewsWithIds.put(R.id.icon_search, 3);
    sViewsWithIds.put(R.id.search_edit, 4);
    sViewsWithIds.put(R.id.empty_view, 5);
    sViewsWithIds.put(R.id.empty_icon, 6);
    sViewsWithIds.put(R.id.list, 7);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentWjFileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size, covering slots 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentWjFileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields; no observable fields are tracked, which is why onFieldChange returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.EditText) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        );
    // The tag is cleared after mapBindings has used it to place the view in slot 1.
    this.imgClearEdit.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Dirty bit 0x2 makes the first pass set the click handler even while the model is still null.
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
    // Id 1 is the model. Other ids report false, and a value that is not a FileListModel throws
    // ClassCastException at the cast.
    if (1 == variableId) {
      setModel((com.xj.tool.record.ui.activity.voicetool.FileListModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.xj.tool.record.ui.activity.voicetool.FileListModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 records a model change; the OR keeps a pending 0x2 bit.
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
      // Copying and zeroing the flags together means changes made during this pass set new bits
      // and get their own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.xj.tool.record.ui.activity.voicetool.FileListModel model = mModel;
    // field com.xj.tool.record.ui.activity.voicetool.FileListModel.clickedManager
    com.xj.tool.record.binding.command.BindingCommand clickedManager = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // With a null model the command stays null and is still passed to the adapter.
      if (model != null) {
        // read com.xj.tool.record.ui.activity.voicetool.FileListModel.clickedManager
        clickedManager = model.clickedManager;
      }


    }
    if ((dirtyFlags & 0x3L) != 0) {
      // imgClearEdit is the single clickable view and gets the integer 2. Its meaning is decided
      // by ViewAdapter and the command.
      com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, clickedManager, false, 0, 2);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
