/*
 * Robolectric tests of the AdsActivity4 video gate: three rewarded videos open MainActivity, a
 * video closed without a reward counts nothing, risk opens the gate at once with no ad, and an
 * empty placement fails the load while a reminder toast repeats until the gate is destroyed. setUp
 * resets MyApp's static risk flag and placements before each test.
 */
package com.galdavex.zyjszs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdavex.zyjszs.bean.SystemInfoBean;
import com.galdavex.zyjszs.ui.AdsActivity4;
import com.galdavex.zyjszs.ui.MainActivity;
import com.galdavex.zyjszs.ui.MyApp;
import com.galdavex.zyjszs.utils.SpUtils;
import com.google.gson.Gson;
import com.windmill.sdk.WMAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AdsGateTest {

    private BackendServer backend;

    /** Placements as the backend hands them, with the given rewarded-video placement. */
    static SystemInfoBean placements(String rewardedVideoAd) {
        // Only the five placement ids are set, the rewarded one as given; appId is absent and
        // reads as null.
        return new Gson().fromJson("{\"code\":200,\"data\":{\"ad\":{\"splashAd\":\"splash-1\",\"bannerAd\":\"banner-1\","
                + "\"interstitialAd\":\"interstitial-1\",\"feedAd\":\"feed-1\",\"rewardedVideoAd\":\"" + rewardedVideoAd + "\"}}}",
                SystemInfoBean.class);
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        MyApp.isNoRisk = true;
        MyApp.systemInfoBean = placements("reward-1");
    }

    private static AdsActivity4 tapStart() {
        AdsActivity4 gate = Robolectric.buildActivity(AdsActivity4.class).setup().get();
        gate.findViewById(R.id.start).performClick();
        return gate;
    }

    @Test
    public void threeRewardedVideosAndNotTwoOpenMain() throws Exception {
        // With WMAd.rewardsOn set, each video ends in a reward, so the count reaches three and
        // MainActivity opens.
        WMAd.rewardsOn = true;
        int before = backend.adReports().size();
        AdsActivity4 gate = tapStart();

        Intent next = TestBackend.nextStarted(gate);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // One reward-1 report per video since the count taken before: three in all.
        assertEquals(3, TestBackend.reports(before, "reward-1", 3).size());
        // adsNum holds the videos rewarded, here 3, and lookads ends at 1.
        assertEquals(3, SpUtils.getInt(gate, "adsNum", 0));
        assertEquals(1, SpUtils.getInt(gate, "lookads", 0));
    }

    @Test
    public void aVideoClosedWithoutARewardCountsNothing() {
        int before = backend.adReports().size();
        AdsActivity4 gate = tapStart();
        TextView button = gate.findViewById(R.id.button);
        // Polls until the button shows, since the ad events arrive after the click returns.
        TestBackend.waitFor("the button", () -> button.getVisibility() == View.VISIBLE);

        // Still three to go: a close without a reward leaves adsNum at 0 and starts nothing.
        assertEquals("还差3个视频即可进入免费使用", button.getText().toString());
        assertEquals(0, SpUtils.getInt(gate, "adsNum", 0));
        assertNull(shadowOf(gate).getNextStartedActivity());
        // The unrewarded video is still reported once.
        TestBackend.reports(before, "reward-1", 1);
    }

    @Test
    public void withRiskNoAdShowsAndTheRewardIsGrantedAtOnce() throws Exception {
        // Risk is set and two videos are already counted; the gate still opens at once.
        MyApp.isNoRisk = false;
        SpUtils.putInt(MyApp.getInstance(), "adsNum", 2);
        int before = backend.adReports().size();
        AdsActivity4 gate = tapStart();

        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets background work post, then drains the main looper, so any banner would be attached
        // by now.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RelativeLayout) main.findViewById(R.id.bannerView)).getChildCount());
        // No ad reached the backend either.
        assertEquals(before, backend.adReports().size());
    }

    @Test
    public void anEmptyPlacementFailsTheLoadAndTheReminderRepeatsUntilTheGateCloses() {
        MyApp.systemInfoBean = placements("");
        ActivityController<AdsActivity4> controller = Robolectric.buildActivity(AdsActivity4.class).setup();
        AdsActivity4 gate = controller.get();
        gate.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper is drained, the failed load has already dismissed the loading dialog.
        assertFalse(gate.loadingDialog.isShowing());

        // Worked timing: by 2 s one reminder has shown, by 7 s two, and 10 s after the gate is
        // destroyed there are still two, so the reminder stops with the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("制作不易，请根据提示完成三个广告即可免费使用", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, SpUtils.getInt(gate, "adsNum", 0));

        gate.getOnBackPressedDispatcher().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
