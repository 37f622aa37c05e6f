package androidx.fragment.app;

/** The fragments of a host that take part in its options menu. */
public interface OptionsMenuHost {
    /** Lets the fragments prepare the options menu. */
    void dispatchPrepareOptionsMenu();

    /** True when a fragment handles the chosen options item. */
    boolean dispatchOptionsItemSelected();
}
