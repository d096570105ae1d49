/*
 * Produces a 32-character device identifier and keeps it both in a static cache and in a text file
 * on external storage, so it can be read back later. getImei first tries the file through
 * getSaveDeviceID. When that yields nothing, it uses the Android ID on API 29 and up; below that
 * it uses getDeviceID's telephony-based value, with the Android ID as the fallback. The chosen
 * value has its hyphens removed, is left-padded with zeros by fillMD5, and is written back through
 * saveDeviceID. That write happens only when both storage permissions in arrayPower are granted.
 */
package com.xj.tool.record.ui.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceIdUtil {


    private static final String TAG = "DeviceIdUtil";
    /**
     * Once this is non-null, getImei skips the file read on later calls.
     */
    private static String mDeviceId = null; //获取到的机器码缓存起来

    public static final String RECOVER_DIR = "/.hudundevice/"; //硬盘存储的文件夹
    private static String[] arrayPower = new String[]{//需要的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private DeviceIdUtil(){}

    public static String getImei(Context context) {
        // 1.优先获取缓存的设备id
        if (mDeviceId == null) {
            // A read failure, such as a missing file, is swallowed and leaves the cache null, so
            // the lookup below runs.
            try {
                mDeviceId = getSaveDeviceID();
            } catch (Exception e) {

            }
        }

        // This also covers an empty file, whose read returns an empty string.
        if(TextUtils.isEmpty(mDeviceId)){
            //道理AndroidId是不需要权限的
            String androidId = getAndroidId(context);
            // 2.Android Q 及以上使用 androidId
            if (isOverAndroidQ()) {
                // From API 29 on, the telephony id is never tried.
                mDeviceId = androidId;
            } else {
                //3.getDeviceId方法需要READ_PHONE_STATE权限
                String deviceId = null;
                try {
                    deviceId = getDeviceID(context);
                } catch (Exception e) {
                }

                if (TextUtils.isEmpty(deviceId)) {
                    mDeviceId = androidId;
                } else {
                    mDeviceId = deviceId;
                }
            }
        }

        if (mDeviceId != null) {
            // Hyphens are removed before padding, so a 36-character UUID string becomes 32
            // characters.
            mDeviceId = mDeviceId.replace("-", "");
        }
        // Runs on every call, even when the value came from the cache or the file.
        mDeviceId = fillMD5(mDeviceId);
        try {
            // Rewrites the file on every call, and a failure is ignored, so the id is still
            // returned.
            saveDeviceID(mDeviceId, context);
        } catch (Exception e) {

        }
        return mDeviceId;
    }

    // 优先使用getDeviceId，为空时取AndroidId
    //getDeviceId方法需要READ_PHONE_STATE权限
    public static String getDeviceID(Context context) {

        String androidId = null;

        try {
            // Reading the device id needs READ_PHONE_STATE. Any failure goes to the catch, which
            // reads the Android ID instead.
            TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = phone.getDeviceId();
            // The hash fills the high 32 bits of the UUID's first long and the fixed constant
            // fills the second long. Removing the four hyphens from the 36-character string leaves
            // 32 hex digits; for example, hash 1 starts the result with 00000001.
            if (!TextUtils.isEmpty(deviceId)) {
                // 由imei的哈希值生成32位长的字符串
                androidId = new UUID((long) deviceId.hashCode() << 32, 1106499554).toString().replace("-", "");
            } else {
                androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The Android ID branches may give null. The result goes through Md5Util's fillMD5, not
        // through this class's method.
        return Md5Util.fillMD5(androidId);
    }


    // 获取设备的Android id，
    public static String getAndroidId(Context context) {
        String string = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns an empty string instead of null when no Android ID is stored.
        if(string == null){
            return "";
        }
        return string;
    }


    /**
     * 填补为32位md5字符
     */
    public static String fillMD5(String str) {
        // Adds one leading zero per recursive call until the length reaches 32. For example, a
        // 16-character Android ID gets 16 zeros in front of it.
        if (str == null) {
            str = "";
        }
        if (str.length() == 32) {
            return str;
        } else {
            return fillMD5("0" + str);
        }
    }

    /**
     * 判断权限是否开启了
     */
    public static boolean autoPower(Context context) {
        // Starts true and turns false at the first denied permission, then stays false while the
        // loop checks the rest.
        boolean has_all = true;
        for (int i = 0; i < arrayPower.length; i++) {
            //判断是否有权限
            int chekc = ContextCompat.checkSelfPermission(context, arrayPower[i]);
            boolean has_permission = (chekc == PackageManager.PERMISSION_GRANTED);
            has_all = (has_permission ? has_all : false);

        }
        return has_all;
    }



    /**
     * 判断是否存在外置SDCard
     */
    private static boolean isExitsSdcard() {
        // Only the MOUNTED state counts; a read-only medium makes getSDCard return an empty
        // string.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 获取外置sdCard的路径
     */
    public static String getSDCard() {
        String sdCard = "";
        //判断是否存在sd卡
        boolean exists = isExitsSdcard();
        //获取根目录
        if (exists) {
            File sdDir = Environment.getExternalStorageDirectory();
            sdCard = sdDir.toString();
        }
        return sdCard;
    }

    /**
     * 保存设备id到硬盘
     * @param gid 设备id
     */
    public static void saveDeviceID(String gid, Context mContext) {
        //已获得存储权限
        if (autoPower(mContext)) {
            //存储文件路径
            String filepath = getSDCard() + DeviceIdUtil.RECOVER_DIR + "\u5f55\u97f3\u8f6c\u6587\u5b57\u795e\u5668" + ".txt";
            //生成路径文件夹
            File file = new File(filepath);
            // The parent is the RECOVER_DIR folder under the storage root, and mkdirs creates it
            // along with any missing parents.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            //写入文件
            saveText(gid, filepath);
        }
    }



    /**
     * 写文件指定路径
     */
    private static void saveText(String str, String path){
        // Any I/O failure is swallowed, so the caller gets no sign that a write failed.
        try {
            FileOutputStream fout = new FileOutputStream(path);
            try {
                OutputStreamWriter cout = new OutputStreamWriter(fout, StandardCharsets.UTF_8);
                BufferedWriter buffwrite = new BufferedWriter(cout);
                try {
                    buffwrite.write(str);
                    buffwrite.flush();
                    cout.flush();
                    fout.flush();
                } finally {
                    // Closing the buffered writer also closes the writer and file stream it wraps,
                    // so the later close calls repeat that.
                    buffwrite.close();
                }
                cout.close();
            } finally {
                fout.close();
            }
        }catch (Exception e){
        }
    }

    /**
     * 读文件指定路径
     */
    private static String readFileOnLine(String filepath) throws Exception {
        // Lines are joined with no separator, so a file with several lines gives back one
        // run-together string.
        StringBuilder strb = new StringBuilder("");
        FileInputStream is = new FileInputStream(filepath);
        InputStreamReader isr = null;
        isr = new InputStreamReader(is, StandardCharsets.UTF_8);
        BufferedReader buffreader = new BufferedReader(isr);
        try {
            String line;
            while ((line = buffreader.readLine()) != null) {
                strb.append(line);
            }
        } finally {
            try {
                isr.close();
            } finally {
                is.close();
            }
            buffreader.close();
        }
        return strb.toString();
    }
    /**
     * 获取保存的设备id
     */
    public static String getSaveDeviceID() throws Exception {
        //存储文件路径
        String filepath = getSDCard() + DeviceIdUtil.RECOVER_DIR + "\u5f55\u97f3\u8f6c\u6587\u5b57\u795e\u5668" + ".txt";
        // Throws when the file is missing or unreadable; getImei catches that and computes a new
        // id.
        return readFileOnLine(filepath);
    }

    /**
     * 适配Android Q以后的版本
     */
    public static boolean isOverAndroidQ(){
        // API level 29 is Android Q.
        if(29 <= Build.VERSION.SDK_INT){
            return true;
        }
        return false;
    }

}
