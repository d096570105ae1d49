/*
 * Holds one FileItemDao and one ScanFileDao that share this session and one database. The
 * constructor clones each DAO's config from the supplied map, so this session gets its own copy of
 * the identity-scope state. It then sets up that scope with the given type, builds the DAOs and
 * registers each under its entity class. clear() empties both scopes.
 */
package com.xj.tool.record.db;

import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.tool.scan.bean.ScanFile;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileItemDaoConfig;
    private final DaoConfig scanFileDaoConfig;

    private final FileItemDao fileItemDao;
    private final ScanFileDao scanFileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for FileItemDao; a missing entry makes get return null and
        // the clone call throws.
        fileItemDaoConfig = daoConfigMap.get(FileItemDao.class).clone();
        fileItemDaoConfig.initIdentityScope(type);

        scanFileDaoConfig = daoConfigMap.get(ScanFileDao.class).clone();
        scanFileDaoConfig.initIdentityScope(type);

        fileItemDao = new FileItemDao(fileItemDaoConfig, this);
        scanFileDao = new ScanFileDao(scanFileDaoConfig, this);

        registerDao(FileItem.class, fileItemDao);
        registerDao(ScanFile.class, scanFileDao);
    }
    
    /**
     * Drops cached entities from both identity scopes, so later loads build fresh objects from the
     * database.
     */
    public void clear() {
        fileItemDaoConfig.clearIdentityScope();
        scanFileDaoConfig.clearIdentityScope();
    }

    public FileItemDao getFileItemDao() {
        return fileItemDao;
    }

    public ScanFileDao getScanFileDao() {
        return scanFileDao;
    }

}
