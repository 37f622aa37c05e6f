/*
 * Maps each supported tag technology to the class name Tag.getTechList reports, which
 * NfcSession.open matches against.
 */
package com.veltefen.idocr.eidcard;

import android.nfc.tech.IsoDep;

/**
 * The tag technologies a card is read through.
 */
public enum NfcTech {
    NFC_ISO_DEP(IsoDep.class.getName());

    /** The name the tag's tech list gives it. */
    public final String className;

    NfcTech(String className) {
        this.className = className;
    }
}
