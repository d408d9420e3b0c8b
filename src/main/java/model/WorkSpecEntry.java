package model;

/**
 * One row of the WorkSpec table: the state of a unit of work (2 while it runs).
 */
public final class WorkSpecEntry {
    /**
     * 2 means running; other values are not named here.
     */
    public final int state;

    public WorkSpecEntry(int state) {
        this.state = state;
    }
}
