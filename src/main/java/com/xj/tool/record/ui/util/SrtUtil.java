/*
 * String edit helpers that delete one character at an index or insert a string at an index,
 * logging their arguments.
 */
package com.xj.tool.record.ui.util;

import android.util.Log;

public class SrtUtil {
    private static final String TAG = "hd/SrtUtil";
    private SrtUtil() {

    }

    public static String removeCharAt(String s, int pos) {
        // A negative position returns the input unchanged. A position at or past the length throws
        // from substring.
        if(pos<0){
            return s;
        }
        Log.d(TAG,"removeCharAt s:"+s+" pos:"+pos);
        // Example: "abc" with pos 2 gives "ab", and pos 1 gives "ac".
        if(s.length()-1 == pos){
            //末尾
            return s.substring(0, pos);
        }else{
            return s.substring(0,pos)+s.substring(pos+1,s.length());
        }
    }

    public static String insertChar(String content,int pos,String insertString){
        // Content is dereferenced by the log calls before the position check, so it must be
        // non-null.
        Log.d(TAG,"insertChar content:"+content+" pos:"+pos+" insertString:"+insertString);
        Log.d(TAG,"insertChar content.length:"+content.length());
        if(pos<0){
            return content;
        }
        StringBuilder sb = new StringBuilder(content);
        // The position must be within 0..length. Inserting "x" at 1 in "ab" gives "axb".
        sb.insert(pos,insertString);
        return sb.toString();
    }

}
