/*
 * Named elliptic-curve domain parameters that also carry GOST public-key, digest and optional
 * encryption parameter-set identifiers. The curve, generator, order, cofactor and seed are copied
 * from the supplied domain parameters, and the public-key set becomes the curve's name.
 */
package cn.eltetor;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECNamedDomainParameters;

public class GostNamedParameters
    extends ECNamedDomainParameters
{
    private final ASN1ObjectIdentifier publicKeyParamSet;
    private final ASN1ObjectIdentifier digestParamSet;
    private final ASN1ObjectIdentifier encryptionParamSet;

    public GostNamedParameters(ECDomainParameters parameters, ASN1ObjectIdentifier publicKeyParamSet, ASN1ObjectIdentifier digestParamSet)
    {
        // Leaves the encryption parameter set null.
        this(parameters, publicKeyParamSet, digestParamSet, null);
    }

    public GostNamedParameters(ECDomainParameters parameters, ASN1ObjectIdentifier publicKeyParamSet, ASN1ObjectIdentifier digestParamSet, ASN1ObjectIdentifier encryptionParamSet)
    {
        super(publicKeyParamSet, parameters.getCurve(), parameters.getG(), parameters.getN(), parameters.getH(), parameters.getSeed());
        
        // When the input is already named, its name must equal publicKeyParamSet, so the object
        // never carries two different names.
        if (parameters instanceof ECNamedDomainParameters)
        {
            if (!publicKeyParamSet.equals(((ECNamedDomainParameters)parameters).getName()))
            {
                throw new IllegalArgumentException("named parameters do not match publicKeyParamSet value");
            }
        }
        
        this.publicKeyParamSet = publicKeyParamSet;
        this.digestParamSet = digestParamSet;
        this.encryptionParamSet = encryptionParamSet;
    }

    public ASN1ObjectIdentifier getDigestParamSet()
    {
        return this.digestParamSet;
    }

    public ASN1ObjectIdentifier getEncryptionParamSet()
    {
        return this.encryptionParamSet;
    }

    public ASN1ObjectIdentifier getPublicKeyParamSet()
    {
        return this.publicKeyParamSet;
    }
}
