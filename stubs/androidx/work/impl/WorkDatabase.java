// Stand-in for androidx.work's WorkDatabase: a SQLite database with its WorkSpec and WorkProgress tables.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.WorkProgressStore;
import model.WorkSpecStore;

/**
 * A plain SQLiteOpenHelper here; WorkManager's WorkDatabase is a Room database.
 */
public class WorkDatabase extends SQLiteOpenHelper {
    public static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS WorkSpec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS WorkProgress (work_spec_id TEXT NOT NULL PRIMARY KEY, progress TEXT NOT NULL,"
                + " FOREIGN KEY(work_spec_id) REFERENCES WorkSpec(id) ON DELETE CASCADE)"
    };

    public WorkDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public WorkSpecStore workSpecDao() {
        return new WorkSpecStore(this);
    }

    public WorkProgressStore workProgressDao() {
        return new WorkProgressStore(this);
    }

    /** Transactions nest: only the outermost one commits, and only when every level succeeded. */
    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    /**
     * Room refuses work from inside a coroutine's suspending transaction; this stand-in runs none,
     * so there is nothing to refuse.
     */
    public void assertNotSuspendingTransaction() {
    }
}
