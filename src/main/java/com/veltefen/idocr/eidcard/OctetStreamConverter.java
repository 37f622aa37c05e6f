/*
 * Joins the segments of a constructed OCTET STRING into one byte stream. toParser checks that the
 * object is a SEQUENCE of OCTET STRINGs and opens each segment's stream once, and the returned
 * parser chains those streams in order. Segments "ab" and "cd" read as "abcd".
 */
package com.veltefen.idocr.eidcard;

import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Reads the segments of a constructed OCTET STRING (the SEQUENCE under an implicit tag) as one
 * stream.
 */
public final class OctetStreamConverter {

    private OctetStreamConverter() {
    }

    /** @throws IllegalArgumentException if o is not a SEQUENCE of OCTET STRINGs. */
    public static Asn1OctetStringParser toParser(Asn1Object o) {
        ASN1Sequence segments = ASN1Sequence.getInstance(o.toBouncyCastle());
        // A Vector because SequenceInputStream takes an Enumeration of its parts.
        Vector<InputStream> streams = new Vector<>();
        for (org.bouncycastle.asn1.ASN1Encodable segment : segments) {
            streams.add(ASN1OctetString.getInstance(segment).getOctetStream());
        }
        return new Asn1OctetStringParser() {
            @Override
            public InputStream getOctetStream() {
                // The segment streams are made once in toParser, so a second call reads on from
                // where earlier reads left them.
                return new SequenceInputStream(streams.elements());
            }

            @Override
            public Asn1Object resolveObject() {
                return ConstructedOctetString.fromParser(this);
            }

            @Override
            public Asn1Object getObject() {
                return resolveObject();
            }
        };
    }
}
