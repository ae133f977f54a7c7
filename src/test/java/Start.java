/*
 * A Robolectric test that drives the app from its launcher intent and saves screenshots. start
 * prepares the output folder, stubs and provider, then calls runApp once per run. runApp chains
 * each started activity through a pause, setup and stop sequence and calls settle for each. settle
 * advances the main looper in steps, reacting to new dialogs and the onboarding screen, and
 * returns the next started intent. A counter shared by every method numbers the PNGs, and two
 * lists make sure each dialog and each activity is handled once.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.airbnb.lottie.LottieTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher would: mvn -q test -Dtest=Start
 * <p>
 * The host's part only: start the replacement servers, create the androidx-startup provider
 * (Robolectric creates none), let Robolectric create the Application and launch the manifest's
 * launcher activity, run the main looper through the app's own timers, launch each activity the app
 * starts, and write a PNG of each screen (activity or dialog) to target/screens/.
 * <p>
 * What a user would do is chosen by properties:
 * -Dstart.offline=true   no connected network;
 * -Dstart.language=X     on the language dialog tap the radio button with id X (e.g. arabic) and OK,
 *                        or "skip" (the default) to tap Skip;
 * -Dstart.onboarding=next|back   on onboarding tap Next on every slide (default) or press Back;
 * -Dstart.runs=2         after the first run, launch the app again (a later run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
    /**
     * settle advances 500 ms per step for at most 30 000 ms, which is 60 steps before it decides a
     * screen has stopped changing.
     */
    private static final long STEP_MS = 500;
    private static final long SETTLE_MS = 30_000;

    private final File dir = new File("target/screens");
    /**
     * A running count across all runs that numbers each PNG file in the order it was taken.
     */
    private int screens;
    /**
     * getShownDialogs keeps listing dialogs after they have been handled, so this list ensures
     * each one is captured and acted on only once.
     */
    private final List<Dialog> seenDialogs = new ArrayList<>();
    /**
     * Activities already captured; shotOnce checks it, and onboardingAction adds to it.
     */
    private final List<Activity> shotActivities = new ArrayList<>();

    /** Replacement servers from stubs/. */
    private static void startReplacementServers() throws Exception {
        // Retrofit hands replies to the main thread as on Android (see replacement.AndroidHost)
        replacement.AndroidHost.prepare();
        // the video-list API (Home's video rows, the Dailymotion screen)
        replacement.videolist.VideoListServer.start();
        // the video-info API (the paste-a-link sheets)
        replacement.videoinfo.VideoInfoServer.start();
        // the conversion service and its status socket (the video player's download)
        replacement.conversion.ConversionServer.start();
        // the status page of the main screen's connectivity check
        replacement.status.StatusServer.start();
    }

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        // Old PNGs are deleted so that numbering starts again at 1 and no earlier screens remain.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        // The stub servers are started before any activity exists, so the app's first requests
        // reach them.
        startReplacementServers();
        // Lottie loads its animations on the main thread here, so each screenshot shows them
        LottieTask.EXECUTOR = Runnable::run;
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.offline")) {
            // Setting no active network makes the app see itself as offline from its first check.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        // The provider is created before any activity so its initializers have already run. Its
        // authority must match the manifest's package name followed by ".androidx-startup".
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Each run reuses the same Application and servers, so a second run sees the saved
        // preferences of the first.
        int runs = Integer.getInteger("start.runs", 1);
        for (int run = 1; run <= runs; run++) {
            System.out.println("Run " + run + ": launcher intent");
            runApp(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        }
    }

    /** Launches the intent, then each activity the app starts, until nothing more happens. */
    private void runApp(Application app, Intent intent) throws Exception {
        ActivityController<? extends Activity> current = null;
        while (intent != null) {
            // The intent must name an explicit component, because its class is loaded by name.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent);
            if (current != null) {
                // The order matches Android's handover: the old activity pauses, the new one is
                // created, started and resumed, then the old one stops.
                current.pause();
            }
            next.setup();
            if (current != null) {
                current.stop();
                // Only an activity that is finishing is destroyed; the others stay in the stopped
                // state.
                if (current.get().isFinishing()) {
                    current.destroy();
                }
            }
            current = next;
            // A null result means no activity was started, which ends the chain.
            intent = settle(app, current.get());
        }
        // The last screen is captured once the chain ends with nothing more started.
        shotOnce(current.get());
    }

    /** Runs the main looper in steps until the app starts an activity or the screen stays still. */
    private Intent settle(Application app, Activity activity) throws Exception {
        for (long t = 0; t < SETTLE_MS; t += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            // Reading the next started activity removes it from the queue, so the same intent is
            // never returned twice.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                // The current screen is captured before leaving it, so its final state is
                // recorded.
                shotOnce(activity);
                return started;
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && !seenDialogs.contains(dialog)) {
                    seenDialogs.add(dialog);
                    shotOnce(activity);
                    // A dialog has its own window, so it is drawn from its own decor view,
                    // separately from the activity.
                    shot(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
                    // Every new dialog is passed on; languageDialogAction ignores any dialog
                    // without the radio group.
                    languageDialogAction(dialog);
                }
            }
            if (activity.getClass().getSimpleName().equals("Onboarding")) {
                // This runs on every step, so each 500 ms brings one screenshot and one Next tap
                // until the activity finishes.
                onboardingAction(activity);
            }
        }
        return null;
    }

    /** The language dialog: tap the chosen language and OK, or Skip. */
    private void languageDialogAction(Dialog dialog) {
        int radioGroup = id("radioGroup");
        // getIdentifier returns 0 for an unknown name, so with no such id, or no such view in this
        // dialog, nothing is tapped.
        if (radioGroup == 0 || dialog.findViewById(radioGroup) == null) {
            return;
        }
        String language = System.getProperty("start.language", "skip");
        if (language.equals("skip")) {
            System.out.println("  tap Skip");
            dialog.findViewById(id("skip_img")).performClick();
        } else {
            System.out.println("  tap " + language + ", then OK");
            // start.language must be the name of a view id inside the dialog; otherwise
            // findViewById returns null and the click throws.
            dialog.findViewById(id(language)).performClick();
            dialog.findViewById(id("ok")).performClick();
        }
    }

    /** Onboarding: tap Next on each slide (a PNG of each), or press Back. */
    private void onboardingAction(Activity activity) throws Exception {
        // Once Back or the last Next has finished the activity, no further screenshots or taps
        // happen.
        if (activity.isFinishing()) {
            return;
        }
        // Adding the activity here means shotOnce will not capture it again. Each step here still
        // saves its own PNG.
        shotActivities.add(activity);
        shot(activity.getWindow().getDecorView(), "Onboarding");
        if (System.getProperty("start.onboarding", "next").equals("back")) {
            System.out.println("  press Back");
            activity.onBackPressed();
            return;
        }
        System.out.println("  tap Next");
        activity.findViewById(id("next")).performClick();
    }

    private void shotOnce(Activity activity) throws Exception {
        if (!shotActivities.contains(activity)) {
            shotActivities.add(activity);
            shot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        }
    }

    private int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Ids are looked up by name at run time, so this test does not depend on the app's
        // compiled R class.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private void shot(View decor, String name) throws Exception {
        View root = decor.getRootView();
        // A root that has not been laid out yet has zero width or height and is skipped; no file
        // is written and the counter does not change.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The counter is incremented before use, so the third capture of onboarding is saved as
        // "3-Onboarding.png".
        File out = new File(dir, (++screens) + "-" + name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println(screens + " " + name + " -> " + out.getPath());
    }
}
