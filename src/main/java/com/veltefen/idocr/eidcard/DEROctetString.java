/*
 * DER counterpart of ConstructedOctetString: the same stored octets, encoded through
 * BouncyCastle's class of the same name, hence the full name below.
 */
package com.veltefen.idocr.eidcard;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * An OCTET STRING encoded in DER (primitive, definite length).
 */
public class DEROctetString extends Asn1OctetString {

    public DEROctetString(byte[] string) {
        super(string);
    }

    @Override
    ASN1Primitive toBouncyCastle() {
        return new org.bouncycastle.asn1.DEROctetString(octets);
    }
}
