/*
 * Robolectric tests of the launch screen against a local MockWebServer. Each test queues config
 * answers, starts LauncherActivity and waits until it opens MainActivity and finishes. It then
 * checks what AdConfig and AdActivity.AdDelay hold. The request body shows which key the query
 * used, and SDK calls appear as messages under the ad log tag. The server address goes in through
 * the api.baseUrl system property, set in setUp and cleared in tearDown so it does not leak into
 * other tests.
 */
package com.velvivan.photo.activty;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvivan.photo.MainActivity;
import com.velvivan.photo.ad.AdActivity;
import com.velvivan.photo.ad.AdConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private final MockWebServer server = new MockWebServer();

    /** Lets the main looper and background work run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the main looper 100 ms and sleeps 20 ms of real time, so background
        // threads can answer. The assertion fails the test once 10 s have gone by.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Points the app at a local server, as -Dapi.baseUrl does. */
    public static void useServer(MockWebServer server) {
        System.setProperty("api.baseUrl", server.url("/m/").toString());
    }

    @Before
    public void setUp() {
        useServer(server);
        // Each test starts with ads on, mode 0 and no delay, so every assertion reflects only what
        // the launch itself set.
        AdConfig.adDisable = false;
        AdConfig.vacation = 0;
        AdActivity.AdDelay = 0;
        ShadowLog.clear();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.baseUrl");
        server.shutdown();
    }

    /** Starts the launch screen and waits until it opens MainActivity. */
    private void launch(String... answers) throws Exception {
        for (String answer : answers) {
            // The server hands out answers in queue order, one per request.
            server.enqueue(new MockResponse().setBody(answer));
        }
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // An array, so the lambda can keep the intent it found.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    private static String config(int closeAd, String obj) {
        // vacation is fixed at 5, so the tests can see when entries in obj override it.
        return "{\"code\":200,\"closeAd\":" + closeAd + ",\"vacation\":5,\"obj\":{" + obj + "}}";
    }

    @Test
    public void firstLaunchStoresTheConfigAndShowsTheSplashAd() throws Exception {
        launch(config(0, "\"appName\":\"518\",\"huawei\":\"887\",\"vivo\":\"945\",\"xiaomi\":\"946\","
                + "\"oppo\":\"947\",\"three\":\"948\",\"status\":\"0\",\"meizu\":\"2\",\"baidu\":\"3\""));

        // With no app id stored, the request sends this fixed key rather than the default "1".
        assertEquals("key=com.iiuqbili.paper", server.takeRequest().getBody().readUtf8());
        assertEquals("518", AdConfig.getAdAppId());
        assertEquals("887", AdConfig.getSplashCodeId());
        assertEquals("945", AdConfig.getVideoCodeId());
        // The answer maps appName to the app id, huawei to splash, vivo to video, oppo to the
        // banner and three to the 600x150 banner.
        assertEquals("947", AdConfig.getBannerCodeId());
        assertEquals("948", AdConfig.getBannerCodeId_600x150());
        assertFalse(AdConfig.adDisable);
        // "meizu" wins over status "0", which wins over the server's vacation.
        assertEquals(2, AdConfig.vacation);
        // A baidu value of 3 minutes becomes 3*60*1000 = 180000 ms.
        assertEquals(3 * 60 * 1000, AdActivity.AdDelay);
        // Ads on: the SDK starts and is asked for the splash ad of the stored slot.
        assertTrue(ShadowLog.getLogsForTag("广告TAG").stream().anyMatch(log -> log.msg.contains("code id 887")));
    }

    @Test
    public void closeAdAndTheChannelEntryDecideWhetherAdsAreOff() throws Exception {
        // closeAd 1 turns ads off regardless of what obj holds, and vacation then reads 0.
        launch(config(1, "\"appName\":\"1\",\"huawei\":\"887\",\"status\":\"0\""));
        assertTrue(AdConfig.adDisable);
        assertEquals(0, AdConfig.vacation);

        // closeAd -1 leaves the decision to obj. A huawei value of "1.1" turns ads off, and meizu
        // "1" sets vacation to 1.
        launch(config(-1, "\"appName\":\"1\",\"huawei\":\"1.1\",\"meizu\":\"1\""));
        assertTrue(AdConfig.adDisable);
        assertEquals(1, AdConfig.vacation);

        // Any other code: closeAd alone decides.
        launch("{\"code\":500,\"closeAd\":0}");
        assertFalse(AdConfig.adDisable);
    }

    @Test
    public void laterLaunchQueriesByTheStoredAppIdAndKeepsTheSlotIds() throws Exception {
        // A stored app id becomes the query key, and stored slot ids outlive the new answer.
        AdConfig.setAdAppId("518");
        AdConfig.setSplashCodeId("887");

        launch(config(0, "\"appName\":\"999\",\"huawei\":\"1.1\",\"status\":\"0\",\"baidu\":\"x\""));

        assertEquals("key=518", server.takeRequest().getBody().readUtf8());
        assertEquals("518", AdConfig.getAdAppId());
        assertEquals("887", AdConfig.getSplashCodeId());
        // Status "0" with a channel entry of "1.1" turns ads off although closeAd is 0.
        assertTrue(AdConfig.adDisable);
        assertEquals(0, AdConfig.vacation);
        // A baidu value that is not a number leaves AdDelay at 0.
        assertEquals(0, AdActivity.AdDelay);
    }

    @Test
    public void aFailingServerIsTriedThreeTimesThenMainOpensWithAdsOff() throws Exception {
        // Three failing answers are queued, and the test expects exactly three attempts.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        launch();
        assertEquals(3, server.getRequestCount());
        assertTrue(AdConfig.adDisable);
    }
}
