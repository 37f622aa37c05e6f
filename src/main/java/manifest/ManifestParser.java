/*
 * Walks an XML pull parser once, building a Manifest from the root element's attributes, then
 * adding a Stream for each StreamIndex and a chunk duration for each c element that follows it.
 * Parsing stops at the end of the document; any missing required attribute or non-numeric value
 * throws.
 */
package manifest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Parses a SmoothStreamingMedia manifest; a missing or malformed required field is a parse error. */
public final class ManifestParser {
    /**
     * Used only when the root omits TimeScale.
     */
    private static final long DEFAULT_TIMESCALE = 10_000_000L;
    private final String baseUri;

    public ManifestParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        Manifest manifest = null;
        Manifest.Stream stream = null;
        // Only start tags matter; end tags, text and other events are skipped.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // The first start tag must be the root; after that, a second root element or any
            // unknown tag is simply ignored.
            if (manifest == null) {
                if (!"SmoothStreamingMedia".equals(name)) {
                    throw new XmlPullParserException("Unexpected root element " + name, parser, null);
                }
                String timescale = parser.getAttributeValue(null, "TimeScale");
                manifest = new Manifest(baseUri, (int) number(parser, "MajorVersion"),
                        (int) number(parser, "MinorVersion"),
                        timescale == null ? DEFAULT_TIMESCALE : number(parser, "TimeScale"),
                        number(parser, "Duration"),
                        Boolean.parseBoolean(parser.getAttributeValue(null, "IsLive")));
            } else if ("StreamIndex".equals(name)) {
                // Type is required while Name may be null.
                stream = new Manifest.Stream(required(parser, "Type"), parser.getAttributeValue(null, "Name"));
                manifest.streams.add(stream);
            } else if ("c".equals(name) && stream != null) {
                stream.chunkDurations.add(number(parser, "d"));
            }
        }
        // Reached when the document has no start tag at all.
        if (manifest == null) {
            throw new XmlPullParserException("No manifest element", parser, null);
        }
        return manifest;
    }

    private static String required(XmlPullParser parser, String key) throws XmlPullParserException {
        String value = parser.getAttributeValue(null, key);
        if (value == null) {
            throw new XmlPullParserException("Missing required field: " + key, parser, null);
        }
        return value;
    }

    /**
     * Shared by every numeric attribute, so a missing one and a non-numeric one both surface as
     * XmlPullParserException naming the key.
     */
    private static long number(XmlPullParser parser, String key) throws XmlPullParserException {
        String value = required(parser, key);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new XmlPullParserException("Malformed " + key + ": " + value, parser, e);
        }
    }
}
