package com.galdavex.zyjszs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.galdavex.zyjszs.net.HttpUtils;
import com.galdavex.zyjszs.ui.MyApp;
import com.windmill.sdk.WMAd;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The backend stand-in, started once, with HttpUtils' hosts sent to it; and the app's shared state reset. */
public final class TestBackend {

    private static BackendServer backend;
    /** Where the app's requests go; a test may point it at a closed port. */
    public static volatile int port;

    public static synchronized BackendServer start() throws IOException {
        if (backend == null) {
            backend = new BackendServer(0, Paths.get("stubs/server/backend/backend.properties"));
        }
        port = backend.port();
        if (HttpUtils.httpClientBuilder.interceptors().isEmpty()) {
            HttpUtils.httpClientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build()));
        }
        MyApp.isNoRisk = false;
        MyApp.systemInfoBean = null;
        MyApp.activityList.clear();
        WMAd.rewardsOn = false;
        return backend;
    }

    /** Sends the app's requests to a port where nothing listens, so each one fails to connect. */
    public static void goUnreachable() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
    }

    /** Gives the emulated device Wi-Fi with internet. */
    public static void goOnline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until done holds; the app's network and SDK work runs meanwhile. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for activity to start another one, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        waitFor("the next activity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the backend holds count reports from placementId after the first from ones. */
    public static List<Map<String, String>> reports(int from, String placementId, int count) {
        waitFor(count + " reports of " + placementId, () -> backend.adReports().subList(from, backend.adReports().size())
                .stream().filter(r -> placementId.equals(r.get("placementId"))).count() >= count);
        return backend.adReports().subList(from, backend.adReports().size());
    }
}
