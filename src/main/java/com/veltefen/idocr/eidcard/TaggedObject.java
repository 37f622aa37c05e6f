/*
 * Wraps a BouncyCastle tagged object so its contents can be read through the package's own
 * Asn1Object types.
 */
package com.veltefen.idocr.eidcard;

import org.bouncycastle.asn1.ASN1TaggedObject;

/**
 * A tagged value ([n] explicit or implicit).
 */
public class TaggedObject extends Asn1Object.Encoded {

    TaggedObject(ASN1TaggedObject value) {
        super(value);
    }

    /**
     * The value under the tag: the tagged value itself when the tag is explicit; for an implicit
     * tag, an OCTET STRING of the primitive contents or the SEQUENCE of the constructed ones.
     */
    public Asn1Object getBaseObject() {
        // The base is reduced to its primitive form before it is passed to of.
        return of(((ASN1TaggedObject) value).getBaseObject().toASN1Primitive());
    }
}
