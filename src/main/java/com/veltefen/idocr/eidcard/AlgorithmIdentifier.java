/*
 * Extends BouncyCastle's AlgorithmIdentifier so the SDK can attach AlgorithmId parameters and read
 * the algorithm back as a ParamSet.
 */
package com.veltefen.idocr.eidcard;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * An X.509 AlgorithmIdentifier: an algorithm and its optional parameters.
 */
public class AlgorithmIdentifier extends org.bouncycastle.asn1.x509.AlgorithmIdentifier {

    public AlgorithmIdentifier(ASN1ObjectIdentifier algorithm) {
        super(algorithm);
    }

    public AlgorithmIdentifier(ASN1ObjectIdentifier algorithm, AlgorithmId parameters) {
        super(algorithm, parameters);
    }

    /** The algorithm as a parameter set. */
    public ParamSet getParamSet() {
        // Builds a new ParamSet from the OID's dotted string on every call.
        return new ParamSet(getAlgorithm().getId());
    }
}
