/*
 * Robolectric tests of the home screen and what it links to. The home list shows its ten entries
 * in file order, and a tap opens that entry's url. The screen logs in and reports one banner, one
 * native ad and one interstitial. The agreement link opens AgreementActivity with its title and
 * policy page, and the generated title binding requires both of its views.
 */
package com.galdavex.zyjszs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdavex.zyjszs.databinding.ViewTitleBinding;
import com.galdavex.zyjszs.ui.AgreementActivity;
import com.galdavex.zyjszs.ui.MainActivity;
import com.galdavex.zyjszs.ui.MyApp;
import com.galdavex.zyjszs.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @Test
    public void homeListsTheGamesOpensOneLogsInAndShowsItsAds() {
        MyApp.isNoRisk = true;
        MyApp.systemInfoBean = AdsGateTest.placements("reward-1");
        int before = backend.adReports().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup has run onResume, which dismisses the loading dialog.
        assertFalse(main.loadingDialog.isShowing());

        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Only children the RecyclerView has laid out are read; the assertion below needs all ten
        // to be laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("英雄联盟", "金铲铲之战", "原神", "王者荣耀", "三角洲行动", "和平精英", "蛋仔派对",
                "地下城与勇士", "燕云十六声", "无畏契约"), names);
        // Child 2 is the third entry, so its url is the one expected below.
        list.getChildAt(2).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://yuanshen.example/", view.getDataString());

        // The login reply arrives after setup returns, so this waits for the stored TOKEN instead
        // of reading it once.
        TestBackend.waitFor("the token", () -> !SpUtils.getString(main, "TOKEN").isEmpty());
        // One report each for the banner, feed and interstitial placements that placements sets.
        TestBackend.reports(before, "banner-1", 1);
        TestBackend.reports(before, "feed-1", 1);
        TestBackend.reports(before, "interstitial-1", 1);
    }

    @Test
    public void agreementOpensFromHomeLoadsThePolicyAndBackFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.agreement).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私协议", intent.getStringExtra("title"));

        // The intent the click produced is reused to build the screen, so the title extra reaches
        // it.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        assertEquals("隐私协议", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
        WebView webView = agreement.findViewById(R.id.webView);
        assertEquals("https://privacy.example/privacy-policy.html", shadowOf(webView).getLastLoadedUrl());
        // The back view in the title bar finishes the activity.
        agreement.findViewById(R.id.back).performClick();
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void titleBindingBindsItsLayoutAndNamesAMissingChild() {
        Context context = RuntimeEnvironment.getApplication();
        ViewTitleBinding binding = ViewTitleBinding.inflate(LayoutInflater.from(context));
        // inflate makes back and title direct children of the binding's root.
        assertSame(binding.getRoot(), binding.back.getParent());
        assertSame(binding.getRoot(), binding.title.getParent());

        // A layout holding only back, to show that bind rejects a missing title.
        LinearLayout noTitle = new LinearLayout(context);
        ImageView back = new ImageView(context);
        back.setId(R.id.back);
        noTitle.addView(back);
        // View binding's generated bind throws NullPointerException naming the missing id, here
        // title.
        NullPointerException missing = assertThrows(NullPointerException.class, () -> ViewTitleBinding.bind(noTitle));
        assertEquals("Missing required view with ID: com.galdavex.zyjszs:id/title", missing.getMessage());
    }
}
