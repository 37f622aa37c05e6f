/*
 * Mutable contact holder; its name and arrays start null and are assigned whole.
 */
package barcode;

/** A contact record: its name, two texts and the lists of items, addresses, links and postal entries. */
public final class ResultRecord {
    public NameRecord nameRecord;
    public String primaryText;
    public String secondaryText;
    public ItemRecord[] items;
    public AddressRecord[] addresses;
    public String[] links;
    public UnionPayRecord[] unionPays;
}
