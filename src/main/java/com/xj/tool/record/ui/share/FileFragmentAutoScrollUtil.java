/*
 * Keeps one pending mp3 path in a static field. On a later list refresh, it scrolls a RecyclerView
 * to the first item with that path, then clears the path so the scroll happens once.
 */
package com.xj.tool.record.ui.share;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.network.tool.ListUtils;

import java.util.List;

public class FileFragmentAutoScrollUtil {
    private static String cacheFilePath;

    private FileFragmentAutoScrollUtil() {

    }

    public static void setCacheFilePath(String path) {
        cacheFilePath = path;
    }

    /**
     * 数据刷新的时候，再检查一下有没有缓存的文件需要移动滚动条位置
     * @param recyclerView
     * @param layoutManager
     * @param fileItemList
     */
    public static void scrollToCachePosition(RecyclerView recyclerView,LinearLayoutManager layoutManager,List<FileItem> fileItemList) {
        if(TextUtils.isEmpty(cacheFilePath)) {
            return;
        }
        if(!ListUtils.isEmpty(fileItemList)) {
            for(int i=0;i<fileItemList.size();i++) {
                FileItem fileItem = fileItemList.get(i);
                if(fileItem!=null && fileItem.getMp3FilePath().equals(cacheFilePath)) {
                    RecyclerViewUtil.scrollToPosition(recyclerView,layoutManager,i);
                    // The path is cleared only on a match; if the file is not in this list, it
                    // stays pending for the next refresh. Example: with b.mp3 pending and the list
                    // [a.mp3, b.mp3], the view scrolls to position 1.
                    cacheFilePath = null;
                    break;
                }
            }
        }
    }
}
