/*
 * Stand-in for Freshdesk Hotline (not served by any registry here): thrown for a user property the service refuses.
 */
package com.freshdesk.hotline.exception;

public class HotlineInvalidUserPropertyException extends Exception {

    public HotlineInvalidUserPropertyException(String message) {
        super(message);
    }
}
