package com.selritix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selritix.activity.R;
import com.selritix.shadows.NoSdkSandboxActivities;
import com.selritix.shadows.RealActivityGroup;
import com.selritix.shadows.RealTabActivity;
import com.selritix.shadows.RealTabHost;
import com.selritix.shadows.RealTabSpec;
import com.selritix.tools.JsonSoapHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Runs the app as its host does (not part of the suite; its name matches no surefire pattern):
 *   mvn test -Dtest=LaunchApp
 * Starts the stand-in server, points the app at it, starts the manifest's LAUNCHER activity,
 * follows it into the menu and saves a picture of each of the five tabs in target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { RealTabHost.class, RealTabSpec.class, RealActivityGroup.class, RealTabActivity.class,
        NoSdkSandboxActivities.class })
public class LaunchApp {
    private static final int[] TOOLBAR = { R.id.toolbar_nav, R.id.toolbar_manage, R.id.toolbar_put,
            R.id.toolbar_message, R.id.toolbar_setting };

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer();
        System.setProperty(JsonSoapHelper.SERVICE_URL, server.start(0));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        save(splash, new File(dir, "0-" + splash.getClass().getSimpleName() + ".png"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity menu = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        for (int tab = 0; tab < TOOLBAR.length; tab++) {
            View button = menu.findViewById(TOOLBAR[tab]);
            button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN, 1, 1, 0));
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            save(menu, new File(dir, (tab + 1) + "-tab" + tab + ".png"));
        }
        server.stop();
    }

    private static void save(Activity a, File png) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + a.getClass().getName() + " -> " + png);
    }
}
