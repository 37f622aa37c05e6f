/*
 * Builds a SubjectPublicKeyInfo from an algorithm and raw key bytes, and reads it back as the
 * algorithm, the key as an SDK octet string, or the DER encoding.
 */
package com.veltefen.idocr.eidcard;

import java.io.IOException;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * A public key's SubjectPublicKeyInfo: its algorithm and its key bytes.
 */
public class KeyInfo {

    private final SubjectPublicKeyInfo info;

    public KeyInfo(org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm, byte[] keyBytes) {
        info = new SubjectPublicKeyInfo(algorithm, keyBytes);
    }

    public org.bouncycastle.asn1.x509.AlgorithmIdentifier getAlgorithm() {
        return info.getAlgorithm();
    }

    /** The key bytes the BIT STRING carries. */
    public Asn1OctetString getPublicKey() {
        // The BIT STRING's content bytes are wrapped again as a DEROctetString, so callers get an
        // octet string rather than a bit string.
        return new DEROctetString(info.getPublicKeyData().getBytes());
    }

    public byte[] getEncoded() throws IOException {
        return info.getEncoded();
    }
}
