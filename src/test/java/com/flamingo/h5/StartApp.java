package com.flamingo.h5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host here (see README): launcher activity, then MainActivity with the game page. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = TestPage.start();
        System.out.println("Running: " + activity.getClass().getName());
        // If the runtime never started, webView returns null and this line fails the run.
        System.out.println("Game page: " + TestPage.webView(activity).getUrl());
    }
}
