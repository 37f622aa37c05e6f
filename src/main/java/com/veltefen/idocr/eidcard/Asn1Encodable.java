/*
 * Single-method contract: an implementer hands over its Asn1Object form.
 */
package com.veltefen.idocr.eidcard;

/**
 * Anything that stands for an ASN.1 value.
 */
public interface Asn1Encodable {

    Asn1Object getObject();
}
