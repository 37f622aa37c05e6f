/*
 * Keeps octets that came from a BER octet string, so encoding them again goes through
 * BouncyCastle's BEROctetString rather than the DER form.
 */
package com.veltefen.idocr.eidcard;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.util.io.Streams;

/**
 * An OCTET STRING encoded in BER, where it may come in segments.
 */
public class ConstructedOctetString extends Asn1OctetString {

    public ConstructedOctetString(byte[] string) {
        super(string);
    }

    /** The octet string of all the octets the parser streams. */
    public static ConstructedOctetString fromParser(Asn1OctetStringParser parser) {
        // Reads the parser's stream to its end into one array. An IOException becomes an
        // IllegalArgumentException that carries only its message.
        try {
            return new ConstructedOctetString(Streams.readAll(parser.getOctetStream()));
        } catch (IOException e) {
            throw new IllegalArgumentException("failed to read OCTET STRING: " + e.getMessage());
        }
    }

    @Override
    ASN1Primitive toBouncyCastle() {
        return new BEROctetString(octets);
    }
}
