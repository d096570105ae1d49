/*
 * Maps FileItem objects to rows of the FILE_ITEM table and back for greenDAO's AbstractDao, keyed
 * by a Long id stored in the _id column. Four places must agree on the same 19-column order: the
 * Properties ordinals, the CREATE TABLE statement, the 1-based bind indices in both bindValues
 * overloads, and the cursor offsets in both readEntity overloads. Writes go from the entity
 * through bindValues into the statement. Reads go from the cursor through readEntity, with readKey
 * pulling just the key. After an insert, updateKeyAfterInsert copies the new row id back into the
 * entity.
 */
package com.xj.tool.record.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xj.tool.record.data.database.FileItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FILE_ITEM".
*/
public class FileItemDao extends AbstractDao<FileItem, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "FILE_ITEM";

    /**
     * Properties of entity FileItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position after the cursor offset, and the bind index
         * is ordinal + 1. Id is the only primary key and maps to the column _id, not id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "fileName");
        public final static Property Mp3FilePath = new Property(2, String.class, "mp3FilePath", false, "mp3FilePath");
        /**
         * long.class marks a primitive field; its column is declared NOT NULL in createTable and
         * is bound and read without null checks.
         */
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "updateTime");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "createTime");
        public final static Property SentencesPath = new Property(5, String.class, "sentencesPath", false, "sentencesPath");
        public final static Property TranslateResultPath = new Property(6, String.class, "translateResultPath", false, "translateResultPath");
        public final static Property State = new Property(7, String.class, "state", false, "state");
        public final static Property FileType = new Property(8, String.class, "fileType", false, "fileType");
        public final static Property AudioLength = new Property(9, long.class, "audioLength", false, "audioLength");
        public final static Property FileSize = new Property(10, long.class, "fileSize", false, "fileSize");
        public final static Property DbFileInfoJson = new Property(11, String.class, "dbFileInfoJson", false, "dbFileInfoJson");
        public final static Property ExtString1 = new Property(12, String.class, "extString1", false, "extString1");
        public final static Property ExtString2 = new Property(13, String.class, "extString2", false, "extString2");
        public final static Property ExtJson1 = new Property(14, String.class, "extJson1", false, "extJson1");
        public final static Property ExtJson2 = new Property(15, String.class, "extJson2", false, "extJson2");
        public final static Property ExtJson3 = new Property(16, String.class, "extJson3", false, "extJson3");
        public final static Property ExtJson4 = new Property(17, String.class, "extJson4", false, "extJson4");
        /**
         * ExtJson5 is the column DbManager.updateStatus writes its "has_read" marker into.
         */
        public final static Property ExtJson5 = new Property(18, String.class, "extJson5", false, "extJson5");
    }


    /**
     * Builds the DAO from a config alone, with no session; DaoSession uses the two-argument form.
     */
    public FileItemDao(DaoConfig config) {
        super(config);
    }
    
    public FileItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement leaves an existing table and its rows in place, which
        // lets DbManager run it on every start.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after deletes. The
        // four INTEGER NOT NULL columns match the primitive long fields, which cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"fileName\" TEXT," + // 1: fileName
                "\"mp3FilePath\" TEXT," + // 2: mp3FilePath
                "\"updateTime\" INTEGER NOT NULL ," + // 3: updateTime
                "\"createTime\" INTEGER NOT NULL ," + // 4: createTime
                "\"sentencesPath\" TEXT," + // 5: sentencesPath
                "\"translateResultPath\" TEXT," + // 6: translateResultPath
                "\"state\" TEXT," + // 7: state
                "\"fileType\" TEXT," + // 8: fileType
                "\"audioLength\" INTEGER NOT NULL ," + // 9: audioLength
                "\"fileSize\" INTEGER NOT NULL ," + // 10: fileSize
                "\"dbFileInfoJson\" TEXT," + // 11: dbFileInfoJson
                "\"extString1\" TEXT," + // 12: extString1
                "\"extString2\" TEXT," + // 13: extString2
                "\"extJson1\" TEXT," + // 14: extJson1
                "\"extJson2\" TEXT," + // 15: extJson2
                "\"extJson3\" TEXT," + // 16: extJson3
                "\"extJson4\" TEXT," + // 17: extJson4
                "\"extJson5\" TEXT);"); // 18: extJson5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileItem entity) {
        // Clearing first matters because a prepared statement can be bound again for another
        // entity; without it, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so on insert SQLite assigns the next _id; an id that is set
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            // Bind indices are 1-based, one above the property ordinal: fileName has ordinal 1 and
            // index 2.
            stmt.bindString(2, fileName);
        }
 
        String mp3FilePath = entity.getMp3FilePath();
        if (mp3FilePath != null) {
            stmt.bindString(3, mp3FilePath);
        }
        // Primitive fields are always bound, so a zero value is stored as 0 rather than NULL.
        stmt.bindLong(4, entity.getUpdateTime());
        stmt.bindLong(5, entity.getCreateTime());
 
        String sentencesPath = entity.getSentencesPath();
        if (sentencesPath != null) {
            stmt.bindString(6, sentencesPath);
        }
 
        String translateResultPath = entity.getTranslateResultPath();
        if (translateResultPath != null) {
            stmt.bindString(7, translateResultPath);
        }
 
        // state and fileType are stored as free text; a null value leaves the column NULL.
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(8, state);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(9, fileType);
        }
        // audioLength and fileSize, at indices 10 and 11, are primitives and always bound, like
        // the two times at 4 and 5.
        stmt.bindLong(10, entity.getAudioLength());
        stmt.bindLong(11, entity.getFileSize());
 
        // These string fields are stored as plain TEXT, with no check on their content.
        String dbFileInfoJson = entity.getDbFileInfoJson();
        if (dbFileInfoJson != null) {
            stmt.bindString(12, dbFileInfoJson);
        }
 
        String extString1 = entity.getExtString1();
        if (extString1 != null) {
            stmt.bindString(13, extString1);
        }
 
        String extString2 = entity.getExtString2();
        if (extString2 != null) {
            stmt.bindString(14, extString2);
        }
 
        String extJson1 = entity.getExtJson1();
        if (extJson1 != null) {
            stmt.bindString(15, extJson1);
        }
 
        String extJson2 = entity.getExtJson2();
        if (extJson2 != null) {
            stmt.bindString(16, extJson2);
        }
 
        String extJson3 = entity.getExtJson3();
        if (extJson3 != null) {
            stmt.bindString(17, extJson3);
        }
 
        String extJson4 = entity.getExtJson4();
        if (extJson4 != null) {
            stmt.bindString(18, extJson4);
        }
 
        String extJson5 = entity.getExtJson5();
        if (extJson5 != null) {
            // extJson5 at index 19 is the last column; a new field needs index 20 here, in the
            // other overload, and a matching column in createTable.
            stmt.bindString(19, extJson5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String mp3FilePath = entity.getMp3FilePath();
        if (mp3FilePath != null) {
            stmt.bindString(3, mp3FilePath);
        }
        stmt.bindLong(4, entity.getUpdateTime());
        stmt.bindLong(5, entity.getCreateTime());
 
        String sentencesPath = entity.getSentencesPath();
        if (sentencesPath != null) {
            stmt.bindString(6, sentencesPath);
        }
 
        String translateResultPath = entity.getTranslateResultPath();
        if (translateResultPath != null) {
            stmt.bindString(7, translateResultPath);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(8, state);
        }
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(9, fileType);
        }
        stmt.bindLong(10, entity.getAudioLength());
        stmt.bindLong(11, entity.getFileSize());
 
        String dbFileInfoJson = entity.getDbFileInfoJson();
        if (dbFileInfoJson != null) {
            stmt.bindString(12, dbFileInfoJson);
        }
 
        String extString1 = entity.getExtString1();
        if (extString1 != null) {
            stmt.bindString(13, extString1);
        }
 
        String extString2 = entity.getExtString2();
        if (extString2 != null) {
            stmt.bindString(14, extString2);
        }
 
        String extJson1 = entity.getExtJson1();
        if (extJson1 != null) {
            stmt.bindString(15, extJson1);
        }
 
        String extJson2 = entity.getExtJson2();
        if (extJson2 != null) {
            stmt.bindString(16, extJson2);
        }
 
        String extJson3 = entity.getExtJson3();
        if (extJson3 != null) {
            stmt.bindString(17, extJson3);
        }
 
        String extJson4 = entity.getExtJson4();
        if (extJson4 != null) {
            stmt.bindString(18, extJson4);
        }
 
        String extJson5 = entity.getExtJson5();
        if (extJson5 != null) {
            stmt.bindString(19, extJson5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FileItem readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start later in the cursor, for example after other
        // columns; with offset 5, fileName is read from column 6. The arguments must follow the
        // column order.
        FileItem entity = new FileItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mp3FilePath
            cursor.getLong(offset + 3), // updateTime
            cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sentencesPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // translateResultPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // state
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileType
            cursor.getLong(offset + 9), // audioLength
            cursor.getLong(offset + 10), // fileSize
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dbFileInfoJson
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extString1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extString2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extJson1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extJson2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // extJson3
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // extJson4
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // extJson5
        );
        return entity;
    }
     
    /**
     * Refills an existing object in place instead of creating one, reading each field from the
     * same offset as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, FileItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMp3FilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Primitive columns are read without an isNull check because the schema forbids NULL
        // there.
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setSentencesPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTranslateResultPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAudioLength(cursor.getLong(offset + 9));
        entity.setFileSize(cursor.getLong(offset + 10));
        entity.setDbFileInfoJson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtString1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtString2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtJson1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtJson2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExtJson3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExtJson4(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExtJson5(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FileItem entity, long rowId) {
        // rowId is the SQLite row id of the insert, and because _id is an INTEGER PRIMARY KEY it
        // is the same value; for example, rowId 42 sets id 42 on the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FileItem entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(FileItem entity) {
        // Unlike getKey, this calls into the entity, so the entity must not be null; false means
        // no id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
