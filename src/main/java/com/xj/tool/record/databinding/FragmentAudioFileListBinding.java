/*
 * Declares the binding type for the audio file list fragment layout. It exposes the search bar,
 * the search field, the empty-state view and icon, and the RecyclerView, plus a bindable
 * FileListModel variable. Static inflate and bind factories build an instance from
 * R.layout.fragment_audio_file_list or from a view that is already inflated. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads. Setting the
 * model is left abstract so the concrete binding decides how a change is recorded, while getModel
 * returns the stored field.
 */
package com.xj.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.R;
import com.xj.tool.record.ui.activity.voicetool.FileListModel;

public abstract class FragmentAudioFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout topSearch;

  /**
   * Holds the model variable. The subclass's setModel writes it, and it stays null until then.
   */
  @Bindable
  protected FileListModel mModel;

  /**
   * Views come in the order emptyIcon, emptyView, list, searchEdit, topSearch, and the subclass
   * must pass its bindings-array entries in that same order.
   */
  protected FragmentAudioFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIcon, RelativeLayout emptyView, RecyclerView list, EditText searchEdit,
      LinearLayout topSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.list = list;
    this.searchEdit = searchEdit;
    this.topSearch = topSearch;
  }

  /**
   * Callers can also reach this through setVariable by passing the model's variable id.
   */
  public abstract void setModel(@Nullable FileListModel model);

  @Nullable
  public FileListModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentAudioFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot go to the inflater: true adds the new view to root, while false
    // uses root only for layout parameters.
    return ViewDataBinding.<FragmentAudioFileListBinding>inflateInternal(inflater, R.layout.fragment_audio_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached.
    return ViewDataBinding.<FragmentAudioFileListBinding>inflateInternal(inflater, R.layout.fragment_audio_file_list, null, false, component);
  }

  public static FragmentAudioFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioFileListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from fragment_audio_file_list.
    return (FragmentAudioFileListBinding)bind(component, view, R.layout.fragment_audio_file_list);
  }
}
