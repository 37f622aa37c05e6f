package parser;

/**
 * Makes the parsers of the text tracks that a container holds.
 */
public interface ParserFactory {
}
