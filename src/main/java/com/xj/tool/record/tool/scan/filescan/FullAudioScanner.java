/*
 * Finds audio files by walking all of external storage with CoreScanner. It keeps non-empty files
 * whose suffix is in a fixed list and that RecoverUtil does not flag. When the walk ends, the
 * saved scan table is replaced on a background thread. After 100 ms, on the main thread, the
 * status becomes SCANNED and the last keyword is queried again. queryListByType starts the walk on
 * first use. Grouping runs on a new thread per query and reports to AudioScannerCallback tagged
 * FULL_SCAN.
 */
package com.xj.tool.record.tool.scan.filescan;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hd.importaudio.scan.util.RecoverUtil;
import com.xj.tool.record.db.ScanFileDbManager;
import com.xj.tool.record.tool.ThreadManager;
import com.xj.tool.record.tool.scan.bean.EnScanStatus;
import com.xj.tool.record.tool.scan.bean.EnScanType;
import com.xj.tool.record.tool.scan.bean.ScanFile;
import com.xj.tool.record.tool.scan.callback.AudioScannerCallback;
import com.xj.tool.record.tool.scan.util.SafeCollections;
import com.xj.tool.record.tool.scan.util.ScanUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 *   遍历整个存储空间，收集指定后缀的音频文件
 */
public class FullAudioScanner implements CoreScanner.CoreScannerCallback
{
    private static final String TAG = "FullAudioScanner";
    private AudioScannerCallback mCallback;
    private CoreScanner mCoreScanner;
    /**
     * Matched by exact equals against the result of ScanUtil.getSuffix, so its form (leading dot,
     * case) must agree with these entries.
     */
    private List<String> mSuffixes = Arrays.asList(".mp3", ".wav", ".wma", ".amr", ".m4a", ".ogg", ".aac");
    /**
     * Filled from several CoreScanner threads under synchronized(mList); cleared at the start of
     * each walk.
     */
    private List<ScanFile> mList = new ArrayList<>();
    private EnScanStatus mScanStatus = EnScanStatus.NEED_INIT;
    /**
     * The last keyword asked for, replayed after a walk completes, so a query made before or
     * during scanning still gets a result.
     */
    private String mKeyWord = null;

    public FullAudioScanner(AudioScannerCallback callback)
    {
        mCallback = callback;
        mCoreScanner = new CoreScanner(this);
    }

    public EnScanStatus getScanStatus()
    {
        return mScanStatus;
    }

