/*
 * Stores City rows in the CITY table, keyed by cityCode. The schema in createTable, the Properties
 * ordinals, the parameter indexes in bindValues and the cursor positions in readEntity all follow
 * one order: code, name, pinyin. Changing a column means changing all four places. Missing names
 * or pinyin come back as null rather than failing.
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
 * DAO for table "CITY".
*/
public class CityDao extends AbstractDao<City, String> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These column names are the quoted ones in createTable, and a query built from these
         * Properties uses them directly.
         */
        public final static Property CityCode = new Property(0, String.class, "cityCode", true, "CITY_CODE");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "PINYIN");
    }


    public CityDao(DaoConfig config) {
        super(config);
    }
    
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, creating the table again does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"CITY_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: cityCode
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"PINYIN\" TEXT);"); // 2: pinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Resetting the bindings means a null name or pinyin is written as NULL, not as the
        // previous city's value left on a reused statement.
        stmt.clearBindings();
 
        String cityCode = entity.getCityCode();
        // A null cityCode stays unbound and so is NULL, which the PRIMARY KEY NOT NULL column
        // refuses; a duplicate code also fails on a plain insert.
        if (cityCode != null) {
            stmt.bindString(1, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(1, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, so a row ('110000', NULL, 'beijing') read at offset 0
        // gives a City whose cityName is null.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // pinyin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // This refills an existing City instead of creating a new one; isEntityUpdateable
        // returning true allows it.
        entity.setCityCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(City entity, long rowId) {
        return entity.getCityCode();
    }
    
    @Override
    public String getKey(City entity) {
        if(entity != null) {
            return entity.getCityCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        return entity.getCityCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
