/*
 * Stand-in for Freshdesk Hotline (not served by any registry here): the chat notification settings, kept as given (chained setters).
 */
package com.freshdesk.hotline;

/**
 * Each setter stores its value and returns this for chaining, but nothing reads the values, so
 * unlike the Hotline SDK no notification changes.
 */
public class HotlineNotificationConfig {

    private boolean notificationSoundEnabled;
    private int largeIcon;
    private int smallIcon;
    private boolean launchDeepLinkTargetOnNotificationClick;
    private String activityToLaunchOnFinish;
    private int priority;

    public HotlineNotificationConfig setNotificationSoundEnabled(boolean enabled) {
        notificationSoundEnabled = enabled;
        return this;
    }

    public HotlineNotificationConfig setLargeIcon(int drawable) {
        largeIcon = drawable;
        return this;
    }

    public HotlineNotificationConfig setSmallIcon(int drawable) {
        smallIcon = drawable;
        return this;
    }

    public HotlineNotificationConfig launchDeepLinkTargetOnNotificationClick(boolean launch) {
        launchDeepLinkTargetOnNotificationClick = launch;
        return this;
    }

    public HotlineNotificationConfig launchActivityOnFinish(String activityClassName) {
        activityToLaunchOnFinish = activityClassName;
        return this;
    }

    public HotlineNotificationConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
