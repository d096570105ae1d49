/*
 * Wraps the private SharedPreferences file "xj_record" in a lazily created singleton that reads
 * and writes app settings: flags, timestamps, tokens, coupon data, a version number, and
 * Gson-encoded objects and lists. Each setter writes one key with commit(), which saves
 * synchronously on the calling thread before returning. When a key is absent, getters fall back to
 * fixed defaults: false, 0, empty string, null, an empty list or a default SceneData.
 */
package com.xj.tool.record.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.xj.tool.record.data.bean.SceneData;
import com.xj.tool.record.network.req.data.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理 应用数据
 */

public class Profile {

    /**
     * Stays null until the first get call; later calls reuse the same object whatever context they
     * pass.
     */
    private static Profile instance = null;

    private SharedPreferences sp;
    Gson gson;

    private Profile(Context context) {
        // Only the SharedPreferences handle is kept, not the context itself.
        sp = context.getSharedPreferences("xj_record", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public boolean isAgreeProtocol() {
        return sp.getBoolean("is_agree_protocol", false);
    }

    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    public void setAgreedProtocol() {
        sp.edit().putBoolean("is_agree_protocol", true).commit();
    }

    public void setHeadSetConnect(boolean isConnect) {
        sp.edit().putBoolean("hand_set_connect", isConnect).commit();
    }

    public boolean getHeadSetConnect() {
        return sp.getBoolean("hand_set_connect", false);
    }

    public void setBlueToothConnect(boolean isConnect) {
        sp.edit().putBoolean("bluetooth_set_connect", isConnect).commit();
    }

    public boolean getBlueToothConnect() {
        return sp.getBoolean("bluetooth_set_connect", false);
    }

    public void setProductInfo(String productInfo) {
        sp.edit().putString("product_info", productInfo).commit();
    }

    public String getProductInfo() {
        return sp.getString("product_info", "");
    }

    /**
     * Synchronized so that two threads calling get for the first time at once cannot build two
     * instances.
     */
    public static synchronized Profile get(Context context) {
        if (instance == null) {
            instance = new Profile(context);
        }
        return instance;
    }

    public void putTimeAdjuster(long timeAdjuster) {
        sp.edit().putLong("time_adjuster", timeAdjuster).commit();
    }

    public long getTimeAdjuster() {
        return sp.getLong("time_adjuster", 0);
    }

    public long getBaseTime() {
        return sp.getLong("base_time", 0);
    }

    public void putBaseTime(long baseTime) {
        sp.edit().putLong("base_time", baseTime).commit();
    }

    public int getMarkTime() {
        return sp.getInt("mark_time", 0);
    }

    public void putMarkTime(int baseTime) {
        sp.edit().putInt("mark_time", baseTime).commit();
    }


    public String getAliToken() {
        return sp.getString("ali_token", "");
    }

    public void putAliToken(String token) {
        sp.edit().putString("ali_token", token).commit();
    }

    //优惠券
    public String getCouponsData() {
        return sp.getString("coupons", "");
    }

    public void putCouponsData(String token) {
        sp.edit().putString("coupons", token).commit();
    }

    public int getVersion() {
        // Values are saved under the key exactly as spelled here, "verison"; changing the spelling
        // would lose access to stored values.
        return sp.getInt("verison", 0);
    }

    public void putVersion(int token) {
        sp.edit().putInt("verison", token).commit();
    }

    public void putTokenDuration(long duration) {
        sp.edit().putLong("token_duration", duration).commit();
    }

    public long getTokenDuration() {
        return sp.getLong("token_duration", 0);
    }

    public VoiceSpeaker getVoiceSpeaker() {
        // An empty or missing value gives null; otherwise the JSON written by setVoiceSpeaker is
        // parsed back.
        String da = sp.getString("voice_speaker", "");
        if (TextUtils.isEmpty(da))
            return null;
        Gson gson = new Gson();
        return gson.fromJson(da, VoiceSpeaker.class);
    }

    public void setVoiceSpeaker(VoiceSpeaker voiceSpeaker) {
        Gson gson = new Gson();
        // Gson writes a null speaker as the text "null", which getVoiceSpeaker then parses back to
        // null.
        sp.edit().putString("voice_speaker", gson.toJson(voiceSpeaker)).commit();
    }

    /**
     * 置为null 会使用默认的
     *
     * @param sceneData
     */
    public void setSceneData(SceneData sceneData) {
        if (sceneData == null) {
            // Storing an empty string rather than removing the key is what makes getSceneData
            // return its default.
            sp.edit().putString("scene_data", "").commit();
        } else {
            Gson gson = new Gson();
            sp.edit().putString("scene_data", gson.toJson(sceneData)).commit();
        }
    }

    /**
     * 置为null 会使用默认的
     */
    public SceneData getSceneData() {
        String da = sp.getString("scene_data", "");
        // With nothing stored, a fresh SceneData with a fixed name and app key string is returned
        // on each call and is not saved.
        if (TextUtils.isEmpty(da)) {
            SceneData sceneData=new SceneData();
            sceneData.setName("通用场景 | 普通话");
            sceneData.setAppKey("YOUR_APP_KEY");
            return sceneData;
        }
        Gson gson = new Gson();
        return gson.fromJson(da, SceneData.class);
    }

    public void setToTxtData(SceneData sceneData) {
        // Mirrors setSceneData under its own key "totxt_data", so the two settings are
        // independent.
        if (sceneData == null) {
            sp.edit().putString("totxt_data", "").commit();
        } else {
            Gson gson = new Gson();
            sp.edit().putString("totxt_data", gson.toJson(sceneData)).commit();
        }
    }

    /**
     * 置为null 会使用默认的
     */
    public SceneData getToTxtData() {
        String da = sp.getString("totxt_data", "");
        // Same fallback as getSceneData, built from the same fixed name and app key string.
        if (TextUtils.isEmpty(da)) {
            SceneData sceneData=new SceneData();
            sceneData.setName("通用场景 | 普通话");
            sceneData.setAppKey("YOUR_APP_KEY");
            return sceneData;
        }
        Gson gson = new Gson();
        return gson.fromJson(da, SceneData.class);
    }

    public <T> void setDataList(Context context, String tag, List<T> datalist) {
        if (null == datalist || datalist.size() < 0) {
            return;
        }
        // The whole list is stored as one JSON array under the caller's tag; an empty list is
        // stored as "[]".
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(tag, strJson);
        editor.commit();
    }

    public <T> List<T> getDataList(Context context, String tag, Class<T> tClass) {
        List<T> datalist = new ArrayList<>();
        // A missing tag returns an empty mutable list; otherwise the value is parsed as a JSON
        // array and each element is converted to tClass separately, which keeps the element type
        // that a generic List<T> would lose.
        String strJson = sp.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        JsonArray arry = new JsonParser().parse(strJson).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            datalist.add(gson.fromJson(jsonElement, tClass));
        }
        return datalist;
    }

}
