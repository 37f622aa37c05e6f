/*
 * Carries the session id of a finished read to the host app's listener.
 */
package com.veltefen.idocr.sdk.bean;

/**
 * The outcome of a successful eID read: the session it ran under.
 */
public class VeltefenResult {

    public final String sessionId;

    public VeltefenResult(String sessionId) {
        this.sessionId = sessionId;
    }
}
