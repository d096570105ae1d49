/*
 * Maps ScanFile objects to rows of the SCAN_FILE table for greenDAO, keyed by a Long id in the _id
 * column. Its five columns follow the same order everywhere: the Properties ordinals, the CREATE
 * TABLE statement, bind indices one above each ordinal, and cursor offsets in both readEntity
 * methods. Inserts pass through bindValues and loads through readEntity. updateKeyAfterInsert
 * copies the generated row id back into the entity.
 */
package com.xj.tool.record.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xj.tool.record.tool.scan.bean.ScanFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SCAN_FILE".
*/
public class ScanFileDao extends AbstractDao<ScanFile, Long> {

    public static final String TABLENAME = "SCAN_FILE";

    /**
     * Properties of entity ScanFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give each column's position after the cursor offset; only Id is a
         * primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilePath = new Property(1, String.class, "filePath", false, "filePath");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "fileName");
        /**
         * lastModification is a primitive long, so its column is NOT NULL and it is bound and read
         * without a null check.
         */
        public final static Property LastModification = new Property(3, long.class, "lastModification", false, "lastModification");
        public final static Property ScanType = new Property(4, String.class, "scanType", false, "scanType");
    }


    public ScanFileDao(DaoConfig config) {
        super(config);
    }
    
    public ScanFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS keeps existing SCAN_FILE rows; DbManager's startup creates this table in
        // both branches and does not drop it, so its rows survive a schema-version change.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"filePath\" TEXT," + // 1: filePath
                "\"fileName\" TEXT," + // 2: fileName
                "\"lastModification\" INTEGER NOT NULL ," + // 3: lastModification
                "\"scanType\" TEXT);"); // 4: scanType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanFile entity) {
        // Clearing first stops values from an earlier binding of the same statement from staying
        // on fields that are now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        // Index 4 is ordinal 3 plus one; this primitive is always bound, 0 included.
        stmt.bindLong(4, entity.getLastModification());
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(5, scanType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanFile entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        stmt.bindLong(4, entity.getLastModification());
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(5, scanType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first in this entity's block of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScanFile readEntity(Cursor cursor, int offset) {
        // With offset 3, filePath comes from column 4 and scanType from column 7; the arguments
        // follow the column order.
        ScanFile entity = new ScanFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.getLong(offset + 3), // lastModification
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // scanType
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing ScanFile from the same offsets, so no field keeps an
     * old value.
     */
    @Override
    public void readEntity(Cursor cursor, ScanFile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastModification(cursor.getLong(offset + 3));
        entity.setScanType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScanFile entity, long rowId) {
        // rowId equals _id in a table with an INTEGER PRIMARY KEY, so the entity receives the id
        // SQLite just assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScanFile entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ScanFile entity) {
        // Needs a non-null entity, unlike getKey; false means it has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
