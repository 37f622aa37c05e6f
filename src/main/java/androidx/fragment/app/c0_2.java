package androidx.fragment.app;

/**
 * A pending fragment operation.
 */
public class c0_2 {
}
