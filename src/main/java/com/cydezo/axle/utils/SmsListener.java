package com.cydezo.axle.utils;

/**
 * Gets the text of each SMS that SmsReceiver receives.
 */
public interface SmsListener {
    void messageReceived(String messageText);
}
