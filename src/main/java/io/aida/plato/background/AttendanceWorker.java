/*
 * Runs as a WorkManager job that, while today's attendance record is punched in but not yet
 * punched out, takes one high-accuracy location fix and appends it to that record. doWork reads
 * the job, date, organisation and feature ids from the input data. It returns early when the date
 * is not today, when the record is missing or closed, when location permission is absent, or when
 * location services are off; the last two also post a notification and store a telemetry status.
 * Otherwise it starts a background HandlerThread, requests location updates on that thread's
 * looper, posts a ten-minute timeout there and blocks on locationLatch until
 * LocationUpdateCallback or GpsTimeoutTask releases it. Those classes read the fields set in
 * doWork, so each field must be assigned before updates are requested. Every path returns success,
 * so WorkManager never retries a run.
 */
package io.aida.plato.background;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.AttendanceRepository;
import io.aida.plato.api.AttendanceTelemetryRepository;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Attendance;
import io.aida.plato.model.UserAttendanceTelemetry;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.nlopez.smartlocation.SmartLocation;

import org.json.JSONObject;
import org.rics.india.R;

public class AttendanceWorker extends Worker {
    private LocationRequest locationRequest;
    private Looper looper;
    /**
     * Has a count of one and is awaited by doWork; the first usable fix or the ten-minute timeout
     * releases it.
     */
    CountDownLatch locationLatch;
    /**
     * Shared with LocationUpdateCallback and GpsTimeoutTask, which stop updates through it.
     */
    FusedLocationProviderClient fusedLocationClient;
    /**
     * The same instance must be passed to removeLocationUpdates for updates to stop.
     */
    LocationCallback locationCallback;
    /**
     * Delivers location callbacks and the timeout message; it is quit once the wait ends.
     */
    HandlerThread handlerThread;

    public AttendanceWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * Runs on WorkManager's background thread and may block there for up to about ten minutes
     * while waiting for a fix.
     */
    @Override
    public ListenableWorker.Result doWork() {
        // Data.getString returns null for a missing key, so any of these six values can be null.
        final String jobId = getInputData().getString("job_id");
        final String date = getInputData().getString("date");
        final String platformId = getInputData().getString("platform_id");
        final String domainId =  getInputData().getString("domain_id");
        final String organisationId =  getInputData().getString("organisation_id");
        final String featureId = getInputData().getString("feature_id");

        final OrganisationKey site = OrganisationKey.of(platformId, domainId, organisationId);

        //ignore if it isn't for today
        final String now = DateUtils.formatDate(new Date());
        // Compares formatted date strings; a null date also fails the check. Work scheduled for
        // another day cancels all work carrying its job-id tag, which stops further runs, and then
        // reports success.
        if (!now.equals(date)) {
            WorkManager.getInstance().cancelAllWorkByTag(jobId);
            return ListenableWorker.Result.success();
        }

        AttendanceRepository attendanceStore = new AttendanceRepository(getApplicationContext(), featureId, site);
        // Looks up the record keyed by today's formatted date; a missing record or one with a
        // punch-out time ends the run quietly, with no notification or status.
        final Attendance attendance = attendanceStore.findById(DateUtils.formatDate(new Date()));

        //cancel if the user has punched out
        if(attendance == null || attendance.getPunchOutTime() != null)
            return ListenableWorker.Result.success();

        //if no location permission exit queue
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Reached only when neither fine nor coarse location is granted; holding either one
            // lets the run continue.
            showPermissionDeniedNotification(site);
            recordStatus(featureId, site, "PERMISSIONS DENIED");
            return ListenableWorker.Result.success();
        }

        // Location services switched off end the run the same way, with a settings shortcut and a
        // GPS OFF status.
        boolean locationEnabled = SmartLocation.with(getApplicationContext()).location().state().locationServicesEnabled(); //checks if location services are on
        if(!locationEnabled) {
            showGpsDisabledNotification(site);
            recordStatus(featureId, site, "GPS OFF");
            return ListenableWorker.Result.success();
        }

        //use this thread for location callback
        handlerThread = new HandlerThread("Location Fetch Thread",
                Process.THREAD_PRIORITY_BACKGROUND);
        //start handler thread
        handlerThread.start();
        // getLooper waits until the started thread has created its looper, so the thread must be
        // started before this call.
        looper = handlerThread.getLooper();

        //setup location callbacks
        fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(getApplicationContext());

        //request for location update
        locationRequest =  LocationRequest.create();
        // The first usable fix ends the wait, so the 20 * 1000 = 20 000 ms (20 s) interval only
        // matters when a result arrives with no usable location.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(20 * 1_000);

        // The callback keeps the attendance read above and its store so it can append the fix.
        locationCallback = new LocationUpdateCallback(this, attendance, attendanceStore);

