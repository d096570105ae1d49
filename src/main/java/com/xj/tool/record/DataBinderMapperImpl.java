/*
 * Maps Android layout resource ids and root-view tags to the data binding classes for 38 layouts,
 * for use by the androidx data binding runtime. A layout resource id is first translated through a
 * sparse table into a local index from 1 to 38. That index selects a switch branch, which checks
 * the root view's tag string before it builds the matching binding. A second table maps the same
 * tag strings back to layout resource ids, and a third turns binding variable ids into names. All
 * tables are static and filled in static initializers, so every instance shares them, and
 * collectDependencies adds the base adapters mapper beside this one.
 */
package com.xj.tool.record;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xj.tool.record.databinding.ActivityAboutBindingImpl;
import com.xj.tool.record.databinding.ActivityAccountSafeBindingImpl;
import com.xj.tool.record.databinding.ActivityAudioCutBindingImpl;
import com.xj.tool.record.databinding.ActivityAudioRealtimeTranscriberBindingImpl;
import com.xj.tool.record.databinding.ActivityAudioToolBindingImpl;
import com.xj.tool.record.databinding.ActivityBatchFilesHandleBindingImpl;
import com.xj.tool.record.databinding.ActivityCancelH5BindingImpl;
import com.xj.tool.record.databinding.ActivityFileItemDetailBindingImpl;
import com.xj.tool.record.databinding.ActivityFileManagerBindingImpl;
import com.xj.tool.record.databinding.ActivityImportAudioBindingImpl;
import com.xj.tool.record.databinding.ActivityImportAudioOtherBindingImpl;
import com.xj.tool.record.databinding.ActivityMainBindingImpl;
import com.xj.tool.record.databinding.ActivitySetBindingImpl;
import com.xj.tool.record.databinding.ActivitySmsLoginBindingImpl;
import com.xj.tool.record.databinding.ActivitySwitchVoiceSpeakerBindingImpl;
import com.xj.tool.record.databinding.ActivityTqListBindingImpl;
import com.xj.tool.record.databinding.ActivityTxtToVoiceBindingImpl;
import com.xj.tool.record.databinding.ActivityVoiceTextTemplateBindingImpl;
import com.xj.tool.record.databinding.ActivityWebBindingImpl;
import com.xj.tool.record.databinding.ActivityWelcomeBindingImpl;
import com.xj.tool.record.databinding.AudioItemImportBindingImpl;
import com.xj.tool.record.databinding.FileItemBindingImpl;
import com.xj.tool.record.databinding.FileItemSelectBindingImpl;
import com.xj.tool.record.databinding.FileShareItemBindingImpl;
import com.xj.tool.record.databinding.FileWjItemBindingImpl;
import com.xj.tool.record.databinding.FragmentFileBindingImpl;
import com.xj.tool.record.databinding.FragmentHomeBindingImpl;
import com.xj.tool.record.databinding.FragmentImportFileListBindingImpl;
import com.xj.tool.record.databinding.FragmentMineBindingImpl;
import com.xj.tool.record.databinding.FragmentTextTemplateBindingImpl;
import com.xj.tool.record.databinding.FragmentToolBindingImpl;
import com.xj.tool.record.databinding.FragmentWjFileListBindingImpl;
import com.xj.tool.record.databinding.ItemTagsBindingImpl;
import com.xj.tool.record.databinding.ItemTextSpeakerBindingImpl;
import com.xj.tool.record.databinding.ItemTextTemplateBindingImpl;
import com.xj.tool.record.databinding.ItemTranslateBindingImpl;
import com.xj.tool.record.databinding.ItemVoiceBgBindingImpl;
import com.xj.tool.record.databinding.TakeVipLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the runtime's DataBinderMapper, whose overridden methods are called when a layout is
 * inflated or bound. The class holds no instance state, so any number of instances behave the
 * same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, one per layout, because SparseIntArray.get returns 0 for an absent
   * key. Keeping 0 out of the range lets getDataBinder treat 0 as "layout not handled here". Each
   * value must be unique and must match its case label in the switch below.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 2;

  private static final int LAYOUT_ACTIVITYAUDIOCUT = 3;

  private static final int LAYOUT_ACTIVITYAUDIOREALTIMETRANSCRIBER = 4;

  private static final int LAYOUT_ACTIVITYAUDIOTOOL = 5;

  private static final int LAYOUT_ACTIVITYBATCHFILESHANDLE = 6;

  private static final int LAYOUT_ACTIVITYCANCELH5 = 7;

  private static final int LAYOUT_ACTIVITYFILEITEMDETAIL = 8;

  private static final int LAYOUT_ACTIVITYFILEMANAGER = 9;

  private static final int LAYOUT_ACTIVITYIMPORTAUDIO = 10;

  private static final int LAYOUT_ACTIVITYIMPORTAUDIOOTHER = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYSET = 13;

  private static final int LAYOUT_ACTIVITYSMSLOGIN = 14;

  private static final int LAYOUT_ACTIVITYSWITCHVOICESPEAKER = 15;

  private static final int LAYOUT_ACTIVITYTQLIST = 16;

  private static final int LAYOUT_ACTIVITYTXTTOVOICE = 17;

  private static final int LAYOUT_ACTIVITYVOICETEXTTEMPLATE = 18;

  private static final int LAYOUT_ACTIVITYWEB = 19;

  private static final int LAYOUT_ACTIVITYWELCOME = 20;

  /**
   * From here the indexes cover list item, fragment and other layouts. Their order only has to
   * agree with the put calls and case labels, not with the resource ids.
   */
  private static final int LAYOUT_AUDIOITEMIMPORT = 21;

  private static final int LAYOUT_FILEITEM = 22;

  private static final int LAYOUT_FILEITEMSELECT = 23;

  private static final int LAYOUT_FILESHAREITEM = 24;

  private static final int LAYOUT_FILEWJITEM = 25;

  private static final int LAYOUT_FRAGMENTFILE = 26;

  private static final int LAYOUT_FRAGMENTHOME = 27;

  private static final int LAYOUT_FRAGMENTIMPORTFILELIST = 28;

  private static final int LAYOUT_FRAGMENTMINE = 29;

  private static final int LAYOUT_FRAGMENTTEXTTEMPLATE = 30;

  private static final int LAYOUT_FRAGMENTTOOL = 31;

  private static final int LAYOUT_FRAGMENTWJFILELIST = 32;

  private static final int LAYOUT_ITEMTAGS = 33;

  private static final int LAYOUT_ITEMTEXTSPEAKER = 34;

  private static final int LAYOUT_ITEMTEXTTEMPLATE = 35;

  private static final int LAYOUT_ITEMTRANSLATE = 36;

  private static final int LAYOUT_ITEMVOICEBG = 37;

  /**
   * The highest index, 38, equals the number of layouts and the capacity given to the lookup
   * tables.
   */
  private static final int LAYOUT_TAKEVIPLAYOUT = 38;

  /**
   * Keyed by R.layout resource id and valued by the local index above. Capacity 38 matches the
   * entry count, so the array need not grow while the static block fills it. The table is written
   * only in that block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each put pairs one R.layout id with its local index. A layout left out here falls through
    // getDataBinder to null, even if it has a case label and a binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_cut, LAYOUT_ACTIVITYAUDIOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_realtime_transcriber, LAYOUT_ACTIVITYAUDIOREALTIMETRANSCRIBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_tool, LAYOUT_ACTIVITYAUDIOTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_batch_files_handle, LAYOUT_ACTIVITYBATCHFILESHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_h5, LAYOUT_ACTIVITYCANCELH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_item_detail, LAYOUT_ACTIVITYFILEITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_manager, LAYOUT_ACTIVITYFILEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import_audio, LAYOUT_ACTIVITYIMPORTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import_audio_other, LAYOUT_ACTIVITYIMPORTAUDIOOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_voice_speaker, LAYOUT_ACTIVITYSWITCHVOICESPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tq_list, LAYOUT_ACTIVITYTQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_txt_to_voice, LAYOUT_ACTIVITYTXTTOVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_text_template, LAYOUT_ACTIVITYVOICETEXTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_item_import, LAYOUT_AUDIOITEMIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_item, LAYOUT_FILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_item_select, LAYOUT_FILEITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_share_item, LAYOUT_FILESHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_wj_item, LAYOUT_FILEWJITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file, LAYOUT_FRAGMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_import_file_list, LAYOUT_FRAGMENTIMPORTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_template, LAYOUT_FRAGMENTTEXTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wj_file_list, LAYOUT_FRAGMENTWJFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tags, LAYOUT_ITEMTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_speaker, LAYOUT_ITEMTEXTSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_template, LAYOUT_ITEMTEXTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_translate, LAYOUT_ITEMTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_bg, LAYOUT_ITEMVOICEBG);
    // A duplicate resource id here would overwrite the earlier entry, since SparseIntArray keeps
    // one value per key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.take_vip_layout, LAYOUT_TAKEVIPLAYOUT);
  }

  /**
   * Builds the binding for a single-root layout. It looks up the local index, requires a tag on
   * the root view, then lets the matching case compare the tag and construct the binding class
   * with the component and root view. It returns null for layout ids that are not in this mapper's
   * table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main maps to 12, while an id never put in the table yields
    // SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indexes come from the table, so this test skips every unknown id. The method
    // then ends at return null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so an untagged view is an error only for
      // layouts this mapper handles.
      final Object tag = view.getTag();
      // A root view with no tag cannot be checked against the expected layout string, so this
      // fails at once with a RuntimeException instead of building a binding on that view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every branch follows one pattern: compare the tag to "layout/<layout name>_0" with equals,
      // return a new binding on a match, and otherwise throw IllegalArgumentException naming the
      // layout and the received tag. No branch falls through to the next, since each one either
      // returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, so a tag that is not a String simply fails the test
          // instead of raising a cast error. The tag then appears in the exception message through
          // string concatenation.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Reached when the layout id is activity_about but the view carries a different tag,
          // such as "layout/activity_main_0". The message then ends with "Received:
          // layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSAFE: {
          if ("layout/activity_account_safe_0".equals(tag)) {
            return new ActivityAccountSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOCUT: {
          if ("layout/activity_audio_cut_0".equals(tag)) {
            return new ActivityAudioCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOREALTIMETRANSCRIBER: {
          if ("layout/activity_audio_realtime_transcriber_0".equals(tag)) {
            return new ActivityAudioRealtimeTranscriberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_realtime_transcriber is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOTOOL: {
          if ("layout/activity_audio_tool_0".equals(tag)) {
            return new ActivityAudioToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATCHFILESHANDLE: {
          if ("layout/activity_batch_files_handle_0".equals(tag)) {
            return new ActivityBatchFilesHandleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_batch_files_handle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELH5: {
          if ("layout/activity_cancel_h5_0".equals(tag)) {
            return new ActivityCancelH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEITEMDETAIL: {
          if ("layout/activity_file_item_detail_0".equals(tag)) {
            return new ActivityFileItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_item_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILEMANAGER: {
          if ("layout/activity_file_manager_0".equals(tag)) {
            return new ActivityFileManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORTAUDIO: {
          if ("layout/activity_import_audio_0".equals(tag)) {
            return new ActivityImportAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMPORTAUDIOOTHER: {
          if ("layout/activity_import_audio_other_0".equals(tag)) {
            return new ActivityImportAudioOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import_audio_other is invalid. Received: " + tag);
        }
        // Index 12 is the value INTERNAL_LAYOUT_ID_LOOKUP stores for R.layout.activity_main. So
        // that id, with the tag "layout/activity_main_0", returns an ActivityMainBindingImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET: {
          if ("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSLOGIN: {
          if ("layout/activity_sms_login_0".equals(tag)) {
            return new ActivitySmsLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHVOICESPEAKER: {
          if ("layout/activity_switch_voice_speaker_0".equals(tag)) {
            return new ActivitySwitchVoiceSpeakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_voice_speaker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTQLIST: {
          if ("layout/activity_tq_list_0".equals(tag)) {
            return new ActivityTqListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tq_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTXTTOVOICE: {
          if ("layout/activity_txt_to_voice_0".equals(tag)) {
            return new ActivityTxtToVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_txt_to_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICETEXTTEMPLATE: {
          if ("layout/activity_voice_text_template_0".equals(tag)) {
            return new ActivityVoiceTextTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_text_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // A switch does not need its case labels in numeric order, but keeping them in index order
        // makes it easy to check that each of the 38 indexes has exactly one branch.
        case  LAYOUT_AUDIOITEMIMPORT: {
          if ("layout/audio_item_import_0".equals(tag)) {
            return new AudioItemImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_item_import is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEITEM: {
          if ("layout/file_item_0".equals(tag)) {
            return new FileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEITEMSELECT: {
          if ("layout/file_item_select_0".equals(tag)) {
            return new FileItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_item_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESHAREITEM: {
          if ("layout/file_share_item_0".equals(tag)) {
            return new FileShareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEWJITEM: {
          if ("layout/file_wj_item_0".equals(tag)) {
            return new FileWjItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_wj_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILE: {
          if ("layout/fragment_file_0".equals(tag)) {
            return new FragmentFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTFILELIST: {
          if ("layout/fragment_import_file_list_0".equals(tag)) {
            return new FragmentImportFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTTEMPLATE: {
          if ("layout/fragment_text_template_0".equals(tag)) {
            return new FragmentTextTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOL: {
          if ("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWJFILELIST: {
          if ("layout/fragment_wj_file_list_0".equals(tag)) {
            return new FragmentWjFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wj_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGS: {
          if ("layout/item_tags_0".equals(tag)) {
            return new ItemTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTSPEAKER: {
          if ("layout/item_text_speaker_0".equals(tag)) {
            return new ItemTextSpeakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_speaker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTTEMPLATE: {
          if ("layout/item_text_template_0".equals(tag)) {
            return new ItemTextTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSLATE: {
          if ("layout/item_translate_0".equals(tag)) {
            return new ItemTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICEBG: {
          if ("layout/item_voice_bg_0".equals(tag)) {
            return new ItemVoiceBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_bg is invalid. Received: " + tag);
        }
        // Last branch, index 38. Adding a layout needs a new constant, a put in
        // INTERNAL_LAYOUT_ID_LOOKUP and in InnerLayoutIdLookup, and a new branch here, all using
        // the same tag string.
        case  LAYOUT_TAKEVIPLAYOUT: {
          if ("layout/take_vip_layout_0".equals(tag)) {
            return new TakeVipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for take_vip_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the index is 0, or when it is positive but matches no case label. A table
    // entry whose index has no branch ends up here instead of throwing.
    return null;
  }

  /**
   * Overload for layouts with several root views; here the tag is read from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so null is returned before any lookup.
    // This also keeps views[0] below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not in this mapper's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a missing tag on the first view is an error only when
        // the layout id is in the table.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No branch in this method builds a binding, so each path that does not throw ends here with
    // null, for known and unknown ids alike.
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id through InnerLayoutIdLookup, returning 0
   * when there is no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here, since no null key is stored. The guard gives
    // the same 0 without the lookup and without loading InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup loads that class and runs its static block. So the
    // 38-entry map is built on the first call, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing entry is turned into
    // 0 first. For example, "layout/file_item_0" gives R.layout.file_item, while
    // "layout/file_item_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. So 0 yields "_all", 1 yields "model", and
    // any other id yields null, which is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers whose layouts and variable ids the data binding runtime may consult beside
   * this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one,
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A new list is built on each call, so a caller may change it without affecting later calls.
    return result;
  }

  /**
   * Holds variable names, indexed by the id passed to convertBrIdToString. As a nested class, it
   * is loaded only when that method first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with "_all" and id 1 with "model". These are the only two entries, which
      // the capacity of 2 matches.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId, the reverse of the tag check in
   * getDataBinder's switch. Being nested, it is built only on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tag strings and values are R.layout ids; 38 is the number of entries put
     * below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key is the same string that the matching switch branch compares against, so
      // getLayoutId and getDataBinder agree on the layout. If the two strings differed, a tag
      // would map to a layout whose branch then rejects that tag.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_safe_0", R.layout.activity_account_safe);
      sKeys.put("layout/activity_audio_cut_0", R.layout.activity_audio_cut);
      sKeys.put("layout/activity_audio_realtime_transcriber_0", R.layout.activity_audio_realtime_transcriber);
      sKeys.put("layout/activity_audio_tool_0", R.layout.activity_audio_tool);
      sKeys.put("layout/activity_batch_files_handle_0", R.layout.activity_batch_files_handle);
      sKeys.put("layout/activity_cancel_h5_0", R.layout.activity_cancel_h5);
      sKeys.put("layout/activity_file_item_detail_0", R.layout.activity_file_item_detail);
      sKeys.put("layout/activity_file_manager_0", R.layout.activity_file_manager);
      sKeys.put("layout/activity_import_audio_0", R.layout.activity_import_audio);
      sKeys.put("layout/activity_import_audio_other_0", R.layout.activity_import_audio_other);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_set_0", R.layout.activity_set);
      sKeys.put("layout/activity_sms_login_0", R.layout.activity_sms_login);
      sKeys.put("layout/activity_switch_voice_speaker_0", R.layout.activity_switch_voice_speaker);
      sKeys.put("layout/activity_tq_list_0", R.layout.activity_tq_list);
      sKeys.put("layout/activity_txt_to_voice_0", R.layout.activity_txt_to_voice);
      sKeys.put("layout/activity_voice_text_template_0", R.layout.activity_voice_text_template);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/audio_item_import_0", R.layout.audio_item_import);
      sKeys.put("layout/file_item_0", R.layout.file_item);
      sKeys.put("layout/file_item_select_0", R.layout.file_item_select);
      sKeys.put("layout/file_share_item_0", R.layout.file_share_item);
      sKeys.put("layout/file_wj_item_0", R.layout.file_wj_item);
      sKeys.put("layout/fragment_file_0", R.layout.fragment_file);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_import_file_list_0", R.layout.fragment_import_file_list);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_text_template_0", R.layout.fragment_text_template);
      sKeys.put("layout/fragment_tool_0", R.layout.fragment_tool);
      sKeys.put("layout/fragment_wj_file_list_0", R.layout.fragment_wj_file_list);
      sKeys.put("layout/item_tags_0", R.layout.item_tags);
      sKeys.put("layout/item_text_speaker_0", R.layout.item_text_speaker);
      sKeys.put("layout/item_text_template_0", R.layout.item_text_template);
      sKeys.put("layout/item_translate_0", R.layout.item_translate);
      sKeys.put("layout/item_voice_bg_0", R.layout.item_voice_bg);
      // Entry 38. All keys are distinct, so no put overwrites another and the map ends with 38
      // entries.
      sKeys.put("layout/take_vip_layout_0", R.layout.take_vip_layout);
    }
  }
}
