/*
 * Stand-in for Freshdesk Hotline (not served by any registry here): the app id and key given at init.
 */
package com.freshdesk.hotline;

public class HotlineConfig {

    private String appId;
    private String appKey;

    public HotlineConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
