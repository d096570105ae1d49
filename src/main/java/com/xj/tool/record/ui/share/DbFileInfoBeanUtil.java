/*
 * Reads and updates single fields of the DbFileInfoBean JSON kept on a FileItem. Every setter does
 * the same read-modify-write: it parses the item's current JSON, or starts a new bean when that
 * JSON is empty, changes one field, serializes the whole bean and stores it back on the item, so
 * fields it does not touch survive. None of these methods save the item to the database; the
 * caller must do that. Getters parse the same JSON and return null when it is empty, while the
 * language getters fall back to defaults instead.
 */
package com.xj.tool.record.ui.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.enums.EnRecognizeLanguage;
import com.xj.tool.record.db.DbManager;

public class DbFileInfoBeanUtil {

    public static final int FROM_SAMPLE_AUDIO = 1;

    private DbFileInfoBeanUtil() {

    }
    /**
     * Parsing first keeps the share, tag and flag fields already in the JSON; only recLan is
     * replaced.
     */
    public static void setRecognizeLanguage(FileItem item, EnRecognizeLanguage language) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        // Reached when the item has no JSON yet, so the new bean starts with only a language set.
        if (bean == null) {
            bean = new DbFileInfoBean(language);
        }
        bean.setRecognizeLanguage(language);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

    public static void setTranslateLanguage(FileItem item, EnRecognizeLanguage language) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean(language);
        }
        bean.setTranslateLanguage(language);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

    /**
     * Uses zh as the fallback when no recognition language was stored.
     */
    public static EnRecognizeLanguage getRecognizeLanguage(FileItem item) {
        return getRecognizeLanguage(item, EnRecognizeLanguage.zh);
    }

    public static EnRecognizeLanguage getRecognizeLanguage(FileItem item, EnRecognizeLanguage defaultLanguage) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean(defaultLanguage);
        } else {
            // Existing JSON may lack recLan, for example JSON written only by setPublicShareUrl,
            // such as {"sUrl":"..."}; recLan is then filled with the default so valueOf gets a
            // name. The filled value is not written back to the item.
            if (TextUtils.isEmpty(bean.getRecognizeLanguageString())) {
                bean.setRecognizeLanguage(defaultLanguage);
            }
        }
        return bean.getRecognizeLanguage();
    }

    /**
     * Falls back to en when no translation language was stored; like the other getters, it never
     * writes the default back into the item.
     */
    public static EnRecognizeLanguage getTranslateLanguage(FileItem item) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean(EnRecognizeLanguage.zh);
            bean.setTranslateLanguage(EnRecognizeLanguage.en);
        } else {
            if (TextUtils.isEmpty(bean.getTranslateLanguageString())) {
                bean.setTranslateLanguage(EnRecognizeLanguage.en);
            }
        }
        return bean.getTranslateLanguage();
    }

    /**
     * Returns null when the item has no JSON or when sUrl was never set.
     */
    public static String getPublicShareUrl(FileItem item) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            return null;
        } else {
            return bean.getsUrl();
        }
    }

    public static void setPublicShareUrl(FileItem item, String url) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean();
        }
        bean.setsUrl(url);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

    public static String getPublicShareTag(FileItem item) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            return null;
        } else {
            return bean.getsTag();
        }
    }

    public static void setPublicShareTag(FileItem item, String tag) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean();
        }
        bean.setsTag(tag);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

    /**
     * Same read path as the share getters: returns null when there is no JSON or no stored recTag.
     */
    public static String getRecognizeFileTag(FileItem item) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            return null;
        } else {
            return bean.getRecTag();
        }
    }

    public static void setRecognizeFileTag(FileItem item, String tag) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean();
        }
        bean.setRecTag(tag);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

    /**
     * Starts from the database copy when one exists, so the JSON written keeps fields saved there;
     * the result lands on the passed item and is not saved here.
     */
    public static void setPublicShareTag(FileItem item, String tag, String url) {
        // Looks the item up by id; when a row exists, its JSON replaces the in-memory JSON, so a
        // change made only on the passed item and not yet saved is dropped.
        FileItem dbItem = DbManager.getInstance().queryItemById(item.getId());
        if(dbItem!=null) {
            item.setDbFileInfoJson(dbItem.getDbFileInfoJson());
        }
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean();
        }
        // Both values go into the same bean, so one serialization stores them together on top of
        // the JSON copied from the database row.
        bean.setsTag(tag);
        bean.setsUrl(url);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

    public static String getShareVideoFilePath(FileItem item) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            return null;
        } else {
            return bean.getvPath();
        }
    }

    /**
     * Only the path string is stored; no file is created or checked here.
     */
    public static void setShareVideoFilePath(FileItem item, String videoFilePath) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean();
        }
        bean.setvPath(videoFilePath);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

    public static void setFileHighLightState(FileItem item, boolean state) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean();
        }
        // Turning highlight on also records the item's mp3 path, so the next list refresh can
        // scroll to this file through FileFragmentAutoScrollUtil.scrollToCachePosition; turning it
        // off leaves any pending path as it is.
        if(state) {
            FileFragmentAutoScrollUtil.setCacheFilePath(item.getMp3FilePath());
        }
        bean.setNeedHighLight(state);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

    /**
     * Stores the flag in the bean's isShow field.
     */
    public static void setFileDealState(FileItem item, boolean state) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean();
        }
        bean.setShow(state);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

    /**
     * Stores the value as the audio source; any int is accepted without a check.
     */
    public static void setFileSource(FileItem item, int state) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if (bean == null) {
            bean = new DbFileInfoBean();
        }
        bean.setAduioSource(state);
        String beanJson = new Gson().toJson(bean);
        item.setDbFileInfoJson(beanJson);
    }

}
