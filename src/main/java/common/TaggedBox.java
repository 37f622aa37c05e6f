/*
 * Pairs a fixed tag and flag with a content slot that callers may replace at any time.
 */
package common;

/** A box for one value, marked with a tag and a flag. */
public final class TaggedBox {
    public final int tag;
    public final boolean flag;
    public Object content;

    public TaggedBox(int tag, boolean flag) {
        this.tag = tag;
        this.flag = flag;
    }
}
