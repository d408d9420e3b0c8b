// Stand-in for androidx.work.impl.WorkDatabase, WorkManager's Room database of work specs.
package androidx.work.impl;

public abstract class WorkDatabase {
}
