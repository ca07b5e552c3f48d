/*
 * Robolectric tests of the launch path from the manifest's launcher activity. Online with no risk,
 * it shows the loading dialog, loads system info and a splash ad, then opens AdsActivity4. A
 * flagged device or a failed system-info request goes to MainActivity instead, and without
 * goOnline the screen stays put with a network toast. AppStart reuses launch and open.
 */
package com.galdavex.zyjszs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galdavex.zyjszs.ui.AdsActivity4;
import com.galdavex.zyjszs.ui.LaunchActivity;
import com.galdavex.zyjszs.ui.MainActivity;
import com.galdavex.zyjszs.ui.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms the manifest names MyApp as the application, so its static state is what the
        // tests read.
        assertTrue(app instanceof MyApp);
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity that intent names. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<Activity> activity = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void noRiskDeviceGoesThroughTheSplashToTheGate() throws Exception {
        TestBackend.goOnline();
        int reportsBefore = backend.adReports().size();
        Activity launch = launch();
        assertTrue(launch instanceof LaunchActivity);
        // Shown while the requests run; it is checked again after the hand-off, when it must be
        // gone.
        assertTrue(((LaunchActivity) launch).loadingDialog.isShowing());

        Intent next = TestBackend.nextStarted(launch);
        assertEquals(AdsActivity4.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApp.isNoRisk);
        assertEquals("stand-in-app", MyApp.systemInfoBean.getData().getAd().getAppId());
        assertFalse(((LaunchActivity) launch).loadingDialog.isShowing());
        List<Map<String, String>> reports = TestBackend.reports(reportsBefore, "splash-1", 1);
        // The splash report carries the channel id the app sends.
        assertEquals("1237", reports.get(0).get("channelId"));
    }

    @Test
    public void flaggedDeviceGoesStraightToMain() throws Exception {
        TestBackend.goOnline();
        // The backend answers this OAID with risk, so there are no ads and launch goes straight to
        // MainActivity.
        MyApp.OAID = "flagged-device";
        Activity launch = launch();

        Intent next = TestBackend.nextStarted(launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MyApp.isNoRisk);
    }

    @Test
    public void aFailedSystemInfoRequestGoesOnToMain() throws Exception {
        TestBackend.goOnline();
        // The device is online but the backend cannot be reached, so system info fails and launch
        // still moves on.
        TestBackend.goUnreachable();
        Activity launch = launch();

        Intent next = TestBackend.nextStarted(launch);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineDeviceStaysWithAToast() throws Exception {
        Activity launch = launch();
        // Gives background work time to post before the main looper is drained.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launch).getNextStartedActivity());
        // No system info was loaded, and the launch screen stays open.
        assertNull(MyApp.systemInfoBean);
        assertFalse(launch.isFinishing());
    }
}
