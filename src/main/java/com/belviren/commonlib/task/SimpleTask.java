package com.belviren.commonlib.task;

/**
 * Work run by {@link TaskRunner}: onPreExecute and onPostExecute on the main thread,
 * doInBackground on a worker. P is the parameter type, G is unused (progress), R the result.
 */
public class SimpleTask<P, G, R> {
    volatile boolean cancelled;

    public void onPreExecute() {
    }

    @SuppressWarnings("unchecked")
    public R doInBackground(P... params) {
        return null;
    }

    public void onPostExecute(R result) {
    }
}
