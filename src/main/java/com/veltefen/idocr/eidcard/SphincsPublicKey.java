/*
 * Holds a SPHINCS-256 public key decoded from a key info structure. The constructor takes the
 * parameter set from the algorithm parameters and keeps the key octets in KeyData, and getEncoded
 * builds the same kind of structure again from those two fields. Equality and the hash both use
 * the parameter set and the key bytes.
 */
package com.veltefen.idocr.eidcard;

import java.io.IOException;
import java.security.PublicKey;

/**
 * SPHINCS-256 public key.
 */
public class SphincsPublicKey implements PublicKey, ExtendedKey {

    public final KeyData publicKeyData;
    public final ParamSet paramSet;

    public SphincsPublicKey(KeyInfo keyInfo) {

        paramSet = AlgorithmId.getInstance(keyInfo.getAlgorithm().getParameters()).getParameters().getParamSet();
        publicKeyData = new KeyData(keyInfo.getPublicKey().getOctets());
    }

    @Override
    public final String getAlgorithm() {
        return "SPHINCS-256";
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public byte[] getEncoded() {
        try {
            // Wraps the stored parameter set in the SPHINCS256 algorithm identifier; an
            // IOException during encoding returns null instead of being thrown.
            AlgorithmIdentifier algId = new AlgorithmIdentifier(SphincsOid.SPHINCS256, new AlgorithmId(new AlgorithmIdentifier(paramSet)));
            return new KeyInfo(algId, publicKeyData.getKeyBytes()).getEncoded();
        } catch (IOException ioe) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        } else if (obj instanceof SphincsPublicKey) {
            SphincsPublicKey key = (SphincsPublicKey) obj;
            return (paramSet.equals(key.paramSet) && ByteUtil.areEqual(publicKeyData.getKeyBytes(), key.publicKeyData.getKeyBytes()));
        }

        return false;
    }

    @Override
    public int hashCode() {

        // Combines the same two fields that equals compares, so equal keys get equal hashes.
        return paramSet.hashCode() + (37 * ByteUtil.hashCode(publicKeyData.getKeyBytes()));
    }
}
