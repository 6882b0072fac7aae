/*
 * Runs the app's ClientHttpManager against a local QuyinServer started before each test and
 * stopped after. Requests go to that server because HttpConst.BASE_PATH is pointed at it. The
 * Result callback waits on the main looper for each asynchronous answer. The flow signs in, stores
 * the uid, adds album 101 to the favourites and reads it back. It then checks that auth renews a
 * known uid and refuses an unknown one.
 */
package com.dalrera.quyin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpConst;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.ResponseParser;
import com.dalrera.quyin.network.request.FavoriteAddRequest;
import com.dalrera.quyin.network.response.AllFavoritesResult;
import com.dalrera.quyin.network.response.AuthResult;
import com.dalrera.quyin.network.response.LoginResult;
import com.dalrera.quyin.network.response.MsgResponse;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuyinServerTest {

    private QuyinServer server;

    @Before
    public void setUp() throws Exception {
        server = QuyinServer.start();
        // BASE_PATH is a static field, so this assignment redirects every request made during the
        // test to the local server.
        HttpConst.BASE_PATH = server.getBaseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the app's callback on the main looper and hands back the body. */
    private static class Result extends HttpResultCallback<String> {
        /**
         * Stays null until a callback runs. Because await treats any non-null value as done,
         * onError stores a non-null message as well.
         */
        String body;

        @Override
        public void onError(Request request, Exception e) {
            body = "error " + e;
        }

        @Override
        public void onResponse(String response) {
            body = response;
        }

        String await() throws InterruptedException {
            // Waits up to 10 s, idling the main looper so the posted callback can run; it returns
            // null if none arrives.
            for (long end = System.currentTimeMillis() + 10000; body == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return body;
        }
    }

    @Test
    public void signInThenFavouriteAlbumIsKeptAndUnknownUidIsRefused() throws Exception {
        ClientHttpManager http = ClientHttpManager.getInstance();
        Result login = new Result();
        http.loginNew("1", "wechat-account", login);
        // The login reply is a MsgResponse<LoginResult>, and its date must be a limit still in the
        // future.
        LoginResult user = new MsgResponse<LoginResult>().fromJson(login.await(), LoginResult.class).getResult();
        assertFalse(DateUtil.isTokenExpired(user.getDate()));
        // The uid is stored before addFavorite, whose request carries only the type and list id.
        MyPreferenceManager.getInstance().setUID(user.getUid());

        FavoriteAddRequest add = new FavoriteAddRequest();
        add.setType("1");
        add.setListId("101");
        Result added = new Result();
        http.addFavorite(add, added);
        assertTrue(new MsgResponse<Object>().isSuccessResponse(added.await()));
        Result favourites = new Result();
        http.getFavorites(user.getUid(), favourites);
        AllFavoritesResult kept = ResponseParser.parseFavoriteResonpse(favourites.await());
        // The kept list now holds album 101, and the first created list carries the user's uid as
        // its code.
        assertEquals(101, kept.getKeep().get(0).getId());
        assertEquals(user.getUid(), kept.getCreate().get(0).getCode());

        Result known = new Result();
        http.auth(user.getUid(), known);
        MsgResponse<AuthResult> renewed = new MsgResponse<AuthResult>().fromJson(known.await(), AuthResult.class);
        assertEquals(1, renewed.getStatus());
        assertFalse(DateUtil.isTokenExpired(renewed.getResult().getDate()));
        Result unknown = new Result();
        // An unknown uid gives status 0 and a result whose token is null, not a missing result.
        http.auth("nobody", unknown);
        MsgResponse<AuthResult> refused = new MsgResponse<AuthResult>().fromJson(unknown.await(), AuthResult.class);
        assertEquals(0, refused.getStatus());
        assertNull(refused.getResult().getToken());
    }
}
