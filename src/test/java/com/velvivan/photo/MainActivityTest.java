/*
 * Robolectric tests of MainActivity. They check the ad requests made on start under each ad
 * switch, the Home list and its tap, the Settings rows, and the recommendation switch. Each test
 * starts a fresh activity through start(), which advances the main looper so posted work has run.
 * Ad requests are observed as messages under the ad log tag, which ShadowLog collects. The
 * Settings tab is reached by tapping the fourth QMUITabView found in the view tree.
 */
package com.velvivan.photo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.tab.QMUITabView;
import com.velvivan.photo.activty.ArticleDetailActivity;
import com.velvivan.photo.activty.FeedbackActivity;
import com.velvivan.photo.activty.PrivacyActivity;
import com.velvivan.photo.ad.AdConfig;
import com.velvivan.photo.ad.TTAdManagerHolder;
import com.velvivan.photo.entity.ArticleModel;
import com.velvivan.photo.fragment.SettingFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Ads are off by default, so only the ad test makes SDK requests, and the log starts
        // empty.
        AdConfig.adDisable = true;
        AdConfig.vacation = 0;
        ShadowLog.clear();
    }

    /** Runs what the clicks posted, so that ButterKnife takes clicks again in the next test. */
    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void tap(View view) {
        // Sends a down and an up event 50 ms apart at (5,5), inside the view. It then advances the
        // looper 1 s so the posted click and any page switch run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void collectTabs(View view, List<View> tabs) {
        // Tab views are treated as leaves, so their own children are not searched.
        if (view instanceof QMUITabView) {
            tabs.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    /** Opens the Settings tab by tapping the fourth tab, and returns its page. */
    private static SettingFragment openSettings(MainActivity activity) {
        List<View> tabs = new ArrayList<>();
        collectTabs(activity.tabSegment, tabs);
        // There must be four tabs, and the fourth one, at index 3, holds Settings.
        assertEquals(4, tabs.size());
        tap(tabs.get(3));
        assertEquals(3, activity.viewPager.getCurrentItem());
        // Other pages may also be alive in the fragment manager, so the resumed SettingFragment is
        // taken as the one on screen.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof SettingFragment && page.isResumed()) {
                return (SettingFragment) page;
            }
        }
        throw new AssertionError("no settings page");
    }

    private static List<String> adRequests() {
        List<String> requests = new ArrayList<>();
        // Only the messages are kept, in the order they were logged, so tests can compare the
        // exact sequence.
        ShadowLog.getLogsForTag("广告TAG").forEach(log -> requests.add(log.msg));
        return requests;
    }

    @Test
    public void theAdStepFollowsVacationAndAdDisable() {
        // These ids appear in the logged "no ad" messages, so each request can be told apart.
        AdConfig.setVideoCodeId("v1");
        AdConfig.setBannerCodeId("b1");
        AdConfig.setBannerCodeId_600x150("b2");

        // adDisable is still true from setUp, so no request is made at all.
        start();
        assertTrue(adRequests().isEmpty());

        AdConfig.adDisable = false;
        // With ads on and vacation 0, only the two banners are requested, b1 before b2.
        start();
        assertEquals(List.of("no ad for code id b1", "no ad for code id b2"), adRequests());

        // The log is cleared so the third start is judged on its own requests.
        ShadowLog.clear();
        AdConfig.vacation = 2;
        start();
        // Vacation 2 adds the video slot ahead of the two banners.
        assertEquals(List.of("no ad for code id v1", "no ad for code id b1", "no ad for code id b2"), adRequests());
    }

    @Test
    public void homeListsTheBundledArticlesAndATapOpensOne() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.list);
        // The bundled file holds three articles, and the second row is the one clicked.
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row's ArticleModel travels as the serializable "model" extra.
        assertEquals("https://www.example.com/articles/2.html", ((ArticleModel) intent.getSerializableExtra("model")).url);
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        MainActivity activity = start();
        View page = openSettings(activity).getView();

        page.findViewById(R.id.policy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PrivacyActivity.ShowUserAgreement, intent.getIntExtra("type", -1));

        // Advancing 1 s lets ButterKnife's click debounce reset. Otherwise the next click on this
        // page would be ignored.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.layoutPrivacy).performClick();
        assertEquals(PrivacyActivity.ShowPolicy, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));

        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        page.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRecommendationSwitchFlipsItsStateAndIconAndKeepsThem() {
        ImageView notice = openSettings(start()).getView().findViewById(R.id.qib_user_notice);
        // Reads true on fresh preferences, since getNoticeState defaults to true when nothing is
        // stored.
        assertTrue(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());

        notice.performClick();
        assertFalse(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        // A new activity reads the stored switch, so the closed icon persists into the next
        // launch.
        ImageView again = openSettings(start()).getView().findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(again.getDrawable()).getCreatedFromResId());
    }
}
