/*
 * BouncyCastle's SPHINCS public-key parameters under an SDK name; getKeyBytes simply calls
 * getKeyData.
 */
package com.veltefen.idocr.eidcard;

import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters;

/**
 * The bytes of a SPHINCS-256 public key.
 */
public class KeyData extends SPHINCSPublicKeyParameters {

    public KeyData(byte[] keyBytes) {
        super(keyBytes);
    }

    /** A copy of the key bytes. */
    public byte[] getKeyBytes() {
        return getKeyData();
    }
}
