/*
 * An anonymous ParserFactory with no overrides, so it keeps ParserFactory's own behaviour for
 * every method.
 */
package defaults;

import parser.ParserFactory;

/**
 * The default parser factory.
 */
public final class ParserDefaults {

    public static final ParserFactory FACTORY = new ParserFactory() {
    };

    private ParserDefaults() {
    }
}
