// Stands in for the OCR identify server that the SDK posts card photos to.
package com.veldavan.face.network;

import facadeverify.ResponseListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Answers the card (name and number) set beforehand (an empty answer without one), or error 400 for an empty photo, through the
 * SDK's ResponseListener, at once on the calling thread.
 */
public final class OCRIdentifyServer {
    private static String name;
    private static String number;
    private static int requests;

    private OCRIdentifyServer() {
    }

    public static synchronized void setCard(String certName, String certNo) {
        name = certName;
        number = certNo;
    }

    public static void identify(String imageBase64, ResponseListener listener) {
        String requestId;
        Map<String, String> card = new LinkedHashMap<>();
        synchronized (OCRIdentifyServer.class) {
            requestId = "ocr-" + ++requests;
            if (name != null) {
                card.put("name", name);
                card.put("num", number);
            }
        }
        if (imageBase64 == null || imageBase64.isEmpty()) {
            listener.onError(400, "empty photo", null, requestId);
        } else {
            listener.onSuccess(200, new JSONObject(card).toString(), null, requestId);
        }
    }
}
