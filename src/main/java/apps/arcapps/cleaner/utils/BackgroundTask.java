package apps.arcapps.cleaner.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Wrapper around {@link AsyncTask}. Runs the task on the thread pool executor
 * where available, and forwards the results to overridable callbacks.
 */
public abstract class BackgroundTask<Params,Progress,Result> {

    /** Wrapper around owning task that makes base AsyncTask private */
    private static final class Worker<Params,Progress,Result> extends AsyncTask<Params,Progress,Result> {
        /**
         * Set once by the outer task; every forwarded callback below calls into it.
         */
        private BackgroundTask<Params,Progress,Result> owner = null;

        Worker(BackgroundTask<Params, Progress, Result> task) {
            owner = task;
        }

        @Override
        protected final Result doInBackground(Params... params) {
            return owner.doInBackground(params);
        }

        @Override
        protected final void onPostExecute(Result result) {
            owner.onPostExecute(result);
        }

        @Override
        protected final void onPreExecute() {
            // Ignored
        }

        @Override
        protected final void onProgressUpdate(Progress... values) {
            // Ignored
        }

        /**
         * Only this overload is forwarded; since it is overridden, the no-argument onCancelled
         * below never runs.
         */
        @Override
        protected final void onCancelled(Result result) {
            owner.onCancelled(result);
        }

        @Override
        protected final void onCancelled() {
            // Ignored
        }
    }

    /**
     * One Worker per instance, and an AsyncTask runs only once, so a second execute throws
     * IllegalStateException.
     */
    private Worker<Params, Progress, Result> task = new Worker<>(this);

    /**
     * Cancel this task.
     * @param mayInterruptIfRunning ignored since this method always interrupts.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Passing true lets AsyncTask interrupt a running doInBackground; onCancelled then runs
        // instead of onPostExecute.
        return task.cancel(true);
    }

    /**
     * Start background task
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final BackgroundTask<Params,Progress,Result> execute(Params... params) {
        // executeOnExecutor exists only from Honeycomb; the thread pool lets several tasks run at
        // once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }else {
            this.task.execute(params);
        }

        return this;
    }

    /**
     * The method to implement in place of {@link AsyncTask#doInBackground(Object...)}
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * This method mimics {@link AsyncTask#onPostExecute(Object)}
     */
    protected void onPostExecute(Result result) {
        // intentionally blank
    }

    public final boolean isCancelled() {
        return task.isCancelled();
    }

    protected void onCancelled(Result result) {
        // intentionally blank
    }

}
