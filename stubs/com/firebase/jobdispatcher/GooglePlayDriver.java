// Stand-in for Firebase JobDispatcher's com.firebase.jobdispatcher.GooglePlayDriver (not served here); not the
// real library. Hands the work on to AndroidX WorkManager, where the app schedules its jobs: cancel(tag)
// cancels the WorkManager work carrying that tag.
package com.firebase.jobdispatcher;

import android.content.Context;

import androidx.work.WorkManager;

public class GooglePlayDriver implements Driver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int cancel(String tag) {
        WorkManager.getInstance(context).cancelAllWorkByTag(tag);
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
