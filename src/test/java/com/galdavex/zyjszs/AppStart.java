package com.galdavex.zyjszs;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Intent intent = TestBackend.nextStarted(launch);
        @SuppressWarnings("unchecked")
        Class<Activity> next = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(next, intent).setup().get();
        System.out.println("app: " + launch.getClass().getSimpleName() + " -> " + screen.getClass().getSimpleName());
    }
}
