/*
 * Shows a modal check-in screen for a GPS challenge task, whose check-in button works only near
 * the task's location. onCreate reads the task, the challenge and a feature id from the intent
 * extras, builds the repository and creates a GpsLocationListener. onLoadContent and
 * onRefreshContent then set up and style the views. One second after onPostCreate a
 * GpsRetryRunnable is posted, and the action button starts a Dexter permission check.
 * updateCheckInState turns a pair of user coordinates into a distance, the button state and a
 * label. onStop removes location updates for the listener made in onCreate.
 */
package io.aida.plato.activities.challenges.gpscheckin

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.InsetDrawable
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import app.ids2.ViewIds

import com.karumi.dexter.Dexter

import de.hdodenhof.circleimageview.CircleImageView

import io.aida.plato.activities.navigation.ModalActivity
import io.aida.plato.api.ChallengeTaskRepository
import io.aida.plato.model.Challenge
import io.aida.plato.model.ChallengeTask
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.json.JsonUtils
import io.aida.plato.components.geo.DistanceCalculator

import java.math.BigDecimal

import org.rics.india.R

class ChallengeTaskGpsCheckinModalActivity : ModalActivity() {

    /**
     * Built in onCreate from the feature id, the challenge identity and the level.
     */
    var presenter: ChallengeTaskRepository? = null

    var challengeTask: ChallengeTask? = null
    private var challenge: Challenge? = null
    private var featureId: String? = null

    private var distanceView: TextView? = null;
    private var locationBitmap: Bitmap? = null
    private var iconDrawable: InsetDrawable? = null

    var locationManager: LocationManager? = null
    var locationListener: LocationListener? = null

    /**
     * Reads challengeTask with !!, so this must not be called before onCreate has parsed the task.
     */
    override fun getScreenTitle(): String {
        return challengeTask!!.title
    }

    override fun getLayoutRes(): Int {
        return R.layout.challenge_task_gps
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val args = intent.extras
        // The extras must be present and carry "feature_id", "challenge_task" and "challenge",
        // with the latter two as JSON text.
        featureId = args!!.getString("feature_id")
        val challengeTaskJson = JsonUtils.parseObject(args.getString("challenge_task"))
        challengeTask = ChallengeTask(challengeTaskJson)
        val challengeJson = JsonUtils.parseObject(args.getString("challenge"))
        challenge = Challenge(challengeJson)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Must run after challenge is assigned, because it reads challenge!!.identity.
        presenter = ChallengeTaskRepository(this, featureId, challenge!!.identity, level)

        hideActionButton()

        locationListener = GpsLocationListener(this)

        onLoadContent()
        onRefreshContent()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState);

        // Handler() binds to the looper of the calling thread, here the main thread, so the
        // runnable runs there one second later.
        Handler().postDelayed(GpsRetryRunnable(this), 1000)
    }

    override fun onStop() {
        // Uses the same listener instance created in onCreate, so only that listener's updates are
        // removed.
        locationManager!!.removeUpdates(locationListener)
        super.onStop()
    }

    override fun onActionClicked() {
        checkLocationPermission()
    }

    override fun closeScreen() {
        finish()
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit)
    }

    override fun onLoadContent() {
        distanceView = findViewById(ViewIds.distance)
        // The button starts disabled at half alpha and stays that way until updateCheckInState
        // sees a distance inside the radius.
        findViewById<Button>(ViewIds.check_in).isEnabled = false
        findViewById<Button>(ViewIds.check_in).alpha = 0.5f
    }

    override fun onRefreshContent() {
        if (challenge!!.hasCover())
            // Only the first cover item is used as the background.
            levelHelper.applyBackgroundImage(getContentRoot(), challenge!!.cover.items[0])
        else
            levelHelper.applyGradientBackground(getContentRoot())

        levelHelper.applyPrimaryButtons(arrayOf(findViewById<Button>(ViewIds.check_in)).toList())

        levelHelper.applyTextOnBackgroundColors(arrayOf(distanceView!!).toList(), arrayListOf())

        locationBitmap = ImageUtils.tintedBitmap(this, R.drawable.location_black_filled, levelHelper.textOnPrimaryColor())
        // The tinted icon is inset by 16 dp, converted to pixels for this display.
        iconDrawable = InsetDrawable(BitmapDrawable(resources, locationBitmap), ImageUtils.dpToPx(this, 16))

        findViewById<CircleImageView>(ViewIds.task_image).setImageDrawable(iconDrawable)
        findViewById<CircleImageView>(ViewIds.task_image).setBorderColor(levelHelper.secondaryColor())
        distanceView!!.setTextColor(levelHelper.secondaryColor())
    }

    override fun onLoadStart() {
        // The submit listener is attached here, separately from the enable state set in
        // onLoadContent.
        findViewById<Button>(ViewIds.check_in).setOnClickListener(SubmitGpsClickListener(this))
    }

    fun checkLocationPermission() {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(LocationPermissionListener(this))
            .check()
    }

    fun showEnableGpsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(featureHelper.getString("global.message.enable_gps"))
        // The dialog cannot be dismissed by back or outside touch, so the user must pick OK, which
        // opens the settings listener, or Cancel.
        builder.setCancelable(false)
        builder.setPositiveButton(featureHelper.getString("global.labels.ok"), OpenLocationSettingsListener(this))
        builder.setNegativeButton(featureHelper.getString("global.labels.cancel"), CancelDialogListener.INSTANCE)
        val alert = builder.create()
        alert.show()
    }

    /**
     * Update the checkin button depending on the users current distance from the
     * actual checkin location, and show that distance rounded to two decimal places.
     */
    fun updateCheckInState(userLatitude: Double, userLongitude: Double) {

        val location = challengeTask!!.location
        // The task's location must have both coordinates, or the !! throws.
        val checkinLatitude = location.latitude!!
        val checkinLongitude = location.longitude!!

        val distance = DistanceCalculator.distance(
            userLatitude, userLongitude, checkinLatitude, checkinLongitude
        )

        // The comparison is strict: with a radius of 100, a distance of 99.9 enables the button,
        // but exactly 100 leaves it disabled.
        if (distance < challengeTask!!.checkinRadius) {
            findViewById<Button>(ViewIds.check_in).isEnabled = true
            findViewById<Button>(ViewIds.check_in).alpha = 1f
        }
        else {
            findViewById<Button>(ViewIds.check_in).isEnabled = false
            findViewById<Button>(ViewIds.check_in).alpha = 0.5f
        }

        // Building from the string keeps the printed decimal rather than the binary expansion.
        // 12.345 rounds half up to 12.35, and toFloat().toString() then drops trailing zeros, so
        // 12.30 displays as "12.3".
        val df = BigDecimal(distance.toString())
        val distance2dp = df.setScale(2, BigDecimal.ROUND_HALF_UP)
        distanceView!!.text = distance2dp.toFloat().toString() + " " +
                featureHelper.getString("checkin_task.labels.distance")
    }
}
