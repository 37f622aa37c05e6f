/*
 * Holds static state shared by the reader classes across the process. NfcSession writes lastTag
 * and mLen on open, ReaderCallback clears reading and counts errors, and SessionIds reads appId.
 */
package com.veltefen.idocr.eidcard;

import android.content.Context;
import android.nfc.Tag;

/**
 * The reader's settings from the host app and the state of the read under way.
 */
public final class SdkState {

    public static String sdkVersion = "1.0.0";
    public static Context CONTEXT;
    /**
     * While this is empty, SessionIds.newSessionId returns an empty id.
     */
    public static String appId = "";
    /** The key the eID messages are encrypted with. */
    public static String cipherKey = "";
    /** The start of every eID message id; random hex digits fill it up to 32. */
    public static String emsgIdBase = "";
    /** Whether a card read asks the eID service for the card's result and keeps it. */
    public static boolean keepCardResult = true;

    public static String sessionId;
    public static Tag lastTag;
    /**
     * Volatile so a write from one thread is seen by the others.
     */
    public static volatile boolean reading;
    public static boolean fallback;
    public static int errorCount;
    /** The stage of the read: 2 while a card is read. */
    public static int step;
    public static long startTime;
    /** The longest APDU the tag takes. */
    public static int mLen;

    private SdkState() {
    }
}
