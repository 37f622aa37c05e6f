/*
 * Makes session ids from a random UUID with its four hyphens stripped, taking 36 characters down
 * to 32 hex digits, but only once an app id is set.
 */
package com.veltefen.idocr.eidcard;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Ids of the reads an app starts.
 */
public final class SessionIds {

    private SessionIds() {
    }

    /** A new 32-digit session id, or "" while no app id is set (a session belongs to an app). */
    public static String newSessionId() {
        if (TextUtils.isEmpty(SdkState.appId)) {
            return "";
        }
        return UUID.randomUUID().toString().replace("-", "");
    }
}
