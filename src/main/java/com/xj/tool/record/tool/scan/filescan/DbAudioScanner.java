/*
 * Builds a list of audio files either from Android's media store or, when the app's saved scan
 * table has rows, from that table. It answers keyword queries by splitting the list into WeChat,
 * QQ, recorder and other groups. queryListByType drives it. The first call only starts a
 * background load, and a call made during loading gets a failure callback. Later calls sort and
 * filter on the calling thread. Status and results go to the AudioScannerCallback tagged DB_SCAN.
 */
package com.xj.tool.record.tool.scan.filescan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.xj.tool.record.db.ScanFileDbManager;
import com.xj.tool.record.tool.scan.bean.EnScanStatus;
import com.xj.tool.record.tool.scan.bean.EnScanType;
import com.xj.tool.record.tool.scan.bean.ScanFile;
import com.xj.tool.record.tool.scan.callback.AudioScannerCallback;
import com.xj.tool.record.tool.scan.util.SafeCollections;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 *   使用ContentProvider扫描系统媒体库，
 *   扫描虽快但可能扫不到全部
 */
public class DbAudioScanner
{
    private String tag = "AudioScanner";
    private ContentResolver mContentResolver;
    /**
     * Loaded files; cleared and refilled by each scan on the executor thread, then read by queries
     * on the caller's thread.
     */
    private List<ScanFile> mList = new ArrayList<>();
    /**
     * Gates queryListByType; only onAudioScannerStatusChange writes it.
     */
    private EnScanStatus mScanStatus = EnScanStatus.NEED_INIT;
    private SafeCollections<ScanFile> mCollections = new SafeCollections<>();

    private AudioScannerCallback mCallback;
    /**
     * Result lists are fields reused across queries. Each query clears and refills them, so lists
     * handed to the callback earlier change on the next query.
     */
    private ArrayList<ScanFile> listWeChat = new ArrayList<>();
    private ArrayList<ScanFile> listQQ = new ArrayList<>();
    private ArrayList<ScanFile> listRecorder = new ArrayList<>();
    private ArrayList<ScanFile> listOther = new ArrayList<>();
    private ArrayList<ScanFile> listGoogle = new ArrayList<>();

    public DbAudioScanner(Context context, AudioScannerCallback callback)
    {
        // Only the resolver is kept, taken from the application context, so the passed context is
        // not stored.
        mContentResolver = context.getApplicationContext().getContentResolver();
        mCallback = callback;
    }

    public void scanAsync()
    {
        // Each call creates its own single-thread executor and runs one scan on it; the method
        // returns at once.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> scan());
    }

    /**
     * Status becomes SCANNING before the list is cleared and SCANNED after it is refilled, so
     * queries in between are refused.
     */
    private void scan()
    {
        long currentTime = System.currentTimeMillis();
        onAudioScannerStatusChange(EnScanStatus.SCANNING);
        mList.clear();
        // When the saved table is empty the media store is read; otherwise the saved rows are used
        // and the media store is not queried. Nothing is written back here.
        if (ScanFileDbManager.getSize() == 0)
        {
            scanSystemDb();
        }
        else
        {
            mList.addAll(ScanFileDbManager.loadAll());
        }
        onAudioScannerStatusChange(EnScanStatus.SCANNED);

    }

    /**
     * Reads audio rows, newest modification first, and keeps only those whose path still exists on
     * disk.
     */
    private void scanSystemDb()
    {
        // 先得到ContentResolver对象
        ContentResolver mContentResolver = this.mContentResolver;

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_MODIFIED};
        // One LIKE pattern for each of the six placeholders in the selection; for example a path
        // ending in a.mp3 matches the pattern for mp3.
        String[] clause = new String[]{"%.mp3", "%.wav", "%.wma", "%.amr", "%.m4a", "%.ogg"};

