/*
 * Walks the app screen by screen, starting from its launch intent. Each round builds the started
 * activity, runs the main looper for a while, draws the decor view into a bitmap and writes it out
 * as a numbered PNG. The intent that screen starts feeds the next round. The walk stops after
 * eight screens, at a screen that starts nothing, or at an intent aimed outside the app.
 */
package com.galreria.xiaoqu.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the backend stand-in, then the manifest's launcher activity as a launcher would, lets it
 * run, then follows each screen it opens; saves a PNG of every screen under target/screens/.
 * Its name does not match surefire's *Test pattern, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchAndScreenshot {
    @Test
    public void launchAndScreenshot() throws Exception {
        System.out.println("backend stand-in: " + backend.BackendServer.shared().url());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        File dir = new File("target/screens").getAbsoluteFile();
        dir.mkdirs();
        // The cap of 8 also ends a chain of screens that keep starting one another.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            // Each of the twenty rounds advances the main looper by 100 ms and sleeps 50 ms of
            // real time. That gives about 2 s of posted work and 1 s for background calls to
            // answer before the shot.
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            View root = c.get().getWindow().getDecorView();
            // Bitmap.createBitmap throws on a zero width or height, so a window that was never
            // laid out fails here with a plain assertion instead.
            assertTrue(root.getWidth() > 0 && root.getHeight() > 0);
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // Screen numbers start at 1 and stay single digits, so names of the form
            // 1-<SimpleName>.png sort in the order the screens opened.
            File out = new File(dir, screen + "-" + cls.getSimpleName() + ".png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
            }
            System.out.println("screen " + screen + ": " + cls.getName() + " -> " + out);
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed only once.
            intent = shadowOf(app).getNextStartedActivity();
            // An intent with no component, such as an implicit one, names no class that could be
            // built here, so the walk ends with a log line.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("opens outside the app: " + intent);
                break;
            }
        }
    }
}
