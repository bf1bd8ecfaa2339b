package io.aida.plato.util;

import android.util.Log;

/**
 * Runs a task on the calling thread and returns when it is done. Whatever the task throws is
 * logged and goes no further, so a failing task leaves its caller running.
 */
public final class TaskRunner {
    private static final String TAG = "TaskRunner";

    private TaskRunner() {
    }

    public static void run(Task task) {
        try {
            task.execute();
        } catch (Throwable thrown) {
            Log.e(TAG, "task failed: " + task.getClass().getName(), thrown);
        }
    }
}
