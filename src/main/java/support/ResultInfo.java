/*
 * An immutable holder of the contact details parsed from a scanned code. Every field is set once
 * in the constructor. The lists are stored exactly as passed, without being copied.
 */
package support;

import app.wrapper.TaggedRecord;

import info.AddressInfo;
import info.ItemInfo;
import info.UnionPayInfo;

import java.util.List;

/** The contact found in a scanned code: name (may be null), two texts and its lists (never null). */
public final class ResultInfo {
    public final TaggedRecord name;
    public final String primaryText, secondaryText;
    public final List<ItemInfo> items;
    public final List<AddressInfo> addresses;
    public final List<String> links;
    public final List<UnionPayInfo> entries;

    public ResultInfo(TaggedRecord name, String primaryText, String secondaryText, List<ItemInfo> items,
            List<AddressInfo> addresses, List<String> links, List<UnionPayInfo> entries) {
        // The lists are kept by reference, so later changes the caller makes to them show through
        // this object.
        this.name = name;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.items = items;
        this.addresses = addresses;
        this.links = links;
        this.entries = entries;
    }
}
