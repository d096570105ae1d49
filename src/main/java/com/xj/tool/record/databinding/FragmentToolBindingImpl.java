/*
 * Concrete binding for fragment_tool that wires one click command from ToolFragmentModel to eight
 * views. The constructor maps the view tree into an array, passes the views with ids to the base
 * class, clears the tags of the bound views and marks the whole binding dirty. setModel stores the
 * model and sets a dirty bit. executeBindings runs after requestRebind: it reads and clears the
 * dirty bits under a lock, then, if either bit was set, passes the model's clickedManager to
 * ViewAdapter.onClickCommand once for each clickable view.
 */
package com.xj.tool.record.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.R;

public class FragmentToolBindingImpl extends FragmentToolBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

        @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: slots 9 to 14 are filled by id. Slots 0 to 8,
    // which no id maps to, hold the root and the views this class writes to.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_top, 9);
    sViewsWithIds.put(R.id.btn_open_vip, 10);
    sViewsWithIds.put(R.id.hot_tool_layout, 11);
    sViewsWithIds.put(R.id.tv_hot_recommend, 12);
    sViewsWithIds.put(R.id.layout_vip_description, 13);
    sViewsWithIds.put(R.id.voice_tool_many, 14);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * mboundView2 to mboundView8 are absent from the id map and from the base class, so only this
   * class holds them, and only to attach click commands.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.LinearLayout mboundView3;
  @NonNull
  private final android.widget.LinearLayout mboundView4;
  @NonNull
  private final android.widget.LinearLayout mboundView5;
  @NonNull
  private final android.widget.LinearLayout mboundView6;
  @NonNull
  private final android.widget.LinearLayout mboundView7;
  @NonNull
  private final android.widget.LinearLayout mboundView8;

  public FragmentToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the size of the bindings array, one more than the highest slot index, 14, used in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, since the binding observes no observable fields; this matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        );
    // Each bound view's tag is set to null once mapBindings has used it to place the view in its
    // slot.
    this.layoutOpenVip.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.LinearLayout) bindings[8];
    this.mboundView8.setTag(null);
    // Ties the root view back to this binding, so a later lookup on that view returns this
    // instance.
    setRootTag(root);
    // Sets dirty bit 0x2, so the first executeBindings pass binds the click views even before any
    // model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops a pending 0x1 model bit. That loses nothing, because
        // executeBindings tests both bits together with the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that setModel and executeBindings use to write the flags.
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
    // Only variable id 1, the model, belongs to this layout. Any other id returns false, letting
    // the caller know the variable was not applied. A value of the wrong type fails the cast with
    // ClassCastException.
    if (1 == variableId) {
      setModel((com.xj.tool.record.ui.fragment.tool.ToolFragmentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.xj.tool.record.ui.fragment.tool.ToolFragmentModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 marks the model as changed; OR keeps any 0x2 bit already pending.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that property 1 changed, then schedules the rebind.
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
    // The flags are copied and cleared in one locked step. A setModel that arrives during the bind
    // sets fresh bits and causes another pass instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.xj.tool.record.ui.fragment.tool.ToolFragmentModel model = mModel;
    // field com.xj.tool.record.ui.fragment.tool.ToolFragmentModel.clickedManager
    com.xj.tool.record.binding.command.BindingCommand clickedManager = null;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, which is nonzero, so
    // the views are bound. Once the flags are cleared to 0 and nothing changes, a later pass skips
    // all the work.
    if ((dirtyFlags & 0x3L) != 0) {

      if (model != null) {
        // read com.xj.tool.record.ui.fragment.tool.ToolFragmentModel.clickedManager
        clickedManager = model.clickedManager;
      }


    }
    if ((dirtyFlags & 0x3L) != 0) {
      // All eight views share one command and differ only in the final integer: 8 for
      // layoutOpenVip, 1 to 4 for mboundView2 to mboundView5, 6 for mboundView6, 5 for mboundView7
      // and 7 for mboundView8. ViewAdapter and the command decide what those values mean.
      com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.layoutOpenVip, clickedManager, false, 0, 8);
      com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView2, clickedManager, false, 0, 1);
      com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, clickedManager, false, 0, 2);
      com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView4, clickedManager, false, 0, 3);
      com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, clickedManager, false, 0, 4);
      com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView6, clickedManager, false, 0, 6);
      com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView7, clickedManager, false, 0, 5);
      com.xj.tool.record.binding.adapter.ViewAdapter.onClickCommand(this.mboundView8, clickedManager, false, 0, 7);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
