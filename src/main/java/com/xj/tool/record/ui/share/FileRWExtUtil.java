/*
 * Provides UTF-8 text file read and write helpers, a Gson parser for a list of string maps, and a
 * byte-for-byte file copy. The read and write helpers catch every exception, so a failure shows up
 * only as missing or partial output.
 */
package com.xj.tool.record.ui.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileRWExtUtil {
    private static final String TAG = "FileRWExtUtil";
    private FileRWExtUtil() {

    }

    public static void saveText(String textCache, String saveFilePath) {
        OutputStreamWriter osw = null;
        BufferedWriter bufferedWriter = null;
        // FileOutputStream truncates any existing file at saveFilePath.
        try (FileOutputStream fos = new FileOutputStream(saveFilePath)) {
            osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            bufferedWriter = new BufferedWriter(osw);
            bufferedWriter.write(textCache);
            // The try closes fos before the finally block closes the wrappers, so these flushes
            // are what push the buffered text into the file.
            bufferedWriter.flush();
            osw.flush();
            fos.flush();
        }catch (Exception e){
        }finally {
            IOUtil.safeClose(bufferedWriter);
            IOUtil.safeClose(osw);
        }
    }

    public static  String readFileOnLine(String filePath){
        StringBuilder result = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            isr = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
            bufferedReader = new BufferedReader(isr);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Every line, the last one included, gets a trailing newline, and readLine drops
                // \r, so "a\r\nb" reads back as "a\nb\n".
                result.append(line).append("\n");
            }
        } catch (Exception e) {
        }finally {
            IOUtil.safeClose(bufferedReader);
            IOUtil.safeClose(isr);
        }
        // A missing file gives an empty string; an error partway through gives the lines read so
        // far.
        return result.toString();
    }

    public static List<HashMap<String,String>> loadAudioTrackTxt(String tagInfoCache) {
        Gson gson = new Gson();
        List<HashMap<String,String>> list = new ArrayList<>();
        // Null or empty input returns an empty list; otherwise the text must be a JSON array of
        // objects with string values.
        if(!TextUtils.isEmpty(tagInfoCache)) {
            Type type = new TypeToken<List<HashMap<String, String>>>(){}.getType();
            list = gson.fromJson(tagInfoCache, type);
        }
        return list;
    }

    public static boolean copyFile(String oldPath, String newPath) {
        FileOutputStream fs = null;
        try {
            File checkFile = new File(oldPath);
            if (!checkFile.exists()) {
                return true;
            }
            try (InputStream is = new FileInputStream(oldPath)) {
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                int byteRead;
                while ((byteRead = is.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteRead);
                }
            } catch (Exception e) {
                // Any read or write error returns false; newPath may then hold part of the data.
                return false;
            }
            return true;
        }catch (Exception e) {
            return false;
        } finally {
            IOUtil.safeClose(fs);
        }
    }
}
