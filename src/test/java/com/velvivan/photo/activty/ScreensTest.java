/*
 * Robolectric tests that drive the app's information screens: the privacy policy and user
 * agreement WebViews, the about page, the article detail page and the feedback form. Screens that
 * fetch data talk to a MockWebServer, which hands out its queued responses in order, one for each
 * activity built. Because those fetches finish asynchronously, each test waits until the result
 * reaches the WebView shadow before asserting on it. tearDown shuts the server down and clears the
 * api.baseUrl system property, which RxHttp.postForm would otherwise go on preferring over
 * ApiConfig.baseUrl.
 */
package com.velvivan.photo.activty;

import static android.os.Looper.getMainLooper;
import static com.velvivan.photo.activty.LauncherActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velvivan.photo.R;
import com.velvivan.photo.entity.ArticleModel;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The asset URL that the policy screen loads in place of server text; the fallback loop waits
     * for exactly this URL.
     */
    private static final String BUNDLED_POLICY = "file:///android_asset/privacy_policy.html";

    /**
     * JUnit makes a new test instance per test method, so every test gets its own server and
     * queue.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.baseUrl");
        server.shutdown();
    }

    /**
     * Builds PrivacyActivity with the given "type" extra, takes it through setup (create, start,
     * resume) and returns its WebView for shadow inspection.
     */
    private static WebView rule(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView);
    }

    @Test
    public void privacyPolicyShowsTheServersTextElseTheBundledPage() throws Exception {
        LauncherActivityTest.useServer(server);
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"obj\":{\"privContent\":\"<p>服务器的政策</p>\"}}"));
        WebView policy = rule(PrivacyActivity.ShowPolicy);
        // The fetch runs off the main thread, so the test polls until loadDataWithBaseURL has been
        // called at all.
        waitFor(() -> shadowOf(policy).getLastLoadDataWithBaseURL() != null);
        // The server sends the text wrapped in <p>, but the expected data is only the trimmed
        // inner text.
        assertEquals("服务器的政策", shadowOf(policy).getLastLoadDataWithBaseURL().data.trim());
        // takeRequest returns the first recorded request, which is the form post that fetched this
        // policy.
        assertEquals("umengid=com.iiuqbili.paper", server.takeRequest().getBody().readUtf8());

        // Entities in the server text must reach the page still escaped, not decoded into a <b>
        // tag.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"obj\":{\"privContent\":\"<p>昵称里的 &lt;b&gt; 原样显示</p>\"}}"));
        WebView quoted = rule(PrivacyActivity.ShowPolicy);
        waitFor(() -> shadowOf(quoted).getLastLoadDataWithBaseURL() != null);
        assertEquals("昵称里的 &lt;b&gt; 原样显示", shadowOf(quoted).getLastLoadDataWithBaseURL().data.trim());

        // Each answer must end in the bundled page: a code other than 200, no obj, an empty
        // privContent, and an HTTP 500, which RxHttp turns into an error.
        for (MockResponse answer : new MockResponse[] {
                new MockResponse().setBody("{\"code\":0}"),
                new MockResponse().setBody("{\"code\":200}"),
                new MockResponse().setBody("{\"code\":200,\"obj\":{\"privContent\":\"\"}}"),
                new MockResponse().setResponseCode(500)}) {
            server.enqueue(answer);
            WebView fallback = rule(PrivacyActivity.ShowPolicy);
            waitFor(() -> BUNDLED_POLICY.equals(shadowOf(fallback).getLastLoadedUrl()));
        }
    }

    @Test
    public void userAgreementLoadsItsAssetAndFillsInTheNames() {
        WebView agreement = rule(PrivacyActivity.ShowUserAgreement);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement).getLastLoadedUrl());

        // Robolectric does not run page callbacks, so the test calls onPageFinished itself to
        // trigger the script that fills in the names.
        shadowOf(agreement).getWebViewClient().onPageFinished(agreement, shadowOf(agreement).getLastLoadedUrl());
        assertEquals("textModify('精美壁纸')", shadowOf(agreement).getLastEvaluatedJavascript());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    private WebView detail(String path) {
        ArticleModel article = new ArticleModel();
        article.url = server.url(path).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("model", article);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get().findViewById(R.id.webView);
    }

    @Test
    public void articleDetailShowsOnlyTheCleanedContent() throws Exception {
        // Only the single-content block should survive; the page header outside it, the link
        // target, the image style and the reply-read block are there to be stripped.
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><p>页头</p><div class=\"single-content\">"
                + "<p>正文<a href=\"/next\">下一篇</a></p><img src=\"a.png\" style=\"width:10px\">"
                + "<div class=\"reply-read\">回复可见</div></div></body></html>"));
        WebView page = detail("/article.html");
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);

        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // Link text stays while its href goes, and the image gets width="100%" in place of its
        // style.
        assertTrue(html, html.contains("正文") && html.contains("下一篇") && html.contains("width=\"100%\""));
        assertFalse(html, html.contains("页头") || html.contains("href") || html.contains("style") || html.contains("回复可见"));
    }

    @Test
    public void aFailedArticleFetchAsksToRetry() throws Exception {
        // A 404 makes the article fetch fail, which must raise a dialog with the retry message.
        server.enqueue(new MockResponse().setResponseCode(404));
        detail("/missing.html");
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.getWindow().getDecorView().findViewsWithText(found, "加载失败，请重试！", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    @Test
    public void feedbackNeedsTextThenThanksAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With the content field empty, submitting only shows a prompt and leaves the activity
        // open.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // Runs the tasks posted by the first click before the second submit.
        shadowOf(getMainLooper()).idle();
        ((EditText) feedback.findViewById(R.id.content)).setText("很好用");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        // A non-empty submit thanks the user and finishes the activity.
        assertTrue(feedback.isFinishing());
        shadowOf(getMainLooper()).idle();
    }
}
