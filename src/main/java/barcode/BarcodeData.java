/*
 * Mutable holder with no logic: every field is public and starts at null or 0 until set. Each
 * typed record stays null unless assigned.
 */
package barcode;

import android.graphics.Point;

/** A decoded code as the scanner hands it over: its raw parts and the typed records found in it. */
public final class BarcodeData {
    public int format;
    public int code;
    public String title;
    public String text;
    public byte[] data;
    public Point[] corners;
    public ResultRecord resultRecord;
    public AddressRecord addressRecord;
    public SignRecord signRecord;
    public UrlRecord url;
    public SecondaryUrlRecord secondaryUrl;
    public DetailRecord detailRecord;
    public AltConfigRecord altConfig;
    public ItemRecord primaryItem;
    public CalendarEvent calendarEvent;
}