    public void scanAsync(File root)
    {
        // Status becomes SCANNING on the caller's thread before the task starts, so a query right
        // after this call is refused instead of starting another walk.
        onAudioScannerStatusChange(EnScanStatus.SCANNING);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() ->
        {
            mList.clear();
            // startScan blocks this executor thread until the whole tree is walked;
            // onCoreScannerComplete then runs on it.
            mCoreScanner.startScan(root);
        });
    }

    public void scanAsync()
    {
        // The walk starts at the primary external storage directory.
        scanAsync(Environment.getExternalStorageDirectory());
    }

    @Override
    public void onCoreScannerFindFile(File file)
    {
        // Called at the same time from pool threads, and from the startScan thread for top-level
        // files. Zero-length and vanished files are dropped.
        if (file.exists() && file.length() != 0)
        {
            Log.e("check_File", "file:" + file.getAbsolutePath());
            String suffix = ScanUtil.getSuffix(file.getAbsolutePath());
            if (TextUtils.isEmpty(suffix))
            {
                return;
            }

            if (mSuffixes.contains(suffix))
            {
                //剔除干扰文件或者干扰语音
                if (RecoverUtil.INSTANCE.isWxVoices(file.getAbsolutePath()) == true)
                {
                    return;
                }
                // ScanFile is created outside the lock; only the add to the list is serialized.
                ScanFile bean = new ScanFile(file);
                // 由多个扫描线程同时调用
                synchronized (mList)
                {
                    mList.add(bean);
                }
            }
        }
    }

    @Override
    public void onCoreScannerComplete()
    {
        // The database work runs on a ThreadManager thread, not on the walking thread.
        ThreadManager.getInstance().execute(() ->
        {
            // The table is emptied and rewritten with this walk's files, so a later DbAudioScanner
            // scan loads these rows instead of reading the media store.
            ScanFileDbManager.deleteAll();
            // A snapshot copy is inserted rather than mList itself.
            List<ScanFile> list = new ArrayList<>(mList.size());
            list.addAll(mList);
            Log.e("check_size", "size:" + mList.size());
            ScanFileDbManager.insertList(list);

            // Until this posted task runs 100 ms later on the main thread, status stays SCANNING
            // and queries are refused.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
            {
                onAudioScannerStatusChange(EnScanStatus.SCANNED);
                // Re-runs the most recent keyword. It may be null, which counts as empty and
                // returns every file.
                queryListByType(mKeyWord);
            }, 100);
        });
    }

    public void queryListByType(String keyword)
    {
        // Stored before the status checks, so even a refused query sets the keyword that is
        // replayed after the walk.
        mKeyWord = keyword;
        // NEED_INIT starts the walk and returns without any callback.
        if (mScanStatus == EnScanStatus.NEED_INIT)
        {
            scanAsync();
        }
        else if (mScanStatus == EnScanStatus.SCANNING)
        {
            if (mCallback != null)
            {
                // Refused while walking, with a fixed hint text; the keyword is still replayed on
                // completion.
                mCallback.onAudioScannerQueryFail(EnScanType.FULL_SCAN, keyword, "\u626b\u63cf\u5f02\u5e38");
            }
        }
        else
        {
            // mList is sorted on the caller's thread, then grouped on a new single-thread
            // executor, so results arrive on that worker thread.
            listSortFile();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() ->
            {
                ArrayList<ScanFile> listWeChat = new ArrayList<>();
                ArrayList<ScanFile> listQQ = new ArrayList<>();
                ArrayList<ScanFile> listRecorder = new ArrayList<>();
                ArrayList<ScanFile> listOther = new ArrayList<>();
                // A null or empty keyword puts every file in its group.
                boolean isEmpty = TextUtils.isEmpty(keyword);
                // If the loop throws, for example on a null scan type in the switch, the partly
                // filled groups are still reported.
                try
                {
                    for (ScanFile bean : mList)
                    {
                        if (bean != null)
                        {
                            String scanType = bean.getScanType();
                            switch (scanType)
                            {
                                case EnScanType.WE_CHAT:
                                    if (isEmpty || isMatchFile(bean, keyword))
                                    {
                                        listWeChat.add(bean);
                                    }
                                    break;
                                case EnScanType.QQ:
                                    if (isEmpty || isMatchFile(bean, keyword))
                                    {
                                        listQQ.add(bean);
                                    }
                                    break;
                                case EnScanType.RECORD:
                                    if (isEmpty || isMatchFile(bean, keyword))
                                    {
                                        listRecorder.add(bean);
                                    }
                                    break;
                                default:
                                    if (isEmpty || isMatchFile(bean, keyword))
                                    {
                                        listOther.add(bean);
                                    }
                                    break;
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    //遍历出错时仍返回已分好的结果
                }
                // Checked inside the task, so release() before the task runs suppresses the
                // result. The lists are new for each query, so later queries do not change earlier
                // results.
                if (mCallback != null)
                {
                    mCallback.onAudioScannerQueryAllResult(EnScanType.FULL_SCAN, keyword, listWeChat, listQQ, listRecorder, listOther);
                }
            });
        }
    }

    /**
     * Sorts mList in place, newest first, using a fresh SafeCollections on each call.
     */
    private void listSortFile()
    {
        /*按修改时间倒序排序*/
        SafeCollections<ScanFile> collections = new SafeCollections<>();
        collections.sort(mList, new ScanFileBeanComparator.CreateTimeDescComparator());
    }

    private void onAudioScannerStatusChange(EnScanStatus enScanStatus)
    {
        // The status is stored before the listener hears of it, so a query made from inside the
        // callback sees it.
        mScanStatus = enScanStatus;
        if (mCallback != null)
        {
            mCallback.onAudioScannerStatusChange(EnScanType.FULL_SCAN, enScanStatus);
        }
    }

    /**
     * Returns the live list, which the next walk clears and refills.
     */
    public List<ScanFile> getmList()
    {
        return mList;
    }

    private boolean isMatchFile(ScanFile bean, String keyword)
    {
        // Case-insensitive substring match in the default locale; for example, keyword AMR matches
        // a file named memo.amr.
        return bean.getFileName().toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()));
    }


    public void release()
    {
        // Only drops the listener. A running walk goes on, and later status and result callbacks
        // are skipped.
        mCallback = null;
    }

    /**
     * Folders need no handling; only files are filtered.
     */
    @Override
    public void onCoreScannerFindFolder(File folder)
    {

    }
}
