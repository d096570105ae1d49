/*
 * Holds the app's fixed identifiers and the addresses of its servers and web pages, each address
 * returned by a static method so it is built on each call. API endpoints append an absolute path
 * to BASE_URL(), which has no trailing slash. H5 pages append a relative path to BASE_URL_H5(),
 * which ends in a slash. The private constructor keeps the class a holder of constants only.
 */
package com.xj.tool.record.network.config;

public class NetworkConfig {

    private NetworkConfig() {
        // No instance.
    }
    public static final String APP_FILE_PROVIDER = "com.xj.tool.record.fileprovider";

    public static final String APP_NAME = "录音转文字神器";

    /**
     * 微信appid
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 腾讯appID
     */
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";

    /**
     * BASE_URL() is read on every call, so a record.base_url property set after startup is picked
     * up by the next call here.
     */
    public static String UPLOAD_FILE() {
        return BASE_URL().concat("/api/v4/uploadfile");
    }

    public static String UPLOAD_SHARE_FILE() {
        return BASE_URL().concat("/api/v4/shareuploadfile");
    }

    /**
     * BASE_URL_H5() already ends in a slash, so appending wap_pay/ gives the H5 root plus
     * wap_pay/. The result also ends in a slash, ready for a further relative segment.
     */
    public static String BASE_URL_H5_PAY() {
        return BASE_URL_H5().concat("wap_pay/");
    }

    public static String BASE_URL_H5_SHARE() {
        return BASE_URL_H5().concat("share/app_private_share/");
    }

    public static String BASE_URL_H5_PUBLIC_SHARE() {
        return BASE_URL_H5().concat("share/app_audio_share/");
    }

    public static String BASE_CLOUD_URL() {
        return "https://oss.cloudstore.example/";
    }

    public static String BASE_TEXT_MATERIAL() {
        return "https://user.api.materials.example/";
    }

    /**
     * Unlike the H5 and cloud bases, this base has no trailing slash, which the endpoint builders
     * above depend on. The system property record.base_url, when set, points it at another server.
     */
    public static String BASE_URL() {
        return System.getProperty("record.base_url", "https://api.recordapp.example");

    }

    public static String BASE_URL_H5() {
        return "https://h5.recordweb.example/";
    }


    /**
     * The addresses from here to the end of the class are complete fixed strings, not built from
     * any base, so changing BASE_URL or BASE_URL_H5 does not move them.
     */
    public static String CANCEL_ACCOUNT() {
        return "http://app.recordapp.example/agreement/logout.html";
    }

    public static String CHARGE() {
        return "https://m.paycenter.example/charge.html";
    }

    public static String FEEDBACK() {
        return "http://app.recordapp.example/agreement/feedback.html";
    }

    public static String HELP() {
        return "http://app.recordapp.example/agreement/help.html";
    }

    public static String PRIVACY_POLICY() {
        return "http://app.recordapp.example/agreement/privacypolicy.html";
    }

    public static String TIPOFF() {
        return "https://m.paycenter.example/report/tipoff.html";
    }

    public static String TXT_AUDIO_STUDY() {
        return "http://app.recordapp.example/guidebook/index.html";
    }

    public static String USER_PROTOCOL() {
        return "http://app.recordapp.example/agreement/userAgreement.html";
    }

    public static String invoice() {
        return "http://app.recordapp.example/receipt/index.html";
    }
}
