/*
 * Processes a payment by taking a phone number and message for a product type and passing them to
 * sendSMS.
 */
package com.jalrorel.game.util;

public class PaymentService {
    public static boolean result = false;

    public static String[] sms = null;

    /**
     * Sets result and returns true without using its arguments.
     */
    public static boolean sendSMS(final String num, final String text) {
        result = true;

        return true;
    }


    public static boolean payForProduct(int type) {
        boolean sent = false;
        if (sms == null) {
            sms = getSmsText(type);
        }
        // Element 0 is the phone number and element 1 the text.
        if (sms != null) {
            sent = sendSMS(sms[0], sms[1]); // phone, text
        }
        // Cleared after every attempt, so the next call looks up the text again.
        sms = null;
        return sent;
    }

    public static String[] getSmsText(int something) {
        return null;
    }
}
