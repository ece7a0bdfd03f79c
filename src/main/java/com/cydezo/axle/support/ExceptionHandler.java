package com.cydezo.axle.support;

import android.app.Activity;
import android.util.Log;

/**
 * Crash log for every thread of the process. Screens install a new instance as the default
 * handler each time they start; every instance logs the crash with the screen that installed it
 * and then hands the exception to the handler the system had before the app installed any, so
 * the process still ends the usual way (on a phone, the system's crash handling).
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "com.cydezo.axle";

    /**
     * Captured once, when the first instance is made (the class is loaded just before the first
     * setDefaultUncaughtExceptionHandler call). Later instances never chain to each other, so no
     * earlier screen is kept alive by a handler.
     */
    private static final Thread.UncaughtExceptionHandler systemHandler =
            Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Only the screen's name is kept, not the Activity itself.
     */
    private final String screenName;

    public ExceptionHandler(Activity activity) {
        this.screenName = activity != null ? activity.getClass().getSimpleName() : "";
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        try {
            Log.e(TAG, "Crash Log : uncaught exception in thread \"" + thread.getName()
                    + "\" (installed by " + screenName + ")", exception);
        } catch (Throwable ignored) {
            // Logging must not stop the hand-over below.
        }
        if (systemHandler != null && !(systemHandler instanceof ExceptionHandler)) {
            systemHandler.uncaughtException(thread, exception);
        } else {
            // No earlier handler (a plain JVM): do what the JVM does without one, print the trace
            // and let the thread end.
            exception.printStackTrace();
        }
    }
}
