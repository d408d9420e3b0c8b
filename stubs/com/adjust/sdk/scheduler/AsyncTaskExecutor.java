// Stand-in for com.adjust.sdk.scheduler.AsyncTaskExecutor: background work and the hook its result is handed to.
package com.adjust.sdk.scheduler;

public abstract class AsyncTaskExecutor<Params, Result> {
    public abstract Result doInBackground(Params[] params);

    public void onPostExecute(Result result) {
    }
}
