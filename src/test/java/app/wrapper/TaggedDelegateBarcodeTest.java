/*
 * Checks that TaggedDelegate, built over barcode data, turns each raw record into its info object.
 * Null array entries are left out, and records that were never set give null. Bounds come from the
 * corner points. The image config picks a model according to whether the device reports any 64-bit
 * ABI, which the test switches through a static Build field and restores afterwards.
 */
package app.wrapper;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;

import barcode.*;
import holder.ValueHolder;
import support.ResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateBarcodeTest {
    @Test
    public void recordsBecomeInfos() {
        BarcodeData data = new BarcodeData();
        data.format = 256;
        data.code = 7;
        data.text = "x";
        // Bounds span the corners: smallest x 10, smallest y 5, largest x 30, largest y 40, giving
        // Rect(10, 5, 30, 40).
        data.corners = new Point[] {new Point(10, 20), new Point(30, 5), new Point(25, 40)};
        ResultRecord result = data.resultRecord = new ResultRecord();
        // texts keeps the constructor order, so index 5 holds "Lee".
        result.nameRecord = new NameRecord("Ann Lee", "an", "Dr", "Ann", null, "Lee", "Jr");
        // The null item and the null union pay entry are skipped. One item remains, and the first
        // entry holds the lines of the non-null record.
        result.items = new ItemRecord[] {new ItemRecord("555", 2), null};
        result.unionPays = new UnionPayRecord[] {null, new UnionPayRecord(1, "a", "b")};
        data.addressRecord = new AddressRecord(1, "a@b", "s", "b");
        data.signRecord = new SignRecord("1", "2");
        data.url = new UrlRecord("home", "https://h");
        data.secondaryUrl = new SecondaryUrlRecord("alt", "https://a");
        data.detailRecord = new DetailRecord();
        data.detailRecord.number = "D1";
        data.altConfig = new AltConfigRecord("net", "pw", 2);
        data.primaryItem = new ItemRecord("9", 1);
        data.calendarEvent = new CalendarEvent();
        data.calendarEvent.end = new CalendarEvent.Part("20260101T1000");
        TaggedDelegate source = new TaggedDelegate(0, data);

        // Format and code are checked as a single sum, 256 + 7.
        assertEquals(256 + 7, source.getFormat() + source.getCode());
        assertEquals("x", source.getText());
        assertEquals(new Rect(10, 5, 30, 40), source.getBounds());
        ResultInfo info = source.getResultInfo();
        assertEquals("Lee", info.name.texts[5]);
        assertEquals(1, info.items.size());
        assertEquals("555", info.items.get(0).value);
        assertTrue(info.addresses.isEmpty() && info.links.isEmpty());
        assertArrayEquals(new String[] {"a", "b"}, info.entries.get(0).lines);
        assertEquals("a@b", source.getAddressInfo().address);
        assertEquals("2", source.getSignInfo().second);
        assertEquals(4, source.getUrl().kind);
        assertEquals("https://a", source.getSecondaryUrl().address);
        assertEquals("D1", source.getDetailInfo().number);
        assertEquals("pw", source.getAltConfig().second);
        assertEquals("9", source.getPrimaryItem().value);
        TaggedRecord card = source.getCalendarEvent();
        // Only end was set, so start stays null.
        assertNull(card.start);
        assertEquals("20260101T1000", card.end.rawValue);
    }

    @Test
    public void missingRecordsGiveNull() {
        BarcodeData data = new BarcodeData();
        TaggedDelegate source = new TaggedDelegate(0, data);
        // Empty data gives null from every getter, including bounds, since there are no corners.
        assertArrayEquals(new Object[10], new Object[] {source.getBounds(), source.getResultInfo(),
                source.getAddressInfo(), source.getSignInfo(), source.getUrl(), source.getSecondaryUrl(),
                source.getDetailInfo(), source.getAltConfig(), source.getPrimaryItem(), source.getCalendarEvent()});
        // A result record with nothing in it still yields an info object, with a null name and
        // empty lists.
        data.resultRecord = new ResultRecord();
        ResultInfo info = source.getResultInfo();
        assertNull(info.name);
        assertTrue(info.items.isEmpty() && info.addresses.isEmpty() && info.links.isEmpty()
                && info.entries.isEmpty());
    }

    @Test
    public void imageConfigPicksModelPerDevice() {
        String[] abis = Build.SUPPORTED_64_BIT_ABIS;
        ScannerConfig config = new ScannerConfig(256);
        try {
            // Build.SUPPORTED_64_BIT_ABIS is static, so the original array is restored in finally
            // to keep the change out of other tests.
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[] {"arm64-v8a"});
            ValueHolder holder = new TaggedDelegate(0, config).buildImageConfig();
            TaggedRecord record = (TaggedRecord) holder.first;
            // A 64-bit ABI selects TYPE_THICK and keeps the config as the options content. An
            // empty array selects TYPE_THIN.
            assertEquals(ModelType.TYPE_THICK, record.modelType);
            assertSame(config, record.options.box.content);
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[0]);
            record = (TaggedRecord) new TaggedDelegate(0, config).buildImageConfig().first;
            assertEquals(ModelType.TYPE_THIN, record.modelType);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", abis);
        }
    }
}
