package model;

import androidx.work.impl.WorkDatabase;

/**
 * Writes the WorkProgress table through its insert adapter.
 */
public final class WorkProgressStore {
    public final WorkDatabase database;
    public final InsertAdapter insertAdapter;

    public WorkProgressStore(WorkDatabase database) {
        this.database = database;
        // The adapter writes through this same database.
        this.insertAdapter = new InsertAdapter(database);
    }
}
