// Stands in for the eID card reader's native library: APDU exchange with the card, SM4 encryption and decryption, sending to the eID service.
package com.veltefen.jni;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.bouncycastle.util.encoders.Hex;

/**
 * Answers APDUs from cardAnswers (status word 90 00 last; 6F 00 once it is empty) and messages
 * from serviceAnswers, keeping what was sent in sent. Its cipher leaves data as it is.
 */
public class EIDReadCardJNI {

    private static final EIDReadCardJNI INSTANCE = new EIDReadCardJNI();

    public final Deque<byte[]> cardAnswers = new ArrayDeque<>();
    public final Deque<String> serviceAnswers = new ArrayDeque<>();
    public final List<byte[]> sent = new ArrayList<>();

    public static EIDReadCardJNI getInstance() {
        return INSTANCE;
    }

    public synchronized byte[] apduFun(byte[] apdu, boolean secure) {
        sent.add(apdu);
        byte[] answer = cardAnswers.poll();
        return answer != null ? answer : new byte[]{0x6F, 0x00};
    }

    public String encryptJNI(String hex, int mode, String key) {
        return hex;
    }

    public synchronized String eidSendOUT(byte[] message) {
        sent.add(message);
        return serviceAnswers.poll();
    }

    public byte[] SM4DecryptJNI(String hex, int mode) {
        return Hex.decode(hex);
    }
}
