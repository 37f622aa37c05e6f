/*
 * Wraps a SPHINCS-256 tree-digest identifier so it can travel as an ASN.1 object. getInstance
 * parses its input or passes an AlgorithmId through, getParameters exposes the digest, and
 * toASN1Primitive re-encodes it through BouncyCastle.
 */
package com.veltefen.idocr.eidcard;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;

/**
 * The parameters of a SPHINCS-256 key: its tree digest algorithm (encoded as BouncyCastle's
 * SPHINCS256KeyParams).
 */
public class AlgorithmId extends ASN1Object {

    private final AlgorithmIdentifier treeDigest;

    public AlgorithmId(AlgorithmIdentifier treeDigest) {
        this.treeDigest = treeDigest;
    }

    /** The parameters as given or as parsed from their encoding. */
    public static AlgorithmId getInstance(Object o) {
        if (o instanceof AlgorithmId) {
            return (AlgorithmId) o;
        }
        // Only the digest's OID is kept: it becomes a ParamSet used as the algorithm of a new
        // AlgorithmIdentifier, and any digest parameters are dropped. Input that BouncyCastle
        // can't read as SPHINCS256KeyParams fails here.
        String digest = SPHINCS256KeyParams.getInstance(o).getTreeDigest().getAlgorithm().getId();
        return new AlgorithmId(new AlgorithmIdentifier(new ParamSet(digest)));
    }

    public AlgorithmIdentifier getParameters() {
        return treeDigest;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return new SPHINCS256KeyParams(treeDigest).toASN1Primitive();
    }
}
