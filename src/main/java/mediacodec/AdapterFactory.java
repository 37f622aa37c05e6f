/*
 * Factory that builds a codec adapter for a configuration; creation failures surface as
 * IOException.
 */
package mediacodec;

import adapter.AsyncCodecAdapter;

import config.CodecConfiguration;

import java.io.IOException;

/**
 * Creates and configures a codec adapter for a configuration.
 */
public interface AdapterFactory {
    AsyncCodecAdapter createCodec(CodecConfiguration configuration) throws IOException;
}
