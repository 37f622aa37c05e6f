package com.veltefen.idocr.eidcard;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class representing the ASN1 OCTET STRING object.
 */
public abstract class Asn1OctetString
    extends Asn1Object
    implements Asn1OctetStringParser
{
    public byte[] octets;

    /**
     * return an Octet String from a tagged object.
     *
     * @param obj      the tagged object holding the object we want.
     * @param explicit true if the object is meant to be explicitly
     *                 tagged false otherwise.
     * @throws IllegalArgumentException if the tagged object cannot
     *                                  be converted.
     */
    public static Asn1OctetString fromTagged(TaggedObject obj, boolean explicit)
    {
        Asn1Object    o = obj.getBaseObject();

        if (explicit || o instanceof Asn1OctetString)
        {
            return Asn1OctetString.getInstance(o);
        }

        return ConstructedOctetString.fromParser(OctetStreamConverter.toParser(o));
    }

    /**
     * @param string the octets making up the octet string.
     */
    public Asn1OctetString(byte[] string)
    {
        if (string == null)
        {
            throw new NullPointerException("string cannot be null");
        }

        this.octets = string;
    }

    @Override
    public InputStream getOctetStream()
    {
        return new ByteArrayInputStream(octets);
    }

    @Override
    public Asn1Object toDERObject()
    {
        return new DEROctetString(octets);
    }

    @Override
    public int hashCode()
    {
        return ByteUtil.hashCode(getOctets());
    }

    @Override
    public boolean asn1Equals(
        Asn1Object o)
    {
        if (!(o instanceof Asn1OctetString))
        {
            return false;
        }

        Asn1OctetString other = (Asn1OctetString)o;

        return ByteUtil.areEqual(octets, other.octets);
    }

    @Override
    public Asn1Object toDLObject()
    {
        return new DEROctetString(octets);
    }

    public byte[] getOctets()
    {
        return octets;
    }

    @Override
    public String toString()
    {
        return "#" + Hex.encode(Bytes.wrap(octets));
    }

    public static Asn1OctetString getInstance(Object o) {
        if (o == null || o instanceof Asn1OctetString) {
            return (Asn1OctetString) o;
        } else if (o instanceof byte[]) {
            try {
                return getInstance(Asn1Object.fromByteArray((byte[]) o));
            } catch (IOException e) {
                throw new IllegalArgumentException("failed to construct OCTET STRING from byte[]: " + e.getMessage());
            }
        }
        if (o instanceof Asn1Encodable) {
            Asn1Object object = ((Asn1Encodable)o).getObject();
            if (object instanceof Asn1OctetString) {
                return (Asn1OctetString)object;
            }
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + o.getClass().getName());
    }

    @Override
    public Asn1Object resolveObject()
    {
        return getObject();
    }

}
