package com.selritix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.selritix.Entity.UserMember;
import com.selritix.Entity.UserMemberResponse;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonSoapHelper;
import com.selritix.tools.JsonTool;

import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Starts the stand-in server on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;
    private Set<Thread> threadsBefore;

    @Before
    public void startServer() throws Exception {
        threadsBefore = Thread.getAllStackTraces().keySet();
        server = new StandInServer();
        System.setProperty(JsonSoapHelper.SERVICE_URL, server.start(0));
    }

    @After
    public void stopServer() {
        // replies still on their way are handled here, not in the next test's set-up: wait (500 rounds
        // at most) until the threads that the test's screens started have ended and the main looper is idle
        idleUntil(() -> !requestRunning() && shadowOf(Looper.getMainLooper()).isIdle(), 500);
        // the 60 s code countdowns (their Timers outlive the screens) go on posting to the main looper;
        // with the test's windows removed, what they change is laid out nowhere, so no frame runs in
        // the next test's set-up
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        server.stop();
        System.clearProperty(JsonSoapHelper.SERVICE_URL);
    }

    /** Whether a thread started since set-up is still in the app's code (or has not begun yet). */
    private boolean requestRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (threadsBefore.contains(t)) {
                continue;
            }
            StackTraceElement[] stack = t.getStackTrace();
            boolean running = stack.length == 0;
            for (StackTraceElement e : stack) {
                running |= e.getClassName().startsWith("com.selritix.");
            }
            if (running && t.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (network replies come on other threads). */
    protected static void await(BooleanSupplier condition) {
        if (!idleUntil(condition, 400)) {
            fail("timed out");
        }
    }

    /** Runs the main looper, then checks the condition, for at most this many 10 ms rounds; whether it held. */
    private static boolean idleUntil(BooleanSupplier condition, int rounds) {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Lays the list out as a frame may: once a reply is posted to the main thread, before it is handled. */
    protected static void layOutBeforeTheReply(ListView lv) throws InterruptedException {
        for (int i = 0; i < 400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        lv.requestLayout();
        lv.layout(0, 0, 480, 800);
    }

    /** Waits for a toast with this text. */
    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the stand-in's SG0012, as LoginActivity does, and saves the member. */
    protected static void login(String name, String password) {
        UserMember u = new UserMember();
        u.setLogin_name(name);
        u.setLogin_password(password);
        String reply = new JsonSoapHelper().getJson(JsonTool.complexMap2JsonM9ByRequest("SG0012", u));
        AppContext.getInstance().saveUserInfo(
                JSON.parseObject(JsonTool.getResponseJson(reply).toString(), UserMemberResponse.class));
    }
}
