/*
 * Lets an OCTET STRING be read as a byte stream before, or instead of, building the whole value.
 */
package com.veltefen.idocr.eidcard;

import java.io.InputStream;

/**
 * An OCTET STRING read as a stream of its octets.
 */
public interface Asn1OctetStringParser extends Asn1Encodable {

    InputStream getOctetStream();

    /** The whole value once its octets are read. */
    Asn1Object resolveObject();
}
