package com.xj.tool.record.db;

import com.xj.tool.record.tool.scan.bean.ScanFile;

import java.util.List;

/**
 * Cache of the last full audio scan in the SCAN_FILE table; DbManager must be initialised first.
 */
public class ScanFileDbManager {

    private ScanFileDbManager() {
    }

    private static ScanFileDao dao() {
        return DbManager.getInstance().getDaoSession().getScanFileDao();
    }

    public static long getSize() {
        return dao().count();
    }

    public static List<ScanFile> loadAll() {
        return dao().loadAll();
    }

    public static void deleteAll() {
        dao().deleteAll();
    }

    public static void insertList(List<ScanFile> list) {
        dao().insertInTx(list);
    }
}
