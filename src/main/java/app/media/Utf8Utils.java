package app.media;

public abstract class Utf8Utils {

    // UTF-8 continuation bytes 0x80..0xBF are -128..-65 as signed bytes
    public static boolean isNotContinuationByte(byte b) {
        // True for ASCII (0..127) and for lead bytes (-64..-1).
        return b > -65;
    }
}
