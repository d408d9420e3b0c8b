package model;

/**
 * One row of the WorkSpec table: a unit of work and its state (2 while it runs).
 */
public final class WorkSpecEntry {
    public final String id;
    public final int state;

    public WorkSpecEntry(String id, int state) {
        this.id = id;
        this.state = state;
    }
}
