/*
 * Runs the app under Robolectric against an in-process backend on a free port. It starts from the
 * manifest's launch intent and follows each activity the current one starts, until three seconds
 * pass with no new start. The backend is stopped in a finally block whatever fails. The last
 * screen's class and visible texts are printed, and a PNG of its window is saved. main runs the
 * test through JUnitCore and turns its result into the process exit status.
 */
package br.com.zenlavia.higienelimpeza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start command (README): Robolectric is the app's host here. Starts the backend stand-in, launches the
 * launcher activity as the manifest names it, follows the screens it opens, then prints the screen reached,
 * its visible texts, and saves target/screenshots/start.png. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; pointAppHere is called before the launcher is
        // built, so the app's first requests already reach this server.
        BackendServer backend = BackendServer.start(0);
        try {
            backend.pointAppHere();
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = launch(intent);
            long quietSince = System.currentTimeMillis();
            // The quiet window restarts whenever a new screen is launched, so the loop ends only
            // after 3000 ms with no further start. Each pass lets background threads run during
            // the 50 ms sleep, then advances the main looper's clock by 200 ms.
            while (System.currentTimeMillis() - quietSince < 3000) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Intent next = shadowOf(activity).getNextStartedActivity();
                // A started intent with no component, such as an implicit view action, is not
                // followed, and the current screen stays the one reported.
                if (next != null && next.getComponent() != null) {
                    activity = launch(next);
                    quietSince = System.currentTimeMillis();
                }
            }
            System.out.println("== screen: " + activity.getClass().getName());
            for (String text : Screens.visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println(text);
            }
            File png = Screens.savePng(activity, new File("target/screenshots/start.png"));
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Resolving the class from the intent's component lets one helper build both the launcher
        // and every screen it opens, passing the intent on so extras reach it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void main(String[] args) {
        // Running the class through JUnitCore applies the Robolectric runner outside a build; each
        // failure's trace goes to stderr, and the exit status is 0 only on success.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread and AsyncTask's threads are not daemons
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
