/*
 * A callback that is handed the provider once it is finally set.
 */
package A;

/** Handler waiting for a provider that is set later. */
public interface ProviderHandler {
    void handle(U5.Provider provider);
}
