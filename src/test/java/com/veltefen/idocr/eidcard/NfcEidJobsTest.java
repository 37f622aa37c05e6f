/*
 * Drives the eID card reader under Robolectric against scripted fakes. The JNI bridge replays
 * queued card and service answers and records each command sent, the auth client replays queued
 * answers, and the auth engine lists installed carriers. Each test queues answers, starts a read
 * and waits for the single outcome the reader's listener delivers, either a result or an error
 * code. The reader, bridge, client and engine are singletons shared across tests, so setUp empties
 * every queue and reinstalls the listener first.
 */
package com.veltefen.idocr.eidcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.nfc.Tag;
import android.os.Bundle;
import android.util.Base64;
import cn.eid.mobile.opensdk.authapi.TeIDAbilitiesTag;
import cn.eid.mobile.opensdk.authapi.TeIDAuthEngine;
import cn.eid.mobile.opensdk.authapi.TeIDInfo;
import cn.eid.mobile.opensdk.authapi.TeIDStatus;
import cn.eid.mobile.opensdk.authapi.TeIDType;
import com.veldavan.face.nfc.ui.NFCConfig;
import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.jni.EIDReadCardJNI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NfcEidJobsTest {
    private final EidCardReader reader = EidCardReader.getInstance();
    private final EIDReadCardJNI jni = EIDReadCardJNI.getInstance();
    private final List<Object> outcomes = new ArrayList<>();
    /**
     * Replaced after each await, so every outcome is waited for on a fresh latch.
     */
    private CountDownLatch done = new CountDownLatch(1);

    @Before
    public void setUp() {
        SdkState.appId = "app-1";
        SdkState.CONTEXT = RuntimeEnvironment.getApplication();
        jni.cardAnswers.clear();
        jni.serviceAnswers.clear();
        jni.sent.clear();
        AuthClient.getInstance().answers.clear();
        TeIDAuthEngine.eID_GetInstance(null).installed.clear();
        // Success and failure both append to outcomes and release the latch, so tests tell them
        // apart only by the object's type: a VeltefenResult or an Integer code.
        reader.listener = new ReaderCallback.Listener() {
            public void onSuccess(VeltefenResult result) { outcomes.add(result); done.countDown(); }
            public void onFailed(int code) { outcomes.add(code); done.countDown(); }
        };
    }

    private static Tag tag(int tech) { // 3: ISO-DEP, 1: NFC-A
        return Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{tech}, new Bundle[]{new Bundle()}, 0);
    }

    private static String b64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Fails the test if nothing arrives within five seconds. Outcomes are taken oldest first.
     */
    private Object awaitOutcome() throws InterruptedException {
        assertTrue(done.await(5, TimeUnit.SECONDS));
        done = new CountDownLatch(1);
        return outcomes.remove(0);
    }

    @Test
    public void startAppeidCodeReadFindsCarrierThenAuthCheckRefuses() throws Exception {
        List<TeIDStatus> installed = TeIDAuthEngine.eID_GetInstance(null).installed;
        reader.startAppeidCodeRead();
        // With no carrier installed, the read fails with -99012.
        assertEquals(-99012, awaitOutcome());
        installed.add(new TeIDStatus("bank", TeIDType.SE, null, new TeIDInfo("c-0"), null));
        installed.add(new TeIDStatus("gov", TeIDType.SIM, TeIDAbilitiesTag.AUTH, new TeIDInfo("c-7"), "req"));
        // The second carrier is the one chosen, the one that carries the AUTH ability and a
        // request value, not the first.
        assertEquals("c-7", EidCardReader.getCarrierId(reader));
        reader.startAppeidCodeRead();
        // Once a carrier is found, the read goes on to the auth check, whose AUTH_REFUSED code
        // reaches the listener.
        assertEquals(AuthClient.AUTH_REFUSED, awaitOutcome());
    }

    @Test
    public void readTagReadsCardAndDeliversResult() throws Exception {
        // Each card answer ends in the ISO 7816 status 90 00. Answers are consumed in order, one
        // per command the reader sends, so their order must match the reader's command order.
        byte[] ok = {(byte) 0x90, 0};
        jni.cardAnswers.add(new byte[]{1, 2, 3, (byte) 0x90, 0});
        jni.cardAnswers.add(ok);
        jni.cardAnswers.add(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, (byte) 0x90, 0});
        jni.cardAnswers.add(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, (byte) 0x90, 0});
        // The service answer is the hex of two Base64 commands joined by ';', which the reader
        // decodes and relays to the card.
        AuthClient.getInstance().answers.add(HexUtil.utf8ToHex(b64("00B0000000") + ";" + b64("00A4040000")));
        jni.cardAnswers.add(ok); // select, then read of the command the service relays
        jni.cardAnswers.add(new byte[]{(byte) 0xAA, (byte) 0x90, 0});
        jni.cardAnswers.add(ok); // cipher data: length 10, then the file
        jni.cardAnswers.add(new byte[]{0, 10, (byte) 0x90, 0});
        jni.cardAnswers.add(new byte[]{9, 8, 7, 6, 5, 4, 3, 2, 1, 0, (byte) 0x90, 0, 0});
        jni.serviceAnswers.add(HexUtil.utf8ToHex("000000") + "0000");
        AuthClient.getInstance().answers.add(HexUtil.utf8ToHex("{\"name\":\"A\"}"));

        reader.readTag(tag(3));
        // The delivered result carries the session id the read created, 32 characters long.
        assertEquals(SdkState.sessionId, ((VeltefenResult) awaitOutcome()).sessionId);
        assertEquals(32, SdkState.sessionId.length());
        assertEquals("{\"name\":\"A\"}", reader.getResult().data);
        // The fifth command sent is the select taken from the service answer, proving the ';' list
        // is split and decoded before sending.
        assertArrayEquals(HexUtil.fromHex("00A4040000"), jni.sent.get(4));
        assertArrayEquals(HexUtil.fromHex("2010"), jni.sent.get(8));
        // The active session is cleared when the read ends; while it is set, further tags are held
        // back, as the failure test shows.
        assertNull(NfcSession.active);
        assertTrue(ShadowLog.getLogsForTag("EidCardReader").stream().anyMatch(l -> l.msg.contains("--mlen:" + SdkState.mLen)));
    }

    @Test
    public void readTagFailuresReportTheirCodes() throws Exception {
        // An NFC-A-only tag, a null tag, a card answering 6F 00 and an empty appId each end with
        // their own code.
        reader.readTag(tag(1));
        assertEquals(-93001, awaitOutcome());
        reader.readTag(null);
        assertEquals(-93003, awaitOutcome());
        reader.readTag(tag(3)); // the card answers 6F 00
        assertEquals(-13012, awaitOutcome());
        SdkState.appId = "";
        reader.readTag(tag(3));
        assertEquals(-13002, awaitOutcome());
        // After these four failures the error counter stands at 1.
        assertEquals(1, SdkState.errorCount);
        // While a session is active, readTag delivers nothing, so the test does not await and only
        // checks that no outcome arrived.
        NfcSession.active = NfcSession.getInstance(); // a read under way: another tag waits
        reader.readTag(tag(3));
        NfcSession.active = null;
        assertTrue(outcomes.isEmpty());
    }

    @Test
    public void fetchAppeidCodeChecksRequestThenAsksService() {
        // The request is checked in order (appId, emsg length, timestamp age) and only then sent
        // to the service. The first failing check sets the code.
        long now = System.currentTimeMillis();
        String emsg = SdkState.emsgIdBase + HexUtil.randomHex(32);
        assertEquals(-13001, reader.fetchAppeidCode("", "c-7", "s", emsg, now));
        assertEquals(-13003, reader.fetchAppeidCode("app-1", "c-7", "s", "short", now));
        // A timestamp 61 seconds old is refused.
        assertEquals(-13004, reader.fetchAppeidCode("app-1", "c-7", "s", emsg, now - 61_000));
        // The result is -99012 both with no service answer queued and with one.
        assertEquals(-99012, reader.fetchAppeidCode("app-1", "c-7", "s", emsg, now));
        jni.serviceAnswers.add(HexUtil.utf8ToHex("22003"));
        assertEquals(-99012, reader.fetchAppeidCode("app-1", "c-7", "s", emsg, now));
        // The second command sent to the bridge is the carrier id as raw bytes.
        assertArrayEquals("c-7".getBytes(), jni.sent.get(1));
        // hexToText drops trailing zero bytes: 22003 followed by three zero bytes reads back as
        // 22003.
        assertEquals("22003", HexUtil.hexToText(HexUtil.utf8ToHex("22003") + "000000"));
    }

    @Test
    public void nfcConfigKeepsTextAndParsesColours() {
        NFCConfig config = new NFCConfig();
        config.setReadingAnimBgPath("/sdcard/bg.png");
        config.setReadingAnimBgBase64("iVBOR");
        assertEquals("/sdcard/bg.png", config.getReadingAnimBgPath());
        assertEquals("iVBOR", config.getReadingAnimBgBase64());
        int black = android.R.color.black;
        // With no colour set, or an unparsable one, the resource default is returned. A valid
        // #AARRGGBB string gives exactly that ARGB value.
        assertEquals(Color.BLACK, config.getReadTitleColor(SdkState.CONTEXT, black));
        config.setReadTitleColor("#FF112233");
        assertEquals(0xFF112233, config.getReadTitleColor(SdkState.CONTEXT, black));
        config.setReadTitleColor("not a colour");
        assertEquals(Color.BLACK, config.getReadTitleColor(SdkState.CONTEXT, black));
    }
}
