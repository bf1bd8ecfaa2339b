/*
 * Fills the header of a ProfileFragment from the signed-in attendee: name, badge image, points,
 * standing and avatar. It then asks the fragment to build its full menu. execute first copies the
 * current user from the fragment's me service into fragment.currentUser, and every later step
 * reads it back from there, so that assignment has to come first. Each view is looked up again
 * through requireView, so the binder may only run while the fragment has a view. Points and
 * standing are both gated by the cached organisation's isStandingsEnabled setting.
 */
package io.aida.plato.activities.profile

import agency.tango.android.avatarview.views.AvatarView
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.aida.plato.model.Attendee
import io.aida.plato.util.StringUtils
import io.aida.plato.util.Task
import org.rics.india.R

class ProfileHeaderBinder(private val fragment: ProfileFragment) : Task {

    override fun execute() {
        var userService = fragment.me

        // Every later `currentUser!!` read throws if the service has no current user at this
        // point.
        fragment.currentUser = userService.currentUser
        (fragment.requireView().findViewById<View>(R.id.profile_name) as TextView).text = fragment.currentUser!!.fullName

        val selectedBadge = fragment.currentUser!!.badge
        // A selected badge wins. Otherwise the first badge in the list is shown. With neither,
        // loadBadgeImage is not called and the badge view keeps whatever visibility it had.
        if (selectedBadge != null) {
            //show custom badge image
            loadBadgeImage(selectedBadge.imageUrl)
        } else if (fragment.currentUser!!.badges.size != 0) {
            //show the first badge
            loadBadgeImage(fragment.currentUser!!.badges.get(0).imageUrl)
        }

        showPoints(fragment.currentUser!!)
        showStanding(fragment.currentUser!!)

        // The avatar gets the first name together with the photo URL.
        fragment.imageLoader!!.load(fragment.requireView().findViewById<View>(R.id.profile_image) as AvatarView,
                fragment.currentUser!!.photoUrl,
                fragment.currentUser!!.firstName)

        fragment.buildFullMenu()
    }


    /**
     * Writes the points text only when standings are enabled and profileState.showPoints is true.
     * In every other case it hides the points, redeemable and separator views. For example, points
     * "120" with redeemedPoints "20" shows "120" plus the points label, and pointsDifference plus
     * the redeemable label, with the separator visible.
     */
    private fun showPoints(attendee: Attendee) {
        var points: String? = attendee.points
        var qc = fragment.level.createStore(fragment.getActivity()).getCachedOrganisation()
        // `qc!!` throws when no organisation is cached, and `showPoints!!` below throws when that
        // flag is null.
        if (qc!!.settings.isStandingsEnabled) {
            if (fragment.profileState!!.showPoints!!) {
                // This is a string comparison, so only the exact text "0" counts as nothing
                // redeemed and hides the redeemable line and separator.
                if (attendee.redeemedPoints != "0") {

                    (fragment.requireView().findViewById<View>(R.id.profile_points) as TextView).setText(points + " " + fragment.stringResolver!!.getString("profile.labels.points"))
                    (fragment.requireView().findViewById<View>(R.id.profile_points_available) as TextView).visibility = View.VISIBLE
                    (fragment.requireView().findViewById<View>(R.id.profile_points_available) as TextView).setText(attendee.pointsDifference.toString() + " " + fragment.stringResolver!!.getString("profile.labels.redeemable"))
                    fragment.requireView().findViewById<View>(R.id.sep).visibility = View.VISIBLE

                } else {
                    (fragment.requireView().findViewById<View>(R.id.profile_points) as TextView).setText(points + " " + fragment.stringResolver!!.getString("profile.labels.points"))
                    (fragment.requireView().findViewById<View>(R.id.profile_points_available) as TextView).visibility = View.GONE
                    fragment.requireView().findViewById<View>(R.id.sep).visibility = View.GONE

                }
            } else {
                (fragment.requireView().findViewById<View>(R.id.profile_points) as TextView).visibility = View.GONE
                (fragment.requireView().findViewById<View>(R.id.profile_points_available) as TextView).visibility = View.GONE
                fragment.requireView().findViewById<View>(R.id.sep).visibility = View.GONE
            }
        } else {
            (fragment.requireView().findViewById<View>(R.id.profile_points) as TextView).visibility = View.GONE
            (fragment.requireView().findViewById<View>(R.id.profile_points_available) as TextView).visibility = View.GONE
            fragment.requireView().findViewById<View>(R.id.sep).visibility = View.GONE
        }
    }

    /**
     * Makes the badge view visible before loading into it. An empty URL falls back to the bundled
     * R.drawable.sponsors image.
     */
    private fun loadBadgeImage(url: String) {
        fragment.requireView().findViewById<View>(R.id.badge_image).visibility = View.VISIBLE
        if (StringUtils.isNotEmpty(url)) {
            Picasso.get().load(url).into(fragment.requireView().findViewById<View>(R.id.badge_image) as CircleImageView)
        } else {
            Picasso.get().load(R.drawable.sponsors).into(fragment.requireView().findViewById<View>(R.id.badge_image) as CircleImageView)
        }
    }

    /**
     * Shows the standing block only when standings are enabled and the attendee has a standing. It
     * loads the standing's image and title and tints the container with the standing's color,
     * parsed by levelHelper. The container's background must be a GradientDrawable, or the cast
     * throws.
     */
    private fun showStanding(attendee: Attendee) {
        val standing = attendee.standing
        var qc = fragment.level.createStore(fragment.getActivity()).getCachedOrganisation()
        if (qc!!.settings.isStandingsEnabled && standing != null) {
            fragment.requireView().findViewById<View>(R.id.standing_container).visibility = View.VISIBLE
            Picasso.get().load(standing.imageUrl).into(fragment.requireView().findViewById<View>(R.id.standing_image) as CircleImageView)
            (fragment.requireView().findViewById<View>(R.id.standing_title) as TextView).setText(standing.title)
            ((fragment.requireView().findViewById<View>(R.id.standing_container) as RelativeLayout).background as GradientDrawable)
                    .setColor(fragment.levelHelper.parseColor(standing.color))
        } else {
            fragment.requireView().findViewById<View>(R.id.standing_container).visibility = View.GONE
        }
    }


}
