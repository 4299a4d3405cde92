/*
 * Drives the app under Robolectric the way a device would. Each step builds an activity from an
 * Intent and runs it to the visible state. It then advances the main looper for up to 3 s, waiting
 * for the activity to start another one, and records what the screen shows. The loop follows the
 * chain of started activities for at most 10 steps, so a cycle between screens still ends. Native
 * graphics mode makes the saved screenshots real pixels.
 */
package com.velvivan.photo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.velvivan.photo.activty.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start, not a test: does the host's part for the app under Robolectric. It launches
 * LauncherActivity (or the activity that -Dactivity names, as an Intent would), lets the main
 * looper and background work run, and starts each activity that the app starts in turn. For each it
 * prints the name and the texts shown, and writes target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        File dir = new File("target/screens");
        dir.mkdirs();
        // -Dactivity must be a fully qualified class name, because the next step loads it with
        // Class.forName.
        String first = System.getProperty("activity", LauncherActivity.class.getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(BuildConfig.APPLICATION_ID, first);
        for (int step = 1; intent != null && step <= 10; step++) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the layout is measured
            // before it is drawn.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = null;
            // Polls in slices of 100 ms of looper time plus 50 ms of real sleep, so background
            // threads can post their results. It stops at the first started activity or once 3 s
            // of wall time have passed.
            for (long end = System.currentTimeMillis() + 3000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                next = shadowOf(activity).getNextStartedActivity();
            }
            View screen = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(screen, texts);
            // "(finished)" marks an activity that called finish, such as a launch screen that has
            // already moved on.
            System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + ":" + texts);
            // The decor view is drawn at its laid-out size. A view with zero width or height would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, step + "-" + type.getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // A null here ends the loop, meaning the last activity started nothing within 3 s.
            intent = next;
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        // For a WebView, the HTML last passed to loadDataWithBaseURL takes precedence, and
        // otherwise the last loaded URL is used.
        if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            text = data != null ? data.data : shadowOf((WebView) view).getLastLoadedUrl();
        }
        // Each text is appended as " [text]", in depth-first view order.
        if (text != null && text.length() > 0) {
            texts.append(" [").append(text).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
