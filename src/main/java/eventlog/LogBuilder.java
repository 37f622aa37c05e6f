/*
 * A mutable holder: only kind is fixed at creation, and the five Object slots are filled in later
 * while the event part is built.
 */
package eventlog;

/** Builder of a part of a log event; kind tells which part. */
public final class LogBuilder {
    public final int kind;
    public Object payload;
    public Object detail;
    public Object source;
    public Object info;
    public Object extra;

    public LogBuilder(int kind) {
        this.kind = kind;
    }
}
