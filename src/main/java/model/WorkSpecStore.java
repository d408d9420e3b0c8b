package model;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

/**
 * Reads the WorkSpec table.
 */
public final class WorkSpecStore {
    public final WorkDatabase database;

    public WorkSpecStore(WorkDatabase database) {
        this.database = database;
    }

    /** The spec with that id, or null when there is none. */
    public WorkSpecEntry getWorkSpec(String id) {
        // try-with-resources closes the cursor even when reading throws; the id is bound as an
        // argument, not spliced into the SQL.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT state FROM WorkSpec WHERE id=?", new String[] {id})) {
            // Only the first row is read.
            return cursor.moveToFirst() ? new WorkSpecEntry(cursor.getInt(0)) : null;
        }
    }
}
