// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.Driver (not served here); not the real
// library. What actually runs and cancels the jobs.
package com.firebase.jobdispatcher;

public interface Driver {

    /** Cancels the jobs with this tag; returns FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS when done. */
    int cancel(String tag);
}
