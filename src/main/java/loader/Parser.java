/*
 * Turns a stream and its uri into an object; failures surface as IOException.
 */
package loader;

import android.net.Uri;

import io.SourceInputStream;

import java.io.IOException;

/** Parses a loaded stream into an object. */
public interface Parser {
    Object parseXml(Uri uri, SourceInputStream stream) throws IOException;
}
