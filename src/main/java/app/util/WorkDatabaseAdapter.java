package app.util;

import androidx.work.impl.WorkDatabase;

/**
 * A view of a WorkDatabase chosen by kind; TaggedHolder of kind 0 keeps one of kind 3.
 */
public final class WorkDatabaseAdapter {
    public final WorkDatabase database;
    public final int kind;

    /**
     * Keeps both values as given; kind is not checked against known kinds.
     */
    public WorkDatabaseAdapter(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
