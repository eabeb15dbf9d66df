package com.galvovex.fangcheng.videoPlayer;

import static com.galvovex.fangcheng.newsdetail.DetailJobsTest.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Video and live jobs, each opened from the home list as a user taps the article's row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class VideoJobsTest {

    @Test
    public void liveBroadcastShowsItsHeaderTabsAndReports() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity live = openFromHome("城市马拉松鸣枪开跑，现场直播");
            assertEquals("LivingListItemDetailActivity", live.getClass().getSimpleName());
            AppLauncher.settle(2_000);
            List<String> texts = new ArrayList<>();
            AppLauncher.collectTexts(live.getWindow().getDecorView(), texts);
            for (String shown : new String[]{"城市马拉松鸣枪开跑，现场直播", "三万名跑者从市民广场出发。", "直播", "简介", "评论"}) {
                assertTrue(shown + " in " + texts, texts.contains(shown));
            }
            // the reports of the live, newest first, as its list binds them
            RecyclerView reports = live.findViewById(R.id.see_detail_living_list2);
            List<String> rows = new ArrayList<>();
            RecyclerView.Adapter adapter = reports.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(reports, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                collectAll(holder.itemView, rows);
            }
            int later = rows.indexOf("领跑集团已通过十公里折返点。");
            int first = rows.indexOf("七点半，发令枪响，全程组选手出发。");
            assertTrue(rows.toString(), later >= 0 && first > later);
        } finally {
            server.stop();
        }
    }

    /** Texts of a view and its children, whether laid out on screen or not. */
    static void collectAll(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
