/*
 * Drives MyHttpClient and ClientHttpManager against in-process servers. A JDK HttpServer answers
 * 200 on "/ok" and 500 elsewhere. The test then checks that the body reaches onResponse and the
 * failure reaches onError, both on the main thread. A second test posts statistics and waits until
 * the QuyinServer from Screens has stored them.
 */
package com.dalrera.quyin.network.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrera.quyin.Screens;
import com.dalrera.quyin.server.QuyinServer;
import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyHttpClientTest {

    @Test
    public void bodyGoesToOnResponseAndHttpFailureToOnErrorOnTheMainThread() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; the port is read back
        // when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                byte[] body = "hello".getBytes("UTF-8");
                // Only "/ok" gets 200. Every other path gets 500 with the same body, so the client
                // must tell failure by status and not by content.
                ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 200 : 500, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        final List<String> results = new ArrayList<>();
        // Each callback records whether it ran on this thread, which makes the thread part of the
        // string the assertions match.
        final Thread main = Looper.getMainLooper().getThread();
        HttpResultCallback<String> callback = new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                results.add((Thread.currentThread() == main) + " error " + request.url().getPath());
            }

            @Override
            public void onResponse(String response) {
                results.add((Thread.currentThread() == main) + " body " + response);
            }
        };
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            MyHttpClient client = new MyHttpClient();
            client.getAsyn(base + "/ok", callback);
            client.getAsyn(base + "/fail", callback);
            // Polls for up to 10 s. Idling the main looper on each pass runs any callbacks the
            // client has posted to it, and without this the results would never arrive.
            for (long end = System.currentTimeMillis() + 10000; results.size() < 2 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally with no delay, so a failed wait does not leave the port bound.
            server.stop(0);
        }
        // Exactly two entries: each request produces one callback, never both.
        assertEquals(2, results.size());
        assertTrue(results.contains("true body hello"));
        assertTrue(results.contains("true error /fail"));
    }

    @Test
    public void statisticsArePostedToTheirPath() throws Exception {
        QuyinServer server = Screens.server();
        try {
            ClientHttpManager.getInstance().postStatistics("[{\"event\":\"play\",\"count\":2}]");
            // The server's "statistics" list is read by reflection and watched live, because the
            // post completes asynchronously.
            List<?> kept = ReflectionHelpers.getField(server, "statistics");
            Screens.until(() -> !kept.isEmpty());
            assertTrue(kept.toString(), kept.toString().contains("play"));
        } finally {
            server.stop();
        }
    }
}
