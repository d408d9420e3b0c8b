package model;

import work.WorkData;

/**
 * One row of the WorkProgress table: the latest progress of a unit of work.
 */
public final class WorkProgressEntry {
    public final String workSpecId;
    /**
     * Stored as JSON by InsertAdapter.
     */
    public final WorkData progress;

    public WorkProgressEntry(String workSpecId, WorkData progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
