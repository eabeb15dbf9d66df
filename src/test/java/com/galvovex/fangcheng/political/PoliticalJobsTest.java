package com.galvovex.fangcheng.political;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Questions to the government (问政): the list by catalog type and a reply's page, from the 本地 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PoliticalJobsTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readPoliticalRepliesByCatalogType() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "问政");
        AppLauncher.settle(3000);
        List<String> all = visibleTexts(home);
        assertTrue(all.toString(), all.contains("老旧小区改造何时开工") && all.contains("幸福路公交站台能否加装雨棚"));
        click(home, "建议");
        AppLauncher.settle(2000);
        List<String> advice = visibleTexts(home);
        assertTrue(advice.toString(), advice.contains("幸福路公交站台能否加装雨棚") && advice.contains("已回复"));
        assertFalse(advice.toString(), advice.contains("老旧小区改造何时开工"));
        click(home, "幸福路公交站台能否加装雨棚");
        AppLauncher.settle(1000);
        Activity detail = AppLauncher.startNext();
        assertEquals("LinkPoliticalDetailActivity", detail.getClass().getSimpleName());
        AppLauncher.settle(3000);
        // the reply page shows the question's likes from the server's count
        assertEquals("2", ((TextView) detail.findViewById(com.galvovex.fangcheng.R.id.tv_detail_praise_num)).getText().toString());
    }

    /** The texts a user sees: shown text views, of each pager only its current page. */
    public static List<String> visibleTexts(Activity a) {
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown() || !onCurrentPage(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** False for a pager's page other than its current one (the host draws no frames, so pages are not scrolled away). */
    private static boolean onCurrentPage(View v) {
        if (!(v.getParent() instanceof ViewPager) || ((ViewPager.LayoutParams) v.getLayoutParams()).isDecor) return true;
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(v.getLayoutParams()) == ((ViewPager) v.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the visible view holding this text (or its first clickable parent). */
    public static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + visibleTexts(a), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
    }

    public static View find(View v, String text) {
        if (!v.isShown() || !onCurrentPage(v)) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
