/*
 * Wraps a parameter-set object identifier; equality and hashing come unchanged from
 * ASN1ObjectIdentifier.
 */
package com.veltefen.idocr.eidcard;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * The object identifier of a key's parameter set (for SPHINCS-256, its tree digest); equal by
 * identifier.
 */
public class ParamSet extends ASN1ObjectIdentifier {

    public ParamSet(String identifier) {
        super(identifier);
    }
}
