package com.galdavex.zyjszs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user would (see README): the launcher activity on an online device, against
 * the backend stand-in started in-process, then the screen that it opens. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        TestBackend.goOnline();
        Activity launch = LaunchTest.launch();
        System.out.println("app: " + launch.getClass().getSimpleName() + " started");
        Activity screen = LaunchTest.open(TestBackend.nextStarted(launch));
        System.out.println("app: " + launch.getClass().getSimpleName() + " -> " + screen.getClass().getSimpleName());
    }
}
