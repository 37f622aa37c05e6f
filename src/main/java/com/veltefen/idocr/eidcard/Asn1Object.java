/*
 * Decodes bytes through BouncyCastle, then maps the result onto the SDK's types in of(). Each
 * subclass converts back through toBouncyCastle, which getEncoded uses. equals delegates to
 * asn1Equals, so every subclass must supply a hashCode that matches it.
 */
package com.veltefen.idocr.eidcard;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BEROctetString;

/**
 * An ASN.1 value. BouncyCastle parses and encodes; this class gives its values the SDK's own
 * types (octet strings, tagged objects).
 */
public abstract class Asn1Object implements Asn1Encodable {

    /** The value of a DER or BER encoding. */
    public static Asn1Object fromByteArray(byte[] data) throws IOException {
        // Malformed input fails inside BouncyCastle's parser with an IOException.
        return of(ASN1Primitive.fromByteArray(data));
    }

    static Asn1Object of(ASN1Primitive value) {
        // In BouncyCastle, BEROctetString is a subclass of ASN1OctetString, so it must be tested
        // first. Otherwise BER strings would come back as DEROctetString and be encoded again in
        // DER form.
        if (value instanceof BEROctetString) {
            return new ConstructedOctetString(((ASN1OctetString) value).getOctets());
        } else if (value instanceof ASN1OctetString) {
            return new DEROctetString(((ASN1OctetString) value).getOctets());
        } else if (value instanceof ASN1TaggedObject) {
            return new TaggedObject((ASN1TaggedObject) value);
        }
        // Anything else, such as sequences or integers, keeps BouncyCastle's own object inside
        // Encoded.
        return new Encoded(value);
    }

    /** This value in BouncyCastle's form, which encodes it. */
    abstract ASN1Primitive toBouncyCastle();

    public byte[] getEncoded() throws IOException {
        return toBouncyCastle().getEncoded();
    }

    public abstract boolean asn1Equals(Asn1Object o);

    /**
     * No conversion happens: both methods return this object unchanged, whatever encoding it uses.
     */
    public Asn1Object toDERObject() {
        return this;
    }

    public Asn1Object toDLObject() {
        return this;
    }

    @Override
    public Asn1Object getObject() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // An object always equals itself. Otherwise only another Asn1Object can match, and the
        // subclass's asn1Equals decides.
        return o == this || o instanceof Asn1Object && asn1Equals((Asn1Object) o);
    }

    @Override
    public abstract int hashCode();

    /** Any other value, kept as BouncyCastle parsed it. */
    static class Encoded extends Asn1Object {
        final ASN1Primitive value;

        Encoded(ASN1Primitive value) {
            this.value = value;
        }

        @Override
        ASN1Primitive toBouncyCastle() {
            return value;
        }

        @Override
        public boolean asn1Equals(Asn1Object o) {
            // Compares the wrapped primitives with BouncyCastle's equals, so an Encoded never
            // equals an octet-string or tagged-object subclass.
            return o instanceof Encoded && value.equals(((Encoded) o).value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }
}
