package cn.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.server.StubApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Every server call of the app goes through RequestManager: token, signed request, encrypted reply. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = com.galvovex.fangcheng.AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String columns() throws InterruptedException {
        return reply(callback -> RequestManager.getInstance().requestColumns("0", "", callback));
    }

    /** A signed post through requestWithRetry, as the account calls send it. */
    private static String modifyUserInfo() throws InterruptedException {
        String path = "/api/" + com.galvovex.fangcheng.common.AppConstants.apiModifyUserInfo;
        return reply(callback -> RequestManager.getInstance().requestWithRetry(ServerConfig.getInstance().getBaseUrl() + path, path, new java.util.HashMap<String, String>(), "0", callback));
    }

    /** Sends a request and waits for its reply, or "fail:" and the message. */
    private static String reply(java.util.function.Consumer<RequestCallback<String>> request) throws InterruptedException {
        final String[] result = new String[1];
        request.accept(new RequestCallback<String>() {
            @Override
            public void onSuccess(String reply) {
                result[0] = reply;
            }

            @Override
            public void onFail(String msg) {
                result[0] = "fail:" + msg;
            }
        });
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        return result[0];
    }

    @Test
    public void signedRequestsAreAnsweredAndARejectedTokenIsReplaced() throws Exception {
        JSONArray list = new JSONObject(columns()).getJSONArray("columns");
        assertEquals("推荐", list.getJSONObject(0).getString("columnName"));
        CacheManager cache = RequestManager.getInstance().cacheStore;
        assertTrue(cache.getAsString("app_token").length() > 0);

        cache.put("app_token", "stale-token");
        assertTrue(new JSONObject(columns()).getJSONArray("columns").length() > 0);
        assertTrue(!"stale-token".equals(cache.getAsString("app_token")));

        // A server that takes none of its tokens any more: the request is sent again with a new
        // token three times, then fails with the server's message.
        java.lang.reflect.Field tokens = StubApiServer.class.getDeclaredField("tokens");
        tokens.setAccessible(true);
        tokens.set(server, new java.util.HashMap<String, Long>() {
            @Override
            public Long put(String token, Long until) {
                return null;
            }
        });
        assertEquals("fail:" + StubApiServer.TOKEN_INVALID, modifyUserInfo());
        assertEquals(3, RequestManager.getInstance().retryCount);
    }
}
