/*
 * Read-only view of a scanned code. Plain getters give the format, code, texts, raw bytes, corner
 * points and a Rect of bounds. Typed getters return info objects, with the calendar event returned
 * as a TaggedRecord.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;

import app.wrapper.TaggedRecord;

import holder.ValueHolder;

import info.AddressInfo;
import info.DetailInfo;
import info.ItemInfo;
import info.SignInfo;

import link.UrlInfo;

import support.ResultInfo;

/** A scanned code read through its parts and typed records; a missing record reads as null. */
public interface ScanResultSource {
    int getFormat();

    int getCode();

    String getTitle();

    String getText();

    byte[] getData();

    Point[] getCorners();

    Rect getBounds();

    ResultInfo getResultInfo();

    AddressInfo getAddressInfo();

    SignInfo getSignInfo();

    UrlInfo getUrl();

    UrlInfo getSecondaryUrl();

    DetailInfo getDetailInfo();

    ValueHolder getAltConfig();

    ItemInfo getPrimaryItem();

    TaggedRecord getCalendarEvent();
}
