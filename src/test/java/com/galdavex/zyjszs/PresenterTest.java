/*
 * Robolectric tests of MainPresenter's error path. Each view callback is written as text into a
 * blocking queue, and each test polls it with a timeout for the one line it expects. A request the
 * server refuses reaches fail with the server's own code and message. An unreachable server, an
 * error status, an empty body or a body that is not JSON reaches fail as 500.
 */
package com.galdavex.zyjszs;

import static org.junit.Assert.assertEquals;

import com.galdavex.zyjszs.bean.ResultBean;
import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.presenter.MainPresenter;
import com.galdavex.zyjszs.ui.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    /** Every view callback, as text. */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
    private MainPresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        presenter = new MainPresenter(new MainPresenter.MainView() {
            @Override
            public void loadingInitialSystemInfo(SystemInfoBean bean) {
                calls.add("systemInfo");
            }

            @Override
            public void userTokenSuccess(ResultBean bean) {
                calls.add("token " + bean.getData());
            }

            @Override
            public void adInfo(ResultBean bean) {
                calls.add("adInfo " + bean.getData());
            }

            @Override
            public void getRisk(ResultBean bean) {
                calls.add("risk " + bean.getData());
            }

            @Override
            public void fail(int code, String message) {
                calls.add("fail " + code + " " + message);
            }
        }, MyApp.getInstance());
    }

    @Test
    public void aRefusedRequestReachesFailWithTheServersCodeAndMessage() throws Exception {
        presenter.getToken("", "1");
        // poll returns null on timeout, so a callback that never comes fails the assert instead of
        // hanging.
        assertEquals("fail 400 deviceId missing", calls.poll(10, TimeUnit.SECONDS));

        // An empty second argument is refused the same way, this time naming deviceToken.
        presenter.getRisk(MyApp.OAID, "");
        assertEquals("fail 400 deviceToken missing", calls.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void aFailedConnectionReachesFailAs500ForSystemInfo() throws Exception {
        TestBackend.goUnreachable();
        presenter.loadingInitialSystemInfo();
        assertEquals("fail 500 网络请求失败", calls.poll(15, TimeUnit.SECONDS));
    }

    @Test
    public void anErrorStatusAnEmptyBodyOrABodyThatIsNotJsonReachFailAs500() throws Exception {
        // Shared with the handler: status in slot 0 and body in slot 1, set for each case before
        // its request.
        String[] reply = new String[2];
        // Port 0 takes any free port; the number is read back and handed to TestBackend.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which the empty reply needs; 0
            // would mean chunked.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        TestBackend.port = server.getAddress().getPort();
        // Example: the 502 case carries code 502 in its JSON, yet fail still gets 500, so the
        // status wins over the body.
        for (String[] sent : new String[][] {{"502", "{\"code\":502}"}, {"200", ""}, {"200", "<html>busy</html>"}}) {
            System.arraycopy(sent, 0, reply, 0, 2);
            presenter.loadingInitialSystemInfo();
            assertEquals(sent[0] + " " + sent[1], "fail 500 网络请求失败", calls.poll(5, TimeUnit.SECONDS));
        }
        server.stop(0);
    }
}
