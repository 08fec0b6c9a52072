package com.alrarel.changan.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the member's pages share: a picture in the gallery, choosing it through the
 * image selector, and the texts a list shows.
 */
final class Mine {
    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private Mine() {
    }

    /** Puts the PNG into the app's pictures folder, where the image selector finds it. */
    static void savePicture(Context context) throws Exception {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "shot.png").toPath(), PNG);
    }

    /** Taps the grid's add cell, marks the first picture in the selector and confirms. */
    static void choosePicture(Activity activity) {
        GridView grid = activity.findViewById(R.id.gridview);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ImgSelActivity selector = Robolectric.buildActivity(ImgSelActivity.class, pick.intent).setup().get();
        View root = selector.getWindow().getDecorView();
        shadowOf(find(root, ListView.class)).performItemClick(0);
        ArrayList<View> ok = new ArrayList<>();
        root.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** Runs the main looper until the screen holds the upload token it asks for on opening (nothing shows it). */
    static void awaitUploadToken(final Activity activity) throws Exception {
        final Field token = activity.getClass().getDeclaredField("token");
        token.setAccessible(true);
        TestSupport.waitUntil(() -> token.get(activity) != null);
    }

    /** The newest entry that a member's list route (such as the feedback or bursts sent) gives. */
    static JsonObject latest(String routeUrl) throws Exception {
        try (InputStream in = new URL(routeUrl).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("entity").get(0).getAsJsonObject();
        }
    }

    /** The texts of the views with this id under root, in order (a list's rows). */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