        // Created before the request below so the callback never finds the latch unset.
        locationLatch = new CountDownLatch(1);
        // Make request for location updates
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, looper);
        //wait for 10 minutes timeout, one shot
        Handler timeoutHandler = new Handler(looper);
        // The delay is TimeUnit.MINUTES.toMillis(10) = 600 000 ms, posted on the same looper that
        // delivers location callbacks.
        timeoutHandler.postDelayed(new GpsTimeoutRunnable(this, featureId, site), TimeUnit.MINUTES.toMillis(10));

        try{
            // await has no limit of its own and depends on the posted timeout or a fix to return.
            // quitSafely runs messages already due but drops delayed ones, so after a fix the
            // pending timeout never fires.
            locationLatch.await();
            if(handlerThread.isAlive()) {
                handlerThread.quitSafely();
            }
        } catch (Exception e) {
            // An interrupted wait is logged, and the run still reports success.
            Crashlytics.logException(e);
        }

        return ListenableWorker.Result.success();
    }

    /**
     * Posts a tappable notification that opens the system location settings; the one-shot
     * PendingIntent works for a single tap. The title is fixed, and the body text is resolved per
     * site through StringResolver.
     */
    private void showGpsDisabledNotification(OrganisationKey site) {
        Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        PendingIntent permsPendingIntent =
                TaskStackBuilder.create(getApplicationContext())
                        .addNextIntent(settingsIntent)
                        .getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is the package name plus _default; on Android 8 and later the
        // notification shows only if that channel already exists.
        String channelId = getApplicationContext().getPackageName() + "_default";
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext(), channelId);
        mBuilder.setContentTitle("Turn On GPS");
        mBuilder.setContentText(new StringResolver(getApplicationContext(), site).getString("global.message.enable_gps"));
        mBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification);
        mBuilder.setContentIntent(permsPendingIntent);
        // The id is the current time in milliseconds cast to int, which keeps the low 32 bits, so
        // a later notification normally gets a new id instead of replacing an earlier one.
        Notification mNotification = mBuilder.build();
        // dismiss notification when tapped
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Issue the notification
        mNotificationManager.notify((int) (new Date().getTime()), mNotification);
    }

    /**
     * Appends one status entry to today's telemetry record and stores it. When no record exists
     * for today, a fresh one is started, holding only item_id set to today's date, and its message
     * array comes from getMessagesJson. GpsTimeoutTask also calls this.
     */
    void recordStatus(String featureId, OrganisationKey site, String msg) {
        Context context = getApplicationContext();
        EntityRepository<UserAttendanceTelemetry> telemetryRepository = new AttendanceTelemetryRepository(context, featureId, site);
        UserAttendanceTelemetry userAttendanceTelemetry = telemetryRepository.findById(DateUtils.formatDate(new Date()));
        JSONObject telemetryJson;
        if (userAttendanceTelemetry == null) {
            JsonBuilder attendanceTelemetryBuilder = new JsonBuilder();
            attendanceTelemetryBuilder.put("item_id", DateUtils.formatDate(new Date()));
            telemetryJson = attendanceTelemetryBuilder.build();
            userAttendanceTelemetry = new UserAttendanceTelemetry(telemetryJson);
        }
        //populate status message
        JsonBuilder reportBuilder = new JsonBuilder();
        // time is epoch milliseconds, and data holds the status text, such as GPS OFF or GPS
        // TIMEOUT.
        reportBuilder.put("time", System.currentTimeMillis());
        reportBuilder.put("data", msg);
        JSONObject stateMessage = reportBuilder.build();
        JsonArrayBuilder locationArrBuilder = userAttendanceTelemetry.getMessagesJson();
        locationArrBuilder.add(stateMessage);
        //store telemetry
        JsonBuilder attendanceBuilder = new JsonBuilder();
        // The stored object is rebuilt from item_id and the message array only, under the record's
        // existing key.
        attendanceBuilder.put("item_id", userAttendanceTelemetry.getKey());
        attendanceBuilder.put("data", locationArrBuilder.build());
        JSONObject newAttendanceData = attendanceBuilder.build();
        telemetryRepository.store(new UserAttendanceTelemetry(newAttendanceData));
    }

    /**
     * Built the same way as the GPS notification, but the intent opens this app's details page
     * through a package URI, where location permission can be granted.
     */
    private void showPermissionDeniedNotification( OrganisationKey site) {
        Intent permsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        permsIntent.setData(uri);

        PendingIntent permsPendingIntent =
                TaskStackBuilder.create(getApplicationContext())
                        .addNextIntent(permsIntent)
                        .getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = getApplicationContext().getPackageName() + "_default";
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext(), channelId);
        mBuilder.setContentTitle("Need permission to access location");
        mBuilder.setContentText(new StringResolver(getApplicationContext(), site).getString("global.message.give_location_permission"));
        mBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification);
        mBuilder.setContentIntent(permsPendingIntent);
        Notification mNotification = mBuilder.build();
        // dismiss notification when tapped
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Issue the notification
        mNotificationManager.notify((int) (new Date().getTime()), mNotification);
    }

    /**
     * Re-reads the record first, so a punch-out saved while the worker waited stops the append.
     */
    void recordLocation(Location location, Attendance attendance, AttendanceRepository  attendanceStore) {
        Attendance latest = attendanceStore.findById(attendance.getKey());
        if (latest == null || latest.getPunchOutTime() != null)
            return;
        //populate location
        JsonBuilder locationBuilder = new JsonBuilder();
        // Each location entry holds epoch-millis time, lat and lng, and is appended to the array
        // taken from the attendance passed in.
        locationBuilder.put("time", System.currentTimeMillis());
        locationBuilder.put("lat", location.getLatitude());
        locationBuilder.put("lng", location.getLongitude());
        JSONObject locationJson = locationBuilder.build();
        JsonArrayBuilder locationArrBuilder = attendance.getLocationsJson();
        locationArrBuilder.add(locationJson);
        //store attendance
        JsonBuilder attendanceBuilder = new JsonBuilder();
        // The record is rebuilt from item_id, punch_in_time, route_id, location and
        // route_locations, all taken from the attendance passed in.
        attendanceBuilder.put("item_id", attendance.getKey());
        attendanceBuilder.put("punch_in_time", attendance.getPunchInTime());
        attendanceBuilder.put("route_id", attendance.getRouteId());
        attendanceBuilder.put("location", locationArrBuilder.build());
        attendanceBuilder.put("route_locations", attendance.getRouteLocationsJson().build());
        JSONObject newAttendanceData = attendanceBuilder.build();
        attendanceStore.store(new Attendance(newAttendanceData));
    }

}
