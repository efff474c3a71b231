/*
 * Runs DownloadTask against a local HTTP server and records each report the task sends to a
 * handler on its own thread, so tests can wait on a queue. The server declares and sends 1 MiB for
 * any path and a bodyless 404 for /missing. For /slow it pauses after the first 4096 bytes until
 * the test counts down cancelled. Tests then check the report order, the saved file and the sizes.
 */
package com.quicksdk.download;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private static final int MIB = 1024 * 1024;
    private final LinkedBlockingQueue<Integer> whats = new LinkedBlockingQueue<>();
    private final CountDownLatch cancelled = new CountDownLatch(1);
    private final HandlerThread thread = new HandlerThread("download");
    private volatile Object error;
    private HttpServer server;
    private DownloadTask task;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A length of -1 means no body for the 404. Otherwise exactly MIB is declared, so the
            // client can work out its total.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, path.equals("/missing") ? -1 : MIB);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[4096]);
                out.flush();
                if (path.equals("/slow")) {
                    // Holds the body after the first chunk, so the task has reported progress but
                    // cannot finish before the test cancels.
                    cancelled.await(10, TimeUnit.SECONDS);
                }
                out.write(new byte[MIB - 4096]);
            } catch (Exception noBodyOrHungUp) {
                // a 404 has no body; a cancelled client stops reading
            }
        });
        server.start();
        thread.start();
        task = new DownloadTask(Robolectric.buildActivity(Activity.class).setup().get(), new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Keeps obj only for code 4, so error holds the failure text. The field is
                // volatile because the handler thread writes it and the test thread reads it.
                error = msg.what == 4 ? msg.obj : error;
                whats.add(msg.what);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        thread.quit();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The next report, skipping further progress (3) when asked to. */
    private int next(boolean skipProgress) throws InterruptedException {
        // Waits up to 10 s for each report and fails when none arrives. Skipping 3 lets a test
        // ignore however many progress reports come before the one it expects.
        Integer what;
        do {
            what = whats.poll(10, TimeUnit.SECONDS);
            assertNotNull("nothing reported", what);
        } while (skipProgress && what == 3);
        return what;
    }

    @Test
    public void downloadsExactlyOneMibUnderItsName() throws Exception {
        task.download(url("/file"), "game.apk");
        assertEquals(2, next(false));
        assertEquals(3, next(false));
        assertEquals(5, next(true));
        assertEquals(MIB, new File(task.getSaveDir(), "game.apk").length());
        // 1048576 bytes reads back as 1 for both the total and the downloaded megabytes.
        assertEquals(1, task.getTotalMb());
        assertEquals(1, task.getDownloadedMb());
    }

    @Test
    public void errorReportsFourWithTheMessage() throws Exception {
        task.download(url("/missing"), "missing.apk");
        assertEquals(2, next(false));
        assertEquals(4, next(false));
        assertTrue(String.valueOf(error).contains(url("/missing")));
    }

    @Test
    public void cancelReportsSixAndDeletesTheFile() throws Exception {
        task.download(url("/slow"), "slow.apk");
        assertEquals(2, next(false));
        assertEquals(3, next(false));
        // cancel comes while the server still holds the body. Once released, the task stops,
        // reports 6, and leaves neither its fileName nor slow.apk on disk.
        task.cancel();
        cancelled.countDown();
        assertEquals(6, next(true));
        assertFalse(new File(task.getSaveDir(), task.fileName).exists());
        assertFalse(new File(task.getSaveDir(), "slow.apk").exists());
    }
}
