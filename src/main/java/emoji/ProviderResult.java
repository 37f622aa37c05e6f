/*
 * An immutable holder of one FontProvider reference.
 */
package emoji;

/** The font provider found for emoji. */
public final class ProviderResult {
    public final FontProvider provider;

    public ProviderResult(FontProvider provider) {
        this.provider = provider;
    }
}
