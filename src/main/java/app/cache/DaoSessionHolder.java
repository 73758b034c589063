/*
 * Builds the app's greenDAO session over the database file xq.db and keeps it in one static field
 * that all three getters return. init opens a writable database through DbOpenHelper, which runs
 * table creation on first open and the upgrade path on a version bump at that moment, then stores
 * the new session; callers that read before init get null.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galreria.xiaoqu.entity.DaoMaster;
import com.galreria.xiaoqu.entity.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Holds the one app-wide DaoSession (also read as session, getDaoSession and getInstance).
 * getSession returns null until init has run.
 */
public final class DaoSessionHolder {
    public static DaoSession session;
    public static final DaoSessionHolder INSTANCE = new DaoSessionHolder();

    public static final DaoSession getSession() {
        return session;
    }

    public static final DaoSession getDaoSession() {
        return session;
    }

    public static final DaoSession getInstance() {
        return session;
    }

    public static final void setSession(DaoSession session) {
        DaoSessionHolder.session = session;
    }

    /**
     * Each call opens a new helper and overwrites the stored session, while code already holding
     * the old session keeps using it.
     */
    public final void init(Context context) {
        DatabaseOpenHelper helper = new DbOpenHelper(context, "xq.db");
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession();
        setSession(session);
    }

    public static final class DbOpenHelper extends DaoMaster.OpenHelper {
        public DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onCreate(Database db) {
            super.onCreate(db);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Schema changes are handled by dropping and recreating all tables
            if (newVersion > oldVersion) {
                // Every table is dropped, so all stored rows are lost on each version increase;
                // the true flag lets dropping skip tables that do not exist.
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
            }
        }
    }
}
