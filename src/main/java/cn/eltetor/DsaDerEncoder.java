/*
 * Converts a pair of non-negative integers, each below an optional bound, to and from a DER
 * SEQUENCE of two INTEGERs, as used for DSA-style signatures. Both directions pass every component
 * through checkRange, and decode accepts input only when encode reproduces it byte for byte, so
 * any non-canonical encoding is rejected.
 */
package cn.eltetor;

import java.io.IOException;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.signers.DSAEncoding;
import org.bouncycastle.util.Arrays;

public class DsaDerEncoder implements DSAEncoding
{
    /**
     * Shared instance; the class holds no state, so one object can serve every caller.
     */
    public static final DsaDerEncoder INSTANCE = new DsaDerEncoder();

    @Override
    public BigInteger[] decode(BigInteger bound, byte[] encoding) throws IOException {
        // A top-level value that is not a SEQUENCE fails this cast with ClassCastException rather
        // than the IllegalArgumentException below.
        ASN1Sequence sequence = (ASN1Sequence) ASN1Primitive.fromByteArray(encoding);
        // Any other element count, including zero, falls through to the Malformed signature
        // exception.
        if (sequence.size() == 2) {
            final BigInteger first = this.decodeComponent(bound, sequence, 0);
            final BigInteger second = this.decodeComponent(bound, sequence, 1);
            // reject encodings that do not re-encode to the same bytes
            if (Arrays.areEqual(this.encode(bound, first, second), encoding)) {
                return new BigInteger[] { first, second };
            }
        }
        throw new IllegalArgumentException("Malformed signature");
    }

    @Override
    public byte[] encode(final BigInteger bound, final BigInteger first, final BigInteger second) throws IOException {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        this.encodeComponent(bound, vector, first);
        this.encodeComponent(bound, vector, second);
        return new DERSequence(vector).getEncoded("DER");
    }

    /**
     * Accepts 0 <= value < bound, and a null bound drops the upper limit; with bound 7, values 0
     * to 6 pass while 7 and -1 throw.
     */
    protected BigInteger checkRange(final BigInteger bound, final BigInteger value) {
        if (value.signum() >= 0 && (bound == null || value.compareTo(bound) < 0)) {
            return value;
        }
        throw new IllegalArgumentException("Value out of range");
    }

    protected BigInteger decodeComponent(final BigInteger bound, final ASN1Sequence sequence, final int index) {
        // An element that is not an INTEGER fails this cast before the range check runs.
        return this.checkRange(bound, ((ASN1Integer) sequence.getObjectAt(index)).getValue());
    }

    protected void encodeComponent(final BigInteger bound, final ASN1EncodableVector vector, final BigInteger value) {
        vector.add(new ASN1Integer(this.checkRange(bound, value)));
    }
}