        // 获得一个 cursor
        Cursor c = mContentResolver.query(uri, projection, "_data like ? or _data like ? or _data like ? or _data like ? or _data like ? or _data like ? ", clause, MediaStore.Audio.Media.DATE_MODIFIED + " desc");
        // A null cursor leaves the list empty; status still becomes SCANNED.
        if (c != null)
        {
            //遍历外存所有音频文件  并创建音频数据实体
            while (c.moveToNext())
            {
                // Only the DATA path column is read; ScanFile is built from the File, not from the
                // other projected columns.
                String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                File file = new File(path);
                // Rows whose file was deleted after indexing are dropped.
                if (file.exists())
                {
                    ScanFile bean = new ScanFile(file);
                    mList.add(bean);
                }
            }
            c.close();
        }
    }


    /**
     * The status is stored before notifying, so a listener that queries from inside the callback
     * sees the new state.
     */
    private void onAudioScannerStatusChange(EnScanStatus enScanStatus)
    {
        mScanStatus = enScanStatus;
        if (mCallback != null)
        {
            mCallback.onAudioScannerStatusChange(EnScanType.DB_SCAN, enScanStatus);
        }
    }

    /**
     * Example: the first call, with status NEED_INIT, starts the scan and returns with no result
     * callback; the caller must query again after SCANNED is reported.
     */
    public void queryListByType(String keyword)
    {
        if (mScanStatus == EnScanStatus.NEED_INIT)
        {
            scanAsync();
        }
        else if (mScanStatus == EnScanStatus.SCANNING)
        {
            // A call made while loading gets a fixed hint text and is not retried.
            if (mCallback != null)
            {
                // Reports itself as DB_SCAN in both the failure and the result
                // callbacks.
                mCallback.onAudioScannerQueryFail(EnScanType.DB_SCAN, keyword, "\u626b\u63cf\u5931\u8d25");
            }
        }
        else
        {
            // The list is sorted again on every query, newest modification first, before grouping.
            listSortFile();
            queryChinaListByType(keyword);
        }
    }

    private void listSortFile()
    {
        /*按修改时间倒序排序*/
        mCollections.sort(mList, new ScanFileBeanComparator.CreateTimeDescComparator());
    }

    /**
     * Public, so a caller can skip the sort; it groups mList in its current order on the calling
     * thread.
     */
    public void queryChinaListByType(String keyword)
    {
        listWeChat.clear();
        listQQ.clear();
        listRecorder.clear();
        listOther.clear();
        // A null or empty keyword keeps every file; otherwise a case-insensitive substring match
        // on the file name is required.
        boolean isEmpty = TextUtils.isEmpty(keyword);
        for (ScanFile bean : mList)
        {
            if (bean != null)
            {
                String scanType = bean.getScanType();
                // A null scan type would make this String switch throw NullPointerException.
                switch (scanType)
                {
                    case EnScanType.WE_CHAT:
                        if (isEmpty)
                        {
                            listWeChat.add(bean);
                        }
                        else
                        {
                            if (isMatchFile(bean, keyword))
                            {
                                listWeChat.add(bean);
                            }
                        }
                        break;
                    case EnScanType.QQ:
                        if (isEmpty)
                        {
                            listQQ.add(bean);
                        }
                        else
                        {
                            if (isMatchFile(bean, keyword))
                            {
                                listQQ.add(bean);
                            }
                        }
                        break;
                    case EnScanType.RECORD:
                        if (isEmpty)
                        {
                            listRecorder.add(bean);
                        }
                        else
                        {
                            if (isMatchFile(bean, keyword))
                            {
                                listRecorder.add(bean);
                            }
                        }
                        break;
                    // Any type other than WE_CHAT, QQ or RECORD, OTHER included, lands in
                    // listOther.
                    default:
                        if (isEmpty)
                        {
                            listOther.add(bean);
                        }
                        else
                        {
                            if (isMatchFile(bean, keyword))
                            {
                                listOther.add(bean);
                            }
                        }
                        break;
                }
            }
        }
        // The same four field lists are passed every time; a listener that keeps them must copy
        // them before the next query.
        if (mCallback != null)
        {
            mCallback.onAudioScannerQueryAllResult(EnScanType.DB_SCAN, keyword, listWeChat, listQQ, listRecorder, listOther);
        }
    }

    /**
     * Returns the live list, which later scans clear and refill.
     */
    public List<ScanFile> getmList()
    {
        return mList;
    }

    /**
     * Both sides are lowercased with the default locale; for example, keyword Voice matches a file
     * named my_voice.amr.
     */
    private boolean isMatchFile(ScanFile bean, String keyword)
    {
        return bean.getFileName().toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()));
    }


}
