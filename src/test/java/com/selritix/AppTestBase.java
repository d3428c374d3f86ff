package com.selritix;

import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.selritix.Entity.UserMember;
import com.selritix.Entity.UserMemberResponse;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonSoapHelper;
import com.selritix.tools.JsonTool;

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

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        System.setProperty(JsonSoapHelper.SERVICE_URL, server.start(0));
    }

    @After
    public void stopServer() throws InterruptedException {
        // replies still on their way are handled here, not in the next test's set-up
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        server.stop();
        System.clearProperty(JsonSoapHelper.SERVICE_URL);
    }

    /** Runs the main looper until the condition holds (network replies come on other threads). */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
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
