/*
 * Checks a card-read request in a fixed order and returns the first failing check's negative code,
 * or 0 when all pass. verify puts the NFC session check ahead of getCode.
 */
package com.veltefen.idocr.eidcard;

import android.text.TextUtils;

/**
 * Checks a request before the card or the eID service is asked.
 */
public final class CardAuthenticator {

    /** How long a read may run from its start, in ms. */
    public static long timeout = 60_000;
    private static final CardAuthenticator INSTANCE = new CardAuthenticator();

    public static CardAuthenticator getInstance() {
        return INSTANCE;
    }

    /** getCode for a card read, which also needs the card's session open (else -93001). */
    public int verify(String appID, String sessionID, String emsgID, long st0) {
        // The session check runs first, so with no active NfcSession -93001 wins even when every
        // other field is also missing.
        if (NfcSession.active == null) {
            return -93001;
        }
        return getCode(appID, sessionID, emsgID, st0);
    }

    /**
     * 0 for a valid request; -13001 without an app id, -13002 without a session id, -13003 for a
     * message id that is not 32 digits, -13004 once the time since st0 is past the timeout.
     */
    public int getCode(String appID, String sessionID, String emsgID, long st0) {
        if (TextUtils.isEmpty(appID)) {
            return -13001;
        } else if (TextUtils.isEmpty(sessionID)) {
            return -13002;
        } else if (emsgID == null || emsgID.length() != 32) {
            // The comparison is strictly greater. With the 60 000 ms timeout, a request 60 000 ms
            // after st0 still passes, and one at 60 001 ms gets -13004.
            return -13003;
        } else if (System.currentTimeMillis() - st0 > timeout) {
            return -13004;
        }
        return 0;
    }
}
