// Stand-in for com.adjust.sdk.scheduler.AsyncTaskExecutor: background work whose result is posted to the main looper.
package com.adjust.sdk.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.events.tasks.TaskRunnable;

public abstract class AsyncTaskExecutor<Params, Result> {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public abstract Result doInBackground(Params[] params);

    public void onPostExecute(Result result) {
    }

    public AsyncTaskExecutor<Params, Result> execute(Params[] params) {
        EXECUTOR.execute(new TaskRunnable(this, params, new Handler(Looper.getMainLooper()), 19));
        return this;
    }
}
