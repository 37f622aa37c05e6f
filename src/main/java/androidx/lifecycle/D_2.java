package androidx.lifecycle;

/** Observer of a {@link C_2}. */
public interface D_2 {
    void onChanged(Object value);
}
