/*
 * Requests the voice speakers for a category through TxtSpeakerListRequest and publishes the list
 * to voiceSpeakersData by posting to safeHandler. setSafeHandler must run before a request, since
 * a null handler drops the result. A null or empty list and request errors leave the LiveData
 * unchanged.
 */
package com.xj.tool.record.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.xj.tool.record.base.BaseViewModel;
import com.xj.tool.record.network.req.data.VoiceSpeaker;
import com.xj.tool.record.network.req.txt2voice.TxtSpeakerListRequest;

import java.util.List;

public class VoiceSpeakerModel extends BaseViewModel implements TxtSpeakerListRequest.TextTemplateListReqCallback {
    public MutableLiveData<List<VoiceSpeaker>> voiceSpeakersData = new MutableLiveData<>();

    private Handler safeHandler;

    public VoiceSpeakerModel() {
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * The category id is passed as given, and the result arrives later in
     * onTextTemplateListReqSuccess.
     */
    public void requestVoiceSpeakers(String categoryId) {
        new TxtSpeakerListRequest(this).requestSpeakerList(categoryId);
    }

    @Override
    public void onTextTemplateListReqError(String errorMsg) {
    }

    @Override
    public void onTextTemplateListReqSuccess(List<VoiceSpeaker> bean) {
        if (bean != null && bean.size() > 0 && safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeakersData.setValue(bean);
                }
            });
        }
    }

}
