/*
 * Connects to a card through the tag's IsoDep technology and publishes the open connection. open
 * checks the tag's tech list, connects, then records the tag and its transceive limit in SdkState
 * and sets active. close clears active and closes the tag. getInstance always hands out the same
 * INSTANCE, and open must succeed before close is called.
 */
package com.veltefen.idocr.eidcard;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.Arrays;

/**
 * The connection to the card on the tag being read; one at a time, held in active while open.
 */
public final class NfcSession {

    public static volatile NfcSession active;
    private static final NfcSession INSTANCE = new NfcSession();

    private IsoDep isoDep;

    public static NfcSession getInstance() {
        return INSTANCE;
    }

    /** 0 once connected; -93001 for a tag without the tech, -93002 when it does not connect. */
    public int open(NfcTech tech, Tag tag) {
        if (!Arrays.asList(tag.getTechList()).contains(tech.className)) {
            return -93001;
        }
        IsoDep dep = IsoDep.get(tag);
        try {
            dep.connect();
        } catch (IOException e) {
            Logger.logError(e);
            return -93002;
        }
        // Nothing is stored until connect succeeds, so a failed open leaves active and SdkState as
        // they were.
        isoDep = dep;
        SdkState.lastTag = tag;
        SdkState.mLen = dep.getMaxTransceiveLength();
        active = this;
        return 0;
    }

    public void close() {
        active = null;
        try {
            isoDep.close();
        } catch (IOException e) {
            Logger.logError(e);
        }
    }
}
