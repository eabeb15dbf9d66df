/*
 * Checks that the interest tags a user picks on the very first start are saved and can later be
 * read back from the server. The test copies the seed data, switches interest labels on in its
 * config, and starts a stub server on the port from the app's api_base_url. It then launches the
 * app, expects the tag picker as the first screen, picks two tags and moves on. Finally it asks
 * ColumnTagManager for the user's tags and expects the same two, in the order they were picked.
 * Two local helpers collect a screen's texts and tap a shown text view by its exact text.
 */
package com.galvovex.fangcheng.classTag;

import com.galvovex.fangcheng.comment.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.server.StubApiServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.eltetor.ColumnTagManager;
import cn.eltetor.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Picking interest tags on the first start, when the server's config asks for them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ClassTagJobsTest {

    @Test
    public void tagsPickedAtTheStartAreKeptByTheServer() throws Exception {
        // The seed with interest labels switched on (config.theme.interestLabelCheck 1).
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // With interestLabelCheck set to 1, the app opens ClassTagSelectActivity first instead of
        // its home screen.
        seed.getAsJsonObject("config").getAsJsonObject("theme").addProperty("interestLabelCheck", 1);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("java.vm.name", "Dalvik");
        StubApiServer server = new StubApiServer(file);
        // Listens on the port taken from the app's own api_base_url, so the app's requests reach
        // this server without any change to its settings.
        server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        try {
            Activity page = AppLauncher.startApp(20_000);
            assertEquals("ClassTagSelectActivity", page.getClass().getSimpleName());
            List<String> shown = texts(page);
            assertTrue(shown.toString(), shown.containsAll(List.of("时政", "民生", "体育")));
            // 清空 before any tag is picked leaves the page as it is
            Screens.click(page.findViewById(R.id.delete_tv));

            // The search is limited to the recycler view, so a tag that is already copied into the
            // picked area cannot be tapped in its place.
            click(page.findViewById(R.id.recyclerView), "民生");
            click(page.findViewById(R.id.recyclerView), "体育");
            AppLauncher.settle(1000);
            List<String> picked = new ArrayList<>();
            AppLauncher.collectTexts(page.findViewById(R.id.mClassifyView), picked);
            // The picked area must list the tags in the order they were tapped.
            assertEquals(List.of("民生", "体育"), picked);

            Screens.click(page.findViewById(R.id.next_tv));
            AppLauncher.settle(3000);
            assertTrue(page.isFinishing());

            // A later read of the user's tags from the server.
            List<String> mine = new ArrayList<>();
            // The answer comes back asynchronously. onSuccess only collects tag names, and the
            // settle below gives it time to arrive; a failure leaves the list empty, so it shows
            // up as a failed comparison.
            ColumnTagManager.getInstance().requestMyColumnTags(0, new RequestCallback<ArrayList<ClassTagBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ArrayList<ClassTagBean> tags) {
                    for (ClassTagBean t : tags) mine.add(t.tagName);
                }

                @Override
                public void onFail(ArrayList<ClassTagBean> tags) {
                }
            });
            AppLauncher.settle(3000);
            assertEquals(List.of("民生", "体育"), mine);
        } finally {
            server.stop();
        }
    }

    private static List<String> texts(Activity a) {
        List<String> t = new ArrayList<>();
        AppLauncher.collectTexts(a.getWindow().getDecorView(), t);
        return t;
    }

    /**
     * Searches depth-first and taps the first shown TextView whose text equals the given text
     * exactly. If that click returns false, the search goes on to the remaining views, and it
     * returns false when nothing matched.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return Screens.click(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
