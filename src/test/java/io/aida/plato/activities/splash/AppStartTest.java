package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start from its launcher, against the local server with the seed organisation. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/LocalServer.java", "stubs/server/seed.json", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/local-server.log")).start();
        for (int i = 0; i < 300; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        System.setProperty("plato.baseUrl", "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** Follows the started activities until one is the given screen or time runs out. */
    public static Activity runUntil(Class<?> screen, long millis) throws Exception {
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), screen, millis);
    }

    public static Activity follow(Activity current, Class<?> screen, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !screen.isInstance(current)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                current = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } else {
                Thread.sleep(50);
            }
        }
        System.out.println("Screen: " + current.getClass().getName() + texts(current.getWindow().getDecorView()));
        return current;
    }

    /** The texts a screen shows, for the start command's printout. */
    static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView && view.isShown()) {
            out.append("\n  ").append(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void launcherDownloadsTheOrganisationAndShowsItsLoginScreen() throws Exception {
        Activity shown = runUntil(EmailPasswordStartActivity.class, 60000);
        assertEquals(EmailPasswordStartActivity.class, shown.getClass());
    }
}
