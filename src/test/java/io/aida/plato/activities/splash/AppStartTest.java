package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.login.email_password.EmailPasswordLoginActivity;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.navigation.BaseNavigationActivity;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.model.SiteFeature;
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
        startServer(seed -> seed);
    }

    /** Starts the local server with the seed as the edit leaves it (for a job that needs other data than the seed's). */
    public static void startServer(java.util.function.UnaryOperator<String> edit) throws Exception {
        File seed = new File("target/seed-" + ProcessHandle.current().pid() + ".json");
        java.nio.file.Files.writeString(seed.toPath(), edit.apply(java.nio.file.Files.readString(new File("stubs/server/seed.json").toPath())));
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/LocalServer.java", seed.getPath(), String.valueOf(port))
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

    /** Creates the content providers the manifest declares, as Android does when the app's process starts (Robolectric does not). */
    public static void startProviders() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
    }

    /** A viewer's intent holds a content Uri with the read grant (a file Uri may not leave the app from Android 7 on): the first byte read through it. */
    public static int readViewerUri(android.content.Context context, Intent viewer) throws java.io.IOException {
        assertEquals(viewer.getData() + "", "content", viewer.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (java.io.InputStream in = context.getContentResolver().openInputStream(viewer.getData())) { return in.read(); }
    }

    /** The screen's fragment of the given class, or null. */
    public static <T> T fragment(Activity screen, Class<T> type) {
        T found = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found = type.cast(f);
        }
        return found;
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

    /** Signs the seed user in as the app does (login, then the profile it asks for) and returns the home shell. */
    public static Activity signIn() throws Exception {
        Activity profile = logIn();
        idle(3000);
        profile.findViewById(org.rics.india.R.id.next_container).performClick();
        return follow(profile, BaseNavigationActivity.class, 60000);
    }

    /** Logs the seed user in by email and password from the launcher; returns the screen the app opens next. */
    public static Activity logIn() throws Exception {
        Activity start = runUntil(EmailPasswordStartActivity.class, 60000);
        start.findViewById(org.rics.india.R.id.login).performClick();
        Activity login = follow(start, EmailPasswordLoginActivity.class, 10000);
        ((EditText) login.findViewById(org.rics.india.R.id.email)).setText("priya@sample.example");
        ((EditText) login.findViewById(org.rics.india.R.id.password)).setText("secret1");
        login.findViewById(org.rics.india.R.id.login).performClick();
        return follow(login, EditProfileModalActivity.class, 60000);
    }

    /** Opens a seed feature the way the app opens one outside its tabs (FeatureModalActivity) and lets it load. */
    public static Activity openFeature(Activity from, String featureId) throws Exception {
        OrganisationKey level = AppConfig.INSTANCE.getBaseLevel();
        SiteFeature feature = new OrganisationRepository(from, level).getCachedOrganisation().getFeature(featureId);
        from.startActivity(FeatureScreenFactory.createFeatureIntent(from, level, feature));
        Activity modal = follow(from, FeatureModalActivity.class, 10000);
        idle(5000);
        return modal;
    }

    /** Advances the main looper until the condition holds or time runs out; returns whether it holds. */
    public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
        for (long waited = 0; waited < millis && !condition.call(); waited += 500) {
            idle(500);
        }
        return condition.call();
    }

    /** Advances the main looper for the given time, letting background work finish between steps. */
    public static void idle(long millis) throws Exception {
        for (long waited = 0; waited < millis; waited += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    /** The texts a screen shows, for the start command's printout. */
    public static String texts(android.view.View view) {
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

    /** The shown texts, with each list laid out on a full screen (the app's generated layouts give lists no room). */
    public static String laidOut(Activity screen) {
        layOutLists(screen.getWindow().getDecorView());
        return texts(screen.getWindow().getDecorView());
    }

    /** Lays a screen's view out at a phone screen's size (Robolectric leaves the generated layouts' views unlaid). */
    public static android.view.ViewGroup lay(Activity screen, int id) {
        return lay(screen.getWindow().getDecorView(), id);
    }

    public static android.view.ViewGroup lay(android.view.View root, int id) {
        android.view.ViewGroup view = root.findViewById(id);
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    static void layOutLists(android.view.View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) layOutLists(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    /** What the local server holds at an app URL (read as anyone, without the app). */
    public static String get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void launcherDownloadsTheOrganisationAndShowsItsLoginScreen() throws Exception {
        Activity shown = runUntil(EmailPasswordStartActivity.class, 60000);
        assertEquals(EmailPasswordStartActivity.class, shown.getClass());
    }
}
