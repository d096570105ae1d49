/*
 * Opens the app's SQLite database through greenDAO and gives the rest of the code one shared
 * manager for FILE_ITEM rows. init(Context) must run before getInstance(), which otherwise returns
 * null. The private constructor opens the database and compares the schema version with one kept
 * in SharedPreferences to decide whether to rebuild the tables or only ensure they exist, then
 * keeps the session and its FileItemDao. The other methods wrap that DAO for inserts, lookups by
 * id, updates and transactional deletes.
 */
package com.xj.tool.record.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.network.tool.ListUtils;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DbManager {
    private String tag = DbManager.class.getSimpleName() + "_";
    private DaoSession mDaoSession;
    private FileItemDao fileItemDao;
    private static boolean mNeedUpgrade = false;
    private static final String DB_NAME = "xj_recorder.db";
    private static final String SP_TAG = "DbManager";
    private static final String KEY_DB_VERSION = "db_version";

    public boolean needUpgrade() {
        return mNeedUpgrade;
    }

    public static DbManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Each call replaces the held instance with a new one that reopens the database; callers that
     * still hold an older instance keep its session.
     */
    public static void init(Context ctx) {
        SingletonHolder.instance = new DbManager(ctx);
    }

    private static class SingletonHolder {
        static DbManager instance;
    }

    private DbManager(Context ctx) {
        this.mDaoSession = initDaoDb(ctx, DB_NAME);
        this.fileItemDao = mDaoSession.getFileItemDao();
    }

    private DaoSession initDaoDb(Context context, String dbName) {
        SharedPreferences sp = context.getSharedPreferences(SP_TAG, Context.MODE_PRIVATE);
        // Yields -1 when no version has been stored yet.
        int spVersion = sp.getInt(KEY_DB_VERSION, -1);
        DevOpenHelper helper = new DevOpenHelper(context, dbName);
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(sqLiteDatabase);
        // When the versions differ, for example a stored -1 against a schema version of 3,
        // FILE_ITEM is dropped and recreated, SCAN_FILE is only created if missing, and the new
        // version is saved so the next start takes the else branch.
        if (mDaoMaster.getSchemaVersion() != spVersion) {
            Log.i("greenDAO", "createTable,db_version:" + mDaoMaster.getSchemaVersion());
            FileItemDao.dropTable(mDaoMaster.getDatabase(), true);
            FileItemDao.createTable(mDaoMaster.getDatabase(), true);
            ScanFileDao.createTable(mDaoMaster.getDatabase(), true);
            sp.edit().putInt(KEY_DB_VERSION, mDaoMaster.getSchemaVersion()).apply();
        }else {// 每次都去建一下表
            // IF NOT EXISTS leaves existing tables and their rows untouched.
            FileItemDao.createTable(mDaoMaster.getDatabase(), true);
            ScanFileDao.createTable(mDaoMaster.getDatabase(), true);
        }
        return mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return this.mDaoSession;
    }

    public void insertOrReplace(FileItem fileItem) {
        fileItemDao.insertOrReplace(fileItem);
    }

    public long insert(FileItem fileItem) {
        return fileItemDao.insert(fileItem);
    }

    /**
     * Unlike queryItemById, this throws IndexOutOfBoundsException when no row has the id, because
     * get(0) runs on an empty list.
     */
    public FileItem getFileItem(long id) {
        return fileItemDao.queryBuilder()
                .where(FileItemDao.Properties.Id.eq(id))
                .limit(1).list().get(0);
    }

    public void update(FileItem fileItem) {
        // unique() returns null when no row matches, and the update below runs only for an item
        // already stored, so an unsaved entity is never inserted here.
        FileItem usrResult = fileItemDao.queryBuilder()
                .where(FileItemDao.Properties.Id.eq(fileItem.getId()))
                .build().unique();

        if (fileItem != null && usrResult != null) {
            fileItemDao.update(fileItem);
        }
    }

    /**
     * Highest id first; AUTOINCREMENT ids grow with each insert, so later rows come first.
     */
    public List<FileItem> allFileItems() {
        return fileItemDao.queryBuilder()
                .orderDesc(FileItemDao.Properties.Id).list();
    }

    public void deleteFile(FileItem file) {
        fileItemDao.deleteInTx(file);
    }

    public void deleteFiles(List<FileItem> files) {
        fileItemDao.deleteInTx(files);
    }

    public void updateStatus(long id, String status) {
        FileItem fileItem = this.queryItemById(id);
        if (fileItem != null) {
            // Writes the fixed marker "has_read" into extJson5 and saves it through update; an
            // unknown id leaves the table unchanged.
            fileItem.setExtJson5("has_read");
            update(fileItem);
        }
    }

    public FileItem queryItemById(Long id) {
        List<FileItem> fileItemList = fileItemDao.queryBuilder()
                .where(FileItemDao.Properties.Id.eq(id)).build().list();
        if (ListUtils.isEmpty(fileItemList)) {
            return null;
        }
        return fileItemList.get(0);
    }

    public static class DevOpenHelper extends DaoMaster.OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO",
                    "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
