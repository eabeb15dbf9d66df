/*
 * Checks that DownloadDao keeps the offline-audio download queue in SQLite. It runs under
 * Robolectric with a bare Application, so none of the app's own start-up code runs. Each test
 * builds a DAO on the test application and expects the queue to start empty. The first test covers
 * saving, newest-first listing, existence checks and deletes. The second covers updating by task
 * key and saving over a row that has the same URL.
 */
package com.galvovex.fangcheng.audio.downloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The offline-audio download queue is kept in SQLite by DownloadDao. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadDaoTest {

    /**
     * Builds a row whose taskKey is key, whose fileName is key plus ".mp3" and whose columnId is
     * 11; only key and url differ between calls.
     */
    private static DownloadInfo info(String key, String url) {
        return new DownloadInfo(7, key, url, key + ".mp3", "/sdcard/audio", "radio", "{}", "03:20", 11, "1024");
    }

    @Test
    public void savedDownloadsAreListedNewestFirstAndCanBeRemoved() {
        DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
        DownloadInfo older = info("a", "http://127.0.0.1/a.mp3");
        older.createTime = 100;
        DownloadInfo newer = info("b", "http://127.0.0.1/b.mp3");
        newer.createTime = 200;
        assertTrue(dao.save(older));
        assertTrue(dao.save(newer));

        List<DownloadInfo> all = dao.queryAll();
        assertEquals(2, all.size());
        assertEquals("b", all.get(0).taskKey);
        assertEquals("a.mp3", all.get(1).fileName);
        assertEquals(11, all.get(1).columnId);

        assertTrue(dao.exists(older));
        assertTrue(dao.delete(older));
        assertFalse(dao.exists(older));
        // Deleting a row that is already gone returns false instead of throwing, and the row count
        // stays at one.
        assertFalse(dao.delete(older));
        assertEquals(1, dao.queryAll().size());
    }

    @Test
    public void updateMatchesByKeyOnlyAndSaveReplacesTheSameUrl() {
        DownloadDao dao = new DownloadDao(RuntimeEnvironment.getApplication());
        DownloadInfo item = info("k", "http://127.0.0.1/k.mp3");
        assertFalse(dao.update(item));
        assertTrue(dao.save(item));
        item.size = 512;
        assertTrue(dao.update(item));
        assertEquals(512, dao.queryAll().get(0).size);

        // This row has a new key but the same URL as "k", so save replaces the stored row instead
        // of adding one: one row remains, and its key is now "k2".
        DownloadInfo again = info("k2", "http://127.0.0.1/k.mp3");
        assertTrue(dao.save(again));
        List<DownloadInfo> all = dao.queryAll();
        assertEquals(1, all.size());
        assertEquals("k2", all.get(0).taskKey);
    }
}
