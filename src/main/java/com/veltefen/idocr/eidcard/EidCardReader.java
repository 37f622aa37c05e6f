/*
 * Reads an electronic ID in one of two ways and reports the outcome as an integer code, where 999
 * is success and negative values are errors. The app path queries the eID engine for a carrier id,
 * checks authorization, opens a session in SdkState and exchanges an encrypted request through the
 * native bridge. The card path opens an IsoDep session on a tag and starts CardReadFlow.
 * readEcCard then exchanges APDUs with the card and sends its randoms to AuthClient, and hands the
 * reply to relayCommand, readCipherData and readFileData in turn. readFileData reads the card file
 * in chunks and sends the data back in two halves. Progress and settings are shared through
 * SdkState and the result field.
 */
package com.veltefen.idocr.eidcard;

import android.annotation.SuppressLint;
import android.nfc.Tag;
import android.text.TextUtils;
import android.util.Base64;

import registry.ComponentRegistry;
import format.Strings;

import cn.eid.mobile.opensdk.authapi.ReqParams;
import cn.eid.mobile.opensdk.authapi.StringResult;
import cn.eid.mobile.opensdk.authapi.TeIDAbilitiesTag;
import cn.eid.mobile.opensdk.authapi.TeIDAuthEngine;
import cn.eid.mobile.opensdk.authapi.TeIDInfo;
import cn.eid.mobile.opensdk.authapi.TeIDResultCode;
import cn.eid.mobile.opensdk.authapi.TeIDStatus;
import cn.eid.mobile.opensdk.authapi.TeIDStatusList;
import cn.eid.mobile.opensdk.authapi.TeIDType;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.jni.EIDReadCardJNI;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 电子证照读卡器
 */
public class EidCardReader extends ReaderCallback {

    /**
     * Set only in readFileData when SdkState.keepCardResult is true, from
     * AuthClient.requestResult; until such a read finishes it stays null.
     */
    public CardResult result;
    public static EidCardReader instance;

