package com.veltefen.idocr.eidcard;

import java.io.InputStream;

/**
 * An OCTET STRING read as a stream of its octets.
 */
public interface Asn1Encodable extends ObjectWrapper {

    InputStream getOctetStream();

    /** The whole value once its octets are read. */
    Asn1Object resolveObject();
}
