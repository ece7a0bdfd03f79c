/*
 * Stand-in for Freshdesk Hotline (not served by any registry here): the chat user's details, kept as given.
 */
package com.freshdesk.hotline;

public class HotlineUser {

    private String name;
    private String email;
    private String externalId;
    private String phoneCountryCode;
    private String phone;

    public HotlineUser setName(String name) {
        this.name = name;
        return this;
    }

    public HotlineUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public HotlineUser setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public HotlineUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }
}