    /**
     * Lazily creates the shared reader; the second null check inside the class lock stops a thread
     * that waited on the lock from replacing an instance another thread has just created.
     */
    public static EidCardReader getInstance() {
        if (instance == null) {
            synchronized (EidCardReader.class) {
                if (instance == null) {
                    instance = new EidCardReader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the stored card result, or null when no read has stored one yet.
     */
    public CardResult getResult() {
        if (result != null) {
            return result;
        }
        return null;
    }

    /**
     * APP eID读取
     */
    public void startAppeidCodeRead() {

        Logger.log(SdkState.sdkVersion + "", Logger.LOG_DEBUG);

        // The engine query, authorization check and exchange run on a new thread, so onSuccess and
        // onFailed are called from this worker thread rather than from the thread that started the
        // read.
        new Thread(new Runnable() {

            @Override
            public void run() {

                String appeid = getCarrierId(EidCardReader.this);
                Logger.log(Strings.concat("appeid", appeid), Logger.LOG_INFO);

                // queryCarrierId returns an empty string when the engine fails or no entry yields
                // info, and the read stops with -99012 before any authorization is attempted.
                if (TextUtils.isEmpty(appeid)) {
                    EidCardReader.this.onFailed(-99012);
                    return;
                }

                // Any nonzero authorization code is passed unchanged to onFailed.
                int errorCode = AuthClient.getInstance().checkAuth();
                if (errorCode != 0) {
                    EidCardReader.this.onFailed(errorCode);
                    return;
                }
                Logger.log(ComponentRegistry.withNumber(errorCode, ""), Logger.LOG_DEBUG);
                long time = System.currentTimeMillis();
                // The new session id is stored in SdkState for later steps to read; an empty id
                // fails with -13002.
                SdkState.sessionId = SessionIds.newSessionId();
                if (TextUtils.isEmpty(SdkState.sessionId)) {
                    EidCardReader.this.onFailed(-13002);
                    return;
                }
                VeltefenResult result = new VeltefenResult(SdkState.sessionId);
                // The count passed to randomHex is 32 minus the base length; for example, a
                // 10-character base asks for 22.
                String rand = SdkState.emsgIdBase + HexUtil.randomHex(32 - SdkState.emsgIdBase.length());
                int flag = EidCardReader.this.fetchAppeidCode(SdkState.appId, appeid, SdkState.sessionId, rand, time);
                Logger.log(ComponentRegistry.withNumber(flag, "  while 2 flag  "), Logger.LOG_INFO);

                // fetchAppeidCode returns 999 on success, so any positive flag counts as success;
                // zero and negative values are reported as failures. The result object carries
                // only the session id.
                if (flag > 0) {
                    Logger.log(ComponentRegistry.withNumber(flag, "getAppeidCode success"), Logger.LOG_DEBUG);
                    EidCardReader.this.onSuccess(result);
                } else {
                    Logger.log(ComponentRegistry.withNumber(flag, "getAppeidCode failed"), Logger.LOG_DEBUG);
                    EidCardReader.this.onFailed(flag);
                }

            }
        }).start();
    }

    public static String getCarrierId(EidCardReader reader) {
        return reader.queryCarrierId();
    }

    /**
     * Walks the engine's eID status list and returns the carrier id of the first entry whose app
     * request succeeds and has info; otherwise it returns the empty string.
     */
    public final String queryCarrierId() {

        String carrierId = "";

        TeIDAuthEngine authEngine = TeIDAuthEngine.eID_GetInstance(SdkState.CONTEXT);
        //获取eID状态列表
        ReqParams reqParams = new ReqParams();

        TeIDStatusList teIDStatusList = new TeIDStatusList();
        long res = authEngine.eID_GeteIDStatusList(reqParams, teIDStatusList);

        // Any result other than RC_00 logs the engine's last error and ends the search with an
        // empty id.
        if (TeIDResultCode.RC_00.getIndex() != res) {
            Logger.log(authEngine.eID_GetLastError() + "", Logger.LOG_INFO);
            return carrierId;
        }

        Logger.log("", Logger.LOG_INFO);

        int counter = 1;
        // The double cast treats every list element as a TeIDStatus; an element of another type
        // would throw ClassCastException during iteration.
        for (TeIDStatus each : (List<TeIDStatus>) (List) teIDStatusList.statusList) {
            Logger.log("" + counter++ + "", Logger.LOG_INFO);

            //发卡单位
            String issuer = each.getIssuer();
            Logger.log(Strings.wrap("", issuer, "\n\n"), Logger.LOG_INFO);
            //eID类型
            TeIDType eIDType = each.geteIDType();
            if (null != eIDType) {
                Logger.log(Strings.appendTwo(new StringBuilder(""), eIDType.toString(), "\n\n"), Logger.LOG_INFO);
            } else {
                // For a null type, String.valueOf logs the text "null".
                Logger.log(Strings.appendTwo(new StringBuilder(""), String.valueOf(eIDType), "\n\n"), Logger.LOG_INFO);
            }
            //eID能力标签
            TeIDAbilitiesTag abilitiesTag = each.geteIDAbilitiesTag();
            if (null != abilitiesTag) {
                Logger.log(Strings.appendTwo(new StringBuilder("").append(abilitiesTag.getMeaning()).append("(").append(abilitiesTag.toString()).append("").append(Long.toHexString(abilitiesTag.getIndex())).append(")"), String.valueOf(eIDType), "\n\n"), Logger.LOG_INFO);
            } else {
                Logger.log("", Logger.LOG_INFO);
            }
            //统一请求
            StringResult exception = new StringResult();
            // The entry's info is read only when this call returns RC_00; on failure the engine's
            // last error is logged and the loop moves on to the next entry.
            long appResultCode = authEngine.eID_GeteIDAppReqCode(each, exception);
            if (TeIDResultCode.RC_00.getIndex() == appResultCode) {
                //获取eID信息
                TeIDInfo teIDInfo = each.geteIDInfo();
                if (null != teIDInfo) {
                    Logger.log(Strings.appendTwo(new StringBuilder(""), teIDInfo.toJSONString(), "\n\n"), Logger.LOG_INFO);
                    // The first matching entry wins, and later entries are not examined.
                    return teIDInfo.getIdcarrier();
                } else {
                    Logger.log("", Logger.LOG_INFO);
                }
            } else {
                String esmg = authEngine.eID_GetLastError();
                Logger.log(Strings.appendTwo(new StringBuilder(""), esmg, "\n\n"), Logger.LOG_INFO);
            }
        }

        return carrierId;
    }

    //读卡
    @SuppressLint("MissingPermission")
    public synchronized void readTag(Tag tag) {
        Logger.log("", Logger.LOG_DEBUG);

        //自动读卡时重置
        SdkState.lastTag = null;
        // These SdkState flags are reset before the active-session check, so a tag that arrives
        // during an open session still resets them.
        SdkState.reading = true;
        SdkState.fallback = false;
        SdkState.errorCount = 0;
        SdkState.step = 2;

        try {
            // When a session is already open, the method returns without opening another or
            // reporting anything.
            if (NfcSession.active != null) return;
            // open returns 0 on success, and then the start time is recorded before the read flow
            // starts; any other code goes to onFailed.
            int result = NfcSession.getInstance().open(NfcTech.NFC_ISO_DEP, tag);
            if (result == 0) {
                SdkState.startTime = System.currentTimeMillis();
                Logger.log("NfcReadECCard" + "--mlen:" + SdkState.mLen + "" + SdkState.sdkVersion, Logger.LOG_INFO);
                CardReadFlow.getInstance().start();
            } else {
                onFailed(result);
            }
        } catch (Exception e) {
            // Any exception while opening or starting the flow is reported as -93003.
            onFailed(-93003);
            Logger.logError(e);
        }
    }

    /**
     * datasplit must hold two Base64 fields separated by ';', an incoming and an outgoing command;
     * without a ';', data[1] throws ArrayIndexOutOfBoundsException. The outgoing command is sent
     * first, and the incoming one only after the card acknowledges it.
     */
    public final int relayCommand(String datasplit) throws UnsupportedEncodingException {

        String[] data = datasplit.split(";");
        String incmd = data[0];
        String outcmd = data[1];

        Logger.log(Strings.concat(" incmd ", incmd), Logger.LOG_INFO);
        Logger.log("" + outcmd, Logger.LOG_INFO);

        byte[] byteOutCmd = Base64.decode(outcmd, Base64.NO_WRAP);
        String outCmdHex = HexUtil.toHex(byteOutCmd);
        Logger.log("out cmd    = " + outCmdHex, Logger.LOG_INFO);
        // The decoded bytes are UTF-8 hex text rather than a raw APDU, so they are read as a
        // string and turned into command bytes with fromHex.
        String outHex = new String(byteOutCmd, "UTF-8");
        Logger.log("out cam hex : " + outHex, Logger.LOG_INFO);
        byte[] out = EIDReadCardJNI.getInstance().apduFun(HexUtil.fromHex(outHex), true);

        Logger.log("out cmd  " + HexUtil.toHex(out), Logger.LOG_INFO);

        // A trailing 0x90 is accepted at the second-to-last byte (status 90 00) or one byte
        // earlier; when the first test fails, the response needs at least three bytes.
        if (out[out.length - 2] == (byte) 0x90 || out[out.length - 3] == (byte) 0x90) {
            byte[] byteIncmd = Base64.decode(incmd, Base64.NO_WRAP);
            String incmdHex = HexUtil.toHex(byteIncmd);
            Logger.log("in cmd    = " + incmdHex, Logger.LOG_INFO);
            String change = new String(byteIncmd, "UTF-8");

            Logger.log("change Hex : " + outHex, Logger.LOG_INFO);

            out = EIDReadCardJNI.getInstance().apduFun(HexUtil.fromHex(change), true);

            Logger.log("in cmd  response   " + HexUtil.toHex(out), Logger.LOG_INFO);

            String response = HexUtil.toHex(out);
            if (response.contains("")) {
                response = response.replace("", "");
            } else if (response.contains("")) {
                response = response.replace("", "");
            } else {
                // Without a 9000 in the hex, the response is rejected with -13012.
                if (response.contains("9000")) {
                    response = response.replace("9000", "");
                } else {
                    return -13012;
                }
            }

            // The stripped response is turned back into bytes and Base64-encoded; it becomes the
            // prefix that readFileData sends back, and readCipherData's code is returned
            // unchanged.
            String base64IncmdResponseData = Base64.encodeToString(HexUtil.fromHex(response), Base64.NO_WRAP);
            int flag = readCipherData(base64IncmdResponseData);
            return flag;
        } else {
            // -33001 means the card did not acknowledge the outgoing command.
            return -33001;
        }
    }

    public int readEcCard(String appID, String sessionID, String emsgID, long st0) {

        try {

            Logger.log(" ------------------------  电子 证照 start ------------------------- ", Logger.LOG_DEBUG);

            // Verification runs before any APDU is sent; a nonzero code is returned as is.
            int reason0 = CardAuthenticator.getInstance().verify(appID, sessionID, emsgID, st0);
            if (0 != reason0) {
                Logger.log("readEC错误4:" + reason0, Logger.LOG_INFO);
                return reason0;
            }
            byte[] indata = new byte[]{};
            byte[] indata1 = new byte[]{};
            byte[] indata2 = new byte[]{};
            byte[] indata3 = new byte[]{};
            byte[] out = EIDReadCardJNI.getInstance().apduFun(indata, true);

            // && binds tighter than ||, so this rejects a response of 4 bytes or fewer, or one
            // with 0x90 at neither status position.
            if (out.length <= 4 || out[out.length - 2] != (byte) 0x90 && out[out.length - 3] != (byte) 0x90) {
                Logger.log("", Logger.LOG_INFO);
                return -13012;
            } else {
                Logger.log("   apdu   return       " + HexUtil.toHex(out) + "  out.length " + out.length + " out.length-1=" + out[out.length - 2] + " out.length=" + out[out.length - 2]
                        + " out.length-3=" + out[out.length - 3], Logger.LOG_INFO);
                byte[] in = EIDReadCardJNI.getInstance().apduFun(indata1, true);
                Logger.log("      apdu1   return      " + HexUtil.toHex(in), Logger.LOG_INFO);
                if (in[in.length - 2] == (byte) 0x90 || in[in.length - 3] == (byte) 0x90) {

                    byte[] in1 = EIDReadCardJNI.getInstance().apduFun(indata2, true);
                    Logger.log("      apdu2   return      " + HexUtil.toHex(in1), Logger.LOG_INFO);
                    if (in1[in1.length - 2] == (byte) 0x90 || in1[in1.length - 3] == (byte) 0x90) {

                        // Takes the first 8 bytes of the third response; a shorter response makes
                        // arraycopy throw, which the catch turns into -13012.
                        byte[] data1 = new byte[8];
                        System.arraycopy(in1, 0, data1, 0, 8);

                        String sm1RandEnablecardStr = Base64.encodeToString(data1, Base64.NO_WRAP);
                        Logger.log("" + sm1RandEnablecardStr, Logger.LOG_INFO);

                        byte[] in2 = EIDReadCardJNI.getInstance().apduFun(indata3, true);
                        Logger.log("      apdu3   return      " + HexUtil.toHex(in2), Logger.LOG_INFO);
                        if (in2[in2.length - 2] == (byte) 0x90 || in2[in2.length - 3] == (byte) 0x90) {

                            byte[] data2 = new byte[16];
                            // The fourth response must hold at least 16 bytes, which are logged
                            // and sent as hex, while the 8 bytes above are sent as Base64.
                            System.arraycopy(in2, 0, data2, 0, 16);

                            String sm1RandbugleStr = HexUtil.toHex(data2);
                            Logger.log("    random    " + sm1RandbugleStr, Logger.LOG_INFO);

                            // The two randoms are joined as "base64;hex" and passed through
                            // utf8ToHex and fromHex to become the UTF-8 bytes of that text for
                            // authenticate.
                            String enablecardRand = sm1RandEnablecardStr + ";" + sm1RandbugleStr;
                            String enablecardRandHex = HexUtil.utf8ToHex(enablecardRand);
                            byte[] enablecardRandOUT = HexUtil.fromHex(enablecardRandHex);
                            String result = AuthClient.getInstance().authenticate(enablecardRandOUT);
                            Logger.log("   result        " + result, Logger.LOG_INFO);
                            String resultStr = HexUtil.hexToText(result);
                            Logger.log("   resultStr        " + resultStr, Logger.LOG_INFO);
                            // A reply longer than 10 characters is treated as an incoming/outgoing
                            // command pair for relayCommand; a shorter one is treated as an error
                            // code.
                            if (!TextUtils.isEmpty(resultStr) && resultStr.length() > 10) {

                                int reason1 = relayCommand(resultStr);
                                return reason1;

                            } else {
                                Logger.log(" 错误码  resultStr  2 " + resultStr, Logger.LOG_INFO);
                                // The codes 22003 and 20002 get a leading minus sign before
                                // parsing; text that is not numeric makes parseInt throw, and the
                                // catch turns that into -13012.
                                if (resultStr.equals("22003") || resultStr.equals("20002")) {
                                    resultStr = "-" + resultStr;
                                }
                                Logger.log(" 错误码  resultStr  2 " + resultStr, Logger.LOG_INFO);
                                int result1 = Integer.parseInt(resultStr.replaceAll("", "-"));

                                return result1;
                            }
                        } else {
                            Logger.log("", Logger.LOG_INFO);
                            return -13012;
                        }
                    } else {
                        Logger.log("", Logger.LOG_INFO);
                        return -13012;
                    }
                } else {
                    Logger.log("", Logger.LOG_INFO);
                    return -13012;
                }
            }
        } catch (Exception e) {
            // Every exception here, including short card responses and unparsable codes, becomes
            // -13012.
            Logger.logError(e);
            return -13012;
        }
    }

    /**
     * 获取appEid验证码
     */
    public int fetchAppeidCode(String appID, String from, String sessionID, String emsgID, long st0) {
        try {
            Logger.log(" ------------------------  获取appeidcode start ------------------------- ", Logger.LOG_DEBUG);

            // A nonzero code from getCode ends the request before anything is encrypted or sent.
            int datas = CardAuthenticator.getInstance().getCode(appID, sessionID, emsgID, st0);
            if (0 != datas) {
                return datas;
            }
            //		加密
            String romdomHex = HexUtil.utf8ToHex(from);
            // The carrier id's UTF-8 hex is encrypted natively in mode 1 with SdkState.cipherKey,
            // and the hex that comes back is turned into the bytes that are sent.
            byte[] fromhax = HexUtil.fromHex(EIDReadCardJNI.getInstance().encryptJNI(romdomHex, 1, SdkState.cipherKey));
            //  交互
            String result = EIDReadCardJNI.getInstance().eidSendOUT(fromhax);
            if (TextUtils.isEmpty(result)) {
                // An empty reply from the exchange is reported as -99012.
                return -99012;
            }
            //        判断是否成功
            if (result.equals("")) {
                return -20002;
            } else if (result.equals("")) {
                return -22003;
            } else {
                //	解密
                byte[] resultByte = EIDReadCardJNI.getInstance().SM4DecryptJNI(result, 0);
                String resultHex = HexUtil.toHex(resultByte);
                String resultStr = HexUtil.hexToText(resultHex);
                Logger.log("  resultStr   " + resultStr, Logger.LOG_DEBUG);
                if (TextUtils.isEmpty(resultStr) || !resultStr.equals("")) {
                    // The codes 22003 and 20002 are negated before parsing, in the same way as in
                    // readEcCard.
                    if (resultStr.equals("22003") || resultStr.equals("20002")) {
                        resultStr = "-" + resultStr;
                    }
                    Logger.log(" 错误码  resultStr  datas2 " + resultStr, Logger.LOG_DEBUG);
                    if (TextUtils.isEmpty(resultStr) || TextUtils.isEmpty(resultStr.replaceAll("", "-"))) {
                        Logger.log("" + resultStr, Logger.LOG_DEBUG);
                        return -99012;
                    }
                    datas = Integer.parseInt(resultStr.replaceAll("", "-"));
                    return datas;

                } else {
                    // 成功
                    int logcatError = 999;
                    return logcatError;
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
            // Any exception, including a code that cannot be parsed, becomes -99012.
            return -99012;
        }
    }

    /**
     * 读取密文数据
     */
    public final int readCipherData(String from) {

        try {
            byte[] indata = new byte[]{};
            byte[] out = EIDReadCardJNI.getInstance().apduFun(indata, true);
            Logger.log("CipherData返回   " + HexUtil.toHex(out), Logger.LOG_INFO);
            if (out[out.length - 2] == (byte) 0x90 || out[out.length - 3] == (byte) 0x90) {

                byte[] data1 = new byte[]{};
                byte[] out1 = EIDReadCardJNI.getInstance().apduFun(data1, true);
                Logger.log("" + HexUtil.toHex(out1), Logger.LOG_INFO);
                if (out1[out1.length - 2] == (byte) 0x90 || out1[out1.length - 3] == (byte) 0x90) {
                    byte[] dataLen = new byte[2];
                    // 前两个字节为数据长度
                    System.arraycopy(out1, 0, dataLen, 0, 2);
                    String dataLenStr = HexUtil.toHex(dataLen);

                    int datalenth = Integer.parseInt(dataLenStr, 16);
                    Logger.log("  输出 去90  datalenth= " + datalenth, Logger.LOG_INFO);

                    return readFileData(datalenth, from);
                } else {
                    return  -13012;
                }
            } else {
                return  -13012;
            }
        } catch (Exception e) {
            // A failed status check, a response too short for the status checks, or an exception
            // (including a NumberFormatException thrown by readFileData) all give -13012.
            Logger.logError(e);
            return  -13012;
        }
    }

    /**
     * 读取文件信息
     */
    public final int readFileData(int datalenth, String from) throws UnsupportedEncodingException {
        // Reads the file in 128-byte chunks starting at offset 128*num+2, past the two length
        // bytes, and copies each response without its status bytes into data at 128*num. The loop
        // condition never changes, so the loop ends only through the num1 break or a return; a
        // length of 2 or less skips it entirely.
        int num = 0;
        byte[] data = new byte[datalenth];
        int num1 = datalenth / 128;
        while (2 < datalenth) {
            // A chunk is the last one when fewer than 128 bytes remain past its offset. For 300 at
            // num=2, the offset is 258, 42 bytes remain, and last becomes 44.
            if (datalenth - (128 * num + 2) < 128) {
                int last = datalenth - (128 * num + 2) + 2;
                Logger.log("last  " + last, Logger.LOG_INFO);
                String add = Integer.toHexString(128 * num + 2);
                String len = Integer.toHexString(last);
                Logger.log(Strings.concat("", add), Logger.LOG_INFO);

                String adde = "";
                if (len.length() == 1) {
                    adde = Strings.appendNumber(ComponentRegistry.startBuilder("", add, "0"), last);
                } else {
                    adde = Strings.appendNumber(new StringBuilder("").append(add), last);
                }
                Logger.log(Strings.concat("", adde), Logger.LOG_INFO);
                byte[] indata6 = HexUtil.fromHex(adde);
                //	输出：
                byte[] out6 = EIDReadCardJNI.getInstance().apduFun(indata6, true);
                Logger.log("" + HexUtil.toHex(out6), Logger.LOG_INFO);
                if (HexUtil.toHex(out6).contains("")) {
                    System.arraycopy(out6, 0, data, 128 * num, out6.length - 3);
                    //	拼接
                } else if (HexUtil.toHex(out6).contains("9000")) {
                    System.arraycopy(out6, 0, data, 128 * num, out6.length - 2);
                    //	拼接
                } else {
                    return  -13012;
                }
            } else {

                // A full chunk requests 0x80 (128) bytes at its offset. For 300, the offsets are 2
                // and 130 before the final chunk at 258.
                String add = Integer.toHexString(128 * num + 2);
                String addLen = "";
                if (add.length() == 1) {
                    addLen = Strings.wrap("", add, "80");
                } else if (add.length() == 3) {
                    addLen = Strings.wrap("", add, "80");
                } else {
                    addLen = Strings.wrap("", add, "80");
                }
                Logger.log(Strings.concat("", addLen), Logger.LOG_INFO);
                byte[] indata6 = HexUtil.fromHex(addLen);
                //	输出：
                byte[] out6 = EIDReadCardJNI.getInstance().apduFun(indata6, true);
                Logger.log(ComponentRegistry.startBuilder("", addLen, "").append(HexUtil.toHex(out6)).toString(), Logger.LOG_INFO);

                if (HexUtil.toHex(out6).contains("")) {
                    System.arraycopy(out6, 0, data, 128 * num, out6.length - 3);
                    //	拼接
                } else if (HexUtil.toHex(out6).contains("9000")) {
                    System.arraycopy(out6, 0, data, 128 * num, out6.length - 2);
                    //	拼接
                } else {
                    
                    return  -13012;
                }
            }
            num = num + 1;
            Logger.log(ComponentRegistry.numberedBuilder(num, "num ", "  data ").append(HexUtil.toHex(data)).toString(), Logger.LOG_INFO);
            // num1 caps the number of passes at datalenth/128 + 1; for 300, num1 is 2, so the loop
            // breaks after the third pass.
            if (num1 < num) {
                break;
            }
        }

        // The combined "prefix;base64" text is cut at half its character count, and an odd length
        // puts the extra character in the second half; for example, 101 characters split into 50
        // and 51.
        String str = Strings.builderOf(from, ";").append(Base64.encodeToString(data, Base64.NO_WRAP)).toString();
        Logger.log(Strings.concat("     getData   s ", str), Logger.LOG_INFO);

        String arrStr = str.substring(0, str.length() / 2);
        String arrStr2 = str.substring(str.length() / 2);
        Logger.log(Strings.concat("     arrStr    ", arrStr), Logger.LOG_INFO);
        Logger.log("     arrStr2    " + arrStr2, Logger.LOG_INFO);

        //	发起交互
        String arrStrHex = HexUtil.utf8ToHex(arrStr);
        byte[] arrStrBytes = HexUtil.fromHex(arrStrHex);
        //	输出：
        String re = EIDReadCardJNI.getInstance().eidSendOUT(arrStrBytes);
        String dataif = HexUtil.hexToText(re);

        Logger.log(Strings.concat("  resultStrData   ", dataif), Logger.LOG_INFO);
        // A decoded reply that starts with "000000" means the first half was accepted, and only
        // then is the second half sent.
        if (!TextUtils.isEmpty(dataif) && dataif.startsWith("000000")) {
            // With keepCardResult set, the second half goes to requestResult; its CardResult is
            // kept in the field for getResult, and 999 is returned.
            if (SdkState.keepCardResult) {
                arrStr2 = HexUtil.utf8ToHex(arrStr2);
                result = AuthClient.getInstance().requestResult(HexUtil.fromHex(arrStr2));
                Logger.log(" eidSendOUT  st data  " + result.toString(), Logger.LOG_INFO);
                return 999;

            } else {
                arrStr2 = HexUtil.utf8ToHex(arrStr2);
                String result = AuthClient.getInstance().authenticate(HexUtil.fromHex(arrStr2));
                Logger.log(Strings.concat("     getData   retu1 ", result), Logger.LOG_INFO);
                Logger.log("", Logger.LOG_DEBUG);
                String resultStr = HexUtil.hexToText(result);
                Logger.log(Strings.concat("  resultStr1==   ", resultStr), Logger.LOG_INFO);
                int datas = 0;
                if (!TextUtils.isEmpty(resultStr) && resultStr.equals("")) {
                    datas = 999;
                    return  datas;
                } else {
                    // When authenticate does not return success, 22003 and 20002 are negated and
                    // the text is parsed as the result code.
                    if (resultStr.equals("22003") || resultStr.equals("20002")) {
                        resultStr = "-" + resultStr;
                    }
                    Logger.log(" 错误码  resultStr  datas2 " + resultStr, Logger.LOG_DEBUG);
                    datas = Integer.parseInt(resultStr.replaceAll("", "-"));
                    return  datas;
                }
            }
        } else {
            // A rejected first half is parsed as an error code; non-numeric text throws
            // NumberFormatException out of this method.
            if (dataif.equals("22003") || dataif.equals("20002")) {
                dataif = "-" + dataif;
            }
            Logger.log(Strings.concat(" 错误码  resultStr  datas1 ", dataif), Logger.LOG_INFO);
            int resultStr = Integer.parseInt(dataif.replaceAll("", "-"));
            return resultStr;
        }
    }
}
