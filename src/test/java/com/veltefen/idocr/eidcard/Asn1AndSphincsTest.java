/*
 * Tests the card code's ASN.1 octet strings and its SPHINCS-256 public key. Octet strings are read
 * from raw DER bytes, from wrappers and from tagged objects in explicit and implicit mode. The
 * plain and segmented (constructed) forms must compare and hash alike and re-encode to the same
 * DER. A key is built from an algorithm identifier whose parameters carry a digest set. It is
 * encoded, parsed back through Bouncy Castle's SubjectPublicKeyInfo and matched against Bouncy
 * Castle's own key class.
 */
package com.veltefen.idocr.eidcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.jcajce.provider.sphincs.BCSphincs256PublicKey;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class Asn1AndSphincsTest {

    /**
     * Parses the hex into an ASN.1 object, which must be a TaggedObject or the cast fails. It then
     * lifts the octet string out of the tag: explicit means the tag wraps a full inner encoding,
     * implicit means the tag stands in for the octet string's own header.
     */
    private static Asn1OctetString tagged(String hex, boolean explicit) throws Exception {
        return Asn1OctetString.fromTagged((TaggedObject) Asn1Object.fromByteArray(Hex.decode(hex)), explicit);
    }

    @Test
    public void octetStringFromBytesTagsAndWrappers() throws Exception {
        Asn1OctetString der = Asn1OctetString.getInstance(Hex.decode("0403010203"));
        assertEquals("#010203", der.toString());
        // The lambda is an Asn1Encodable that returns the octet string itself, so getInstance must
        // unwrap it to the same value.
        assertEquals(der, Asn1OctetString.getInstance((Asn1Encodable) () -> der));
        assertEquals(der, tagged("a0050403010203", true));
        assertEquals(der, tagged("8003010203", false));
        // An implicit constructed tag holding two octet strings comes back as one
        // ConstructedOctetString whose octets are the parts joined: 010203 then 04050a.
        Asn1OctetString segmented = tagged("a00a0403010203040304050a", false);
        assertTrue(segmented instanceof ConstructedOctetString);
        assertEquals("#01020304050a", segmented.toString());
        // An INTEGER inside the tag is refused in both modes rather than coerced.
        assertThrows(IllegalArgumentException.class, () -> tagged("a003020105", true));
        assertThrows(IllegalArgumentException.class, () -> tagged("a003020105", false));
        // A header whose length the bytes can't supply is rejected, as is an argument that is
        // neither bytes nor an ASN.1 value.
        assertThrows(IllegalArgumentException.class, () -> Asn1OctetString.getInstance(Hex.decode("04ff")));
        assertThrows(IllegalArgumentException.class, () -> Asn1OctetString.getInstance(7));
    }

    @Test
    public void octetStringEqualityAndForms() throws Exception {
        Asn1OctetString ber = new ConstructedOctetString(new byte[]{5, 6});
        Asn1OctetString der = new DEROctetString(new byte[]{5, 6});
        // Equality and hashing go by the octets alone, so the constructed and DER forms of 05 06
        // match.
        assertEquals(der, ber);
        assertEquals(der.hashCode(), ber.hashCode());
        assertNotEquals(der, new DEROctetString(new byte[]{5}));
        assertNotEquals(der, Asn1Object.fromByteArray(Hex.decode("020105")));
        assertTrue(ber.toDERObject() instanceof DEROctetString);
        // The DL encoding of the constructed form is the single primitive 04 02 05 06, and its own
        // encoding parses back to the same octets.
        assertArrayEquals(Hex.decode("04020506"), ber.toDLObject().getEncoded());
        assertArrayEquals(new byte[]{5, 6}, Asn1OctetString.getInstance(ber.getEncoded()).getOctets());
    }

    /**
     * Puts the digest set in the identifier's parameters, so two keys with equal bytes still
     * differ when their digests differ.
     */
    private static SphincsPublicKey key(ParamSet digest, byte[] keyBytes) {
        AlgorithmId params = new AlgorithmId(new AlgorithmIdentifier(digest));
        return new SphincsPublicKey(new KeyInfo(new AlgorithmIdentifier(SphincsOid.SPHINCS256, params), keyBytes));
    }

    @Test
    public void sphincsKeyRoundTripsAndCompares() throws Exception {
        ParamSet sha512 = new ParamSet(NISTObjectIdentifiers.id_sha512_256.getId());
        byte[] bytes = Hex.decode("00112233445566778899aabbccddeeff");
        SphincsPublicKey key = key(sha512, bytes);
        assertEquals("SPHINCS-256", key.getAlgorithm());
        SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(key.getEncoded());
        SphincsPublicKey parsed = new SphincsPublicKey(new KeyInfo(info.getAlgorithm(), info.getPublicKeyData().getBytes()));
        assertEquals(key, parsed);
        assertEquals(key.hashCode(), parsed.hashCode());
        // Bouncy Castle's key, built from the same info, must encode to identical bytes.
        assertArrayEquals(new BCSphincs256PublicKey(info).getEncoded(), key.getEncoded());
        assertNotEquals(key, key(new ParamSet(NISTObjectIdentifiers.id_sha3_256.getId()), bytes));
        assertNotEquals(key, key(sha512, new byte[16]));
    }
}
