/*
 * Writes one progress row per work spec id. CONFLICT_REPLACE deletes a row that clashes on the
 * table's key and inserts the new one, so saving progress again overwrites the old value.
 */
package model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;

/**
 * Inserts progress rows, replacing the earlier progress of the same work.
 */
public final class InsertAdapter {
    public final WorkDatabase database;

    public InsertAdapter(WorkDatabase database) {
        this.database = database;
    }

    public void insert(WorkProgressEntry entry) {
        ContentValues values = new ContentValues();
        values.put("work_spec_id", entry.workSpecId);
        // Progress is kept as JSON text in the progress column.
        values.put("progress", entry.progress.toJson());
        database.getWritableDatabase().insertWithOnConflict("WorkProgress", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
