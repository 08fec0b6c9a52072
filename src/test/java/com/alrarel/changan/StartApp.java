/*
 * Starts the backend server through TestSupport, opens the main screen, waits about two seconds
 * for its loads, then prints the screen's visible texts and the latest toast and saves a PNG of
 * the window. The backend is stopped in finally, so it goes down even when opening or drawing
 * fails.
 */
package com.alrarel.changan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarel.changan.ui.main.MainScreen;
import com.alrarel.changan.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;

/**
 * The start command (not a test; surefire runs it only when named):
 * mvn -B -q test -Dtest=StartApp
 * starts the backend stand-in on loopback, launches the manifest's launcher activity under
 * Robolectric, prints the texts the main screen shows and saves its screenshot as
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = TestSupport.startBackend();
        try {
            MainActivity activity = MainScreen.open();
            // The condition ignores the screen's state and turns true only two seconds on, so the
            // wait is a fixed delay.
            long until = System.currentTimeMillis() + 2000;
            TestSupport.waitUntil(() -> System.currentTimeMillis() > until);
            View screen = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getName());
            printTexts(screen);
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // The bitmap matches the decor view's laid-out size; GraphicsMode NATIVE lets
            // Robolectric draw real pixels into it.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/main-screen.png");
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // getGlobalVisibleRect is false for a view clipped entirely out of sight, so only
        // non-empty texts that can be seen on screen are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
