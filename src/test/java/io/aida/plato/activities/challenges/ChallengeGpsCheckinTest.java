/*
 * Adds a GPS check-in task to the seed and walks from the challenges list to that task's check-in
 * screen. It then feeds Robolectric's location manager a fix near the task's place and checks the
 * distance text and the check-in button.
 */
package io.aida.plato.activities.challenges;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;
import io.aida.plato.activities.challenges.gpscheckin.ChallengeTaskGpsCheckinModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;
import org.robolectric.RuntimeEnvironment;

/** A GPS check-in task: its screen opens and, on a fix inside the radius, shows the distance and enables check-in. */
public class ChallengeGpsCheckinTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // Inserts the task first in challenge_tasks, with a radius of 100 and a place at latitude
        // 19.07, longitude 72.87.
        AppStartTest.startServer(seed -> seed.replace("\"challenge_tasks\": [", "\"challenge_tasks\": [{\"id\": \"challenge-task-gps\", "
                + "\"title\": \"Find the hall\", \"points\": 5, \"position\": 1, \"challenge_type\": 3, \"checkin_radius\": 100, "
                + "\"location\": {\"id\": \"place-1\", \"title\": \"Hall A\", \"latitude\": 19.07, \"longitude\": 72.87}},"));
    }

    @Test
    public void checkInScreenShowsTheDistance() throws Exception {
        // Permissions and an enabled GPS provider are set up before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity challenges = AppStartTest.openFeature(AppStartTest.signIn(), "feature-challenges");
        AppStartTest.lay(challenges, R.id.list).getChildAt(0).performClick();
        Activity challenge = AppStartTest.follow(challenges, ChallengeModalActivity.class, 5000);
        AppStartTest.idle(2000);
        Rows.row(challenge.findViewById(R.id.list), "Find the hall").performClick();
        Activity task = AppStartTest.follow(challenge, ChallengeTaskModalActivity.class, 5000);
        AppStartTest.idle(1000);
        task.findViewById(R.id.start).performClick();
        Activity gps = AppStartTest.follow(task, ChallengeTaskGpsCheckinModalActivity.class, 5000);
        AppStartTest.idle(2000);

        // The fix is 0.0001 degrees of latitude north of the place, about 11 m, well inside the
        // radius of 100, and it carries the current time.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.0701);
        here.setLongitude(72.87);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        AppStartTest.idle(1000);
        String distance = ((TextView) gps.findViewById(R.id.distance)).getText().toString();
        // The distance text must start with digits, a dot and more digits: "11.12 m" would match,
        // while "11 m" would not.
        assertTrue(distance, distance.matches("\\d+\\.\\d+.*"));
        // A fix inside the radius should leave the check-in button enabled.
        assertTrue(gps.findViewById(R.id.check_in).isEnabled());
    }
}
