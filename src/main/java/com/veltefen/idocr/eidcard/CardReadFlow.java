/*
 * Drives one card read. It makes a new session id, builds a 32-character message id, calls
 * readEcCard with the shared SdkState values, and always closes the NFC session before reporting.
 */
package com.veltefen.idocr.eidcard;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

/**
 * Reads the card once its tag's session is open, closes the session and hands the outcome to
 * the reader's callback.
 */
public final class CardReadFlow {

    private static final CardReadFlow INSTANCE = new CardReadFlow();

    public static CardReadFlow getInstance() {
        return INSTANCE;
    }

    public void start() {
        EidCardReader reader = EidCardReader.getInstance();
        // Starts at -13002, so an empty new session id is reported with getCode's code for a
        // missing session id.
        int code = -13002;
        try {
            SdkState.sessionId = SessionIds.newSessionId();
            if (!TextUtils.isEmpty(SdkState.sessionId)) {
                // Pads emsgIdBase with random hex up to 32 characters; for example, a 20-character
                // base gets 12 random digits.
                String emsgID = SdkState.emsgIdBase + HexUtil.randomHex(32 - SdkState.emsgIdBase.length());
                code = reader.readEcCard(SdkState.appId, SdkState.sessionId, emsgID, SdkState.startTime);
            }
        } finally {
            // Runs even when the read throws; in that case the exception leaves start and neither
            // callback runs.
            NfcSession.getInstance().close();
        }
        // Only a positive code counts as success; 0 and negative codes go to onFailed.
        if (code > 0) {
            reader.onSuccess(new VeltefenResult(SdkState.sessionId));
        } else {
            reader.onFailed(code);
        }
    }
}
