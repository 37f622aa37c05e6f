/*
 * Maps header names case-insensitively onto a fixed list of standard spellings by a linear search.
 */
package util;

/** Text rules of stream request headers. */
public final class Text {
    private static final String[] HEADER_NAMES = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize",
            "Cache-Control", "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
            "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed",
            "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"};

    private Text() {
    }

    /** A known header name in any letter case becomes its standard spelling; other names stay as they are. */
    public static String normalize(String name) {
        // The first case-insensitive match wins; for example, cseq becomes CSeq and content-length
        // becomes Content-Length.
        for (String standard : HEADER_NAMES) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        // An unknown name passes through unchanged; a null name matches nothing and comes back as
        // null.
        return name;
    }
}
