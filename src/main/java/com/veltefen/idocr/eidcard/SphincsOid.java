/*
 * Exposes BouncyCastle's post-quantum SPHINCS-256 object identifier as a constant of this package.
 */
package com.veltefen.idocr.eidcard;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;

/**
 * Object identifiers of the SPHINCS algorithms.
 */
public interface SphincsOid {

    ASN1ObjectIdentifier SPHINCS256 = PQCObjectIdentifiers.sphincs256;
}
