/*
 * Schedules background attendance tracking once the requested permission is granted. It packs the
 * feature key, today's formatted date, the level's platform, domain and organisation ids and the
 * feature id into WorkManager input data. It then enqueues a periodic AttendanceWorker whose
 * interval is the configured tracking frequency in minutes. Finally it opens the GPS dialog if the
 * GPS provider is off.
 */
package io.aida.plato.attendance

import android.content.Context
import android.location.LocationManager
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import io.aida.plato.background.AttendanceWorker
import io.aida.plato.util.DateUtils
import io.aida.plato.util.LocationDialogs
import java.util.Date
import java.util.concurrent.TimeUnit

internal class AttendancePermissionListener constructor(private val fragment: AttendanceFragment) :
    BasePermissionListener(){

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {

        val data: Data = Data.Builder()
            .put("job_id", fragment.getFeatureKey())
            .put("date", DateUtils.formatDate(Date()))
            .put("platform_id", fragment.level.getPlatformId())
            .put("domain_id", fragment.level.getDomainId())
            .put("organisation_id", fragment.level.getOrganisationIdText())
            .put("feature_id", fragment.getFeatureId())
            .build()
        // The `!!` throws if the fragment has no attendance config, so nothing gets scheduled in
        // that case.
        val config: AttendanceSettings = fragment.getAttendanceConfig()!!


        // The tracking frequency is read as minutes; WorkManager raises periods below its
        // 15-minute minimum up to that minimum.
        val request: PeriodicWorkRequest.Builder = PeriodicWorkRequest.Builder(
            AttendanceWorker::class.java,
            config.getTrackingFrequency().toLong(),
            TimeUnit.MINUTES
        )
        request.addTag(fragment.getFeatureKey())
        request.setInputData(data)
        val workRequest: PeriodicWorkRequest = request.build()

        // The unique name is fixed and the policy is REPLACE, so each grant cancels any earlier
        // attendance schedule, whatever feature it was for, and keeps only this one.
        WorkManager.getInstance()
            .enqueueUniquePeriodicWork(
                "Attendance Tracking",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )


        val locationManager: LocationManager = fragment.requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled: Boolean = locationManager
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

        // The work is enqueued before this check, so tracking is scheduled even while GPS stays
        // off.
        if (!gpsEnabled) {
            LocationDialogs.showGpsDialog(fragment.activity, fragment.getHelper())
        }
    }




}
