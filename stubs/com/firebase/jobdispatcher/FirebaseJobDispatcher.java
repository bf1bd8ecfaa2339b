// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.FirebaseJobDispatcher (not served here); not
// the real library. Passes calls on to its Driver.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    public static final int CANCEL_RESULT_SUCCESS = 0;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    /** Cancels the jobs with this tag. */
    public int cancel(String tag) {
        return driver.cancel(tag);
    }
}
