package A;

/** Handler waiting for a provider that is set later. */
public interface h_2 {
}
