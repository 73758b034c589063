/*
 * Maps AlbumState objects to the ALBUM_STATE table, keyed by a string. createTable and dropTable
 * hold the schema, the bindValues pair writes an entity into a statement, and readKey and
 * readEntity rebuild it from a cursor row. All of them depend on one column order, the same as the
 * Properties ordinals: key, albumId, cover, isRead.
 */
package com.galreria.xiaoqu.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ALBUM_STATE".
*/
public class AlbumStateDao extends AbstractDao<AlbumState, String> {

    public static final String TABLENAME = "ALBUM_STATE";

    /**
     * Properties of entity AlbumState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor position after offset, and the ordinal plus one is the
         * parameter index used in bindValues; true marks the primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property AlbumId = new Property(1, long.class, "albumId", false, "ALBUM_ID");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property IsRead = new Property(3, int.class, "isRead", false, "IS_READ");
    }


    public AlbumStateDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, a second run fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM_STATE\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 1: albumId
                "\"COVER\" TEXT," + // 2: cover
                "\"IS_READ\" INTEGER NOT NULL );"); // 3: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlbumState entity) {
        // Clearing first leaves every parameter skipped below as NULL, rather than the value left
        // by the previous entity bound to a reused statement.
        stmt.clearBindings();
 
        String key = entity.getKey();
        // A null key leaves parameter 1 NULL, which the NOT NULL primary key rejects, so the key
        // must be set before an AlbumState is saved.
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getAlbumId());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        stmt.bindLong(4, entity.getIsRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlbumState entity) {
        // This binds the same way as the overload above, but for a raw Android statement, so the
        // two must change together.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getAlbumId());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        stmt.bindLong(4, entity.getIsRead());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AlbumState readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the ordinal, so this also works when the row starts
        // later in a wider cursor. albumId and isRead skip the null check because their columns
        // are NOT NULL.
        AlbumState entity = new AlbumState( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getLong(offset + 1), // albumId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.getInt(offset + 3) // isRead
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AlbumState entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAlbumId(cursor.getLong(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(AlbumState entity, long rowId) {
        return entity.getKey();
    }
    
    @Override
    public String getKey(AlbumState entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlbumState entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
