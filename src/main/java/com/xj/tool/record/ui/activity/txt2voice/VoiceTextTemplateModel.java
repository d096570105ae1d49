/*
 * Loads text-template categories, voice-speaker categories and per-category template lists through
 * request objects that call this model back, and publishes the results, plus the user's chosen
 * speaker and text, as LiveData. Every publish is posted through the Handler given to
 * setSafeHandler instead of calling setValue on the callback's thread, so setSafeHandler must be
 * called first; until then results and selections are silently dropped. Both category requests
 * report through onVoiceColumnCategoryReqSuccess, so speaker columns and template columns land in
 * the same templateCategoriesData.
 */
package com.xj.tool.record.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.network.req.data.SpecificTemplate;
import com.xj.tool.record.network.req.data.TemplateCategory;
import com.xj.tool.record.network.req.data.VoiceSpeaker;
import com.xj.tool.record.network.req.txt2voice.TxtTemplateListRequest;
import com.xj.tool.record.network.req.txt2voice.VoiceColumnCategoryRequest;

import java.util.List;

public class VoiceTextTemplateModel extends BaseViewModel implements VoiceColumnCategoryRequest.VoiceColumnCategoryCallback, TxtTemplateListRequest.TextTemplateListReqCallback {
    private Handler safeHandler;
    /**
     * Filled by both requestTextTemplates and requestVoiceSpeakerColumns, whichever answer arrives
     * last.
     */
    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData<>();
    public MutableLiveData<List<SpecificTemplate>> specificTemplateData = new MutableLiveData<>();
    public MutableLiveData<VoiceSpeaker> voiceSpeaker = new MutableLiveData<>();
    public MutableLiveData<String> tempLateText = new MutableLiveData<>();

    public void setSafeHandler(Handler safeHandler){
        this.safeHandler = safeHandler;
    }

    public void requestTextTemplates(){
        new VoiceColumnCategoryRequest(this).requestTextTemplateColumns();
    }

    public void requestVoiceSpeakerColumns(){
        new VoiceColumnCategoryRequest(this).requestVoiceSpeakerColumns();
    }

    public void requestTextTemplateById(String columnId){
        new TxtTemplateListRequest(this).requestTxtTemplateList(columnId);
    }

    @Override
    public void onVoiceColumnCategoryReqSuccess(Object result) {
        // The instanceof check already rejects null; the raw cast leaves element types unchecked,
        // so a list of any element type is published as is, including an empty one.
        if (result != null && result instanceof List){
            final List textTemplateCategories = (List)result;
            if(safeHandler!=null){
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        templateCategoriesData.setValue(textTemplateCategories);
                    }
                });
            }
        }
    }

    @Override
    public void onVoiceColumnCategoryReqError(String des) {

    }

    @Override
    public void onTextTemplateListReqSuccess(final List<SpecificTemplate> result) {
        // Unlike the category callback, a null or empty list is not published, so observers keep
        // showing the previous category's templates.
        if(result!=null&&result.size()>0){
            if(safeHandler!=null){
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        specificTemplateData.setValue(result);
                    }
                });
            }
        }
    }

    @Override
    public void onTextTemplateListReqError(String des) {

    }

    /**
     * Posted like the request results, so observers see the selection only after the handler runs
     * it, not when this method returns.
     */
    public void selectedVoiceSpeaker(final VoiceSpeaker _voiceSpeaker){
        if(safeHandler!=null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeaker.setValue(_voiceSpeaker);
                }
            });
        }
    }

    public void selectText(final String text){
        if(safeHandler!=null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tempLateText.setValue(text);
                }
            });
        }
    }
}
