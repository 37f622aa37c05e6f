// Stands in for the SDK's client of the eID service: its licence check and the card authentication and result requests.
package com.veltefen.idocr.eidcard;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Refuses every licence check; answers the other requests with the hex answers queued in
 * answers, in order.
 */
public final class AuthClient {

    /** The code the licence check refuses with. */
    public static final int AUTH_REFUSED = -10001;
    private static final AuthClient INSTANCE = new AuthClient();

    public final Deque<String> answers = new ArrayDeque<>();

    public static AuthClient getInstance() {
        return INSTANCE;
    }

    public int checkAuth() {
        return AUTH_REFUSED;
    }

    public synchronized String authenticate(byte[] request) {
        return answers.poll();
    }

    public synchronized CardResult requestResult(byte[] request) {
        return new CardResult(HexUtil.hexToText(answers.poll()));
    }
}
