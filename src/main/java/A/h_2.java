package A;

/** Handler waiting for a provider that is set later. */
public interface h_2 {
    void a(U5.a_2 provider);
}
