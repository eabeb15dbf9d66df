package cn.eltetor;

/**
 * Domain parameters tagged with the identifiers of their public-key, digest and optional
 * encryption parameter sets.
 */
public class GostNamedParameters
    extends ECDomainBase
{
    private final org.bouncycastle.asn1.q publicKeyParamSet;
    private final org.bouncycastle.asn1.q digestParamSet;
    private final org.bouncycastle.asn1.q encryptionParamSet;

    /**
     * encryptionParamSet is left null.
     */
    public GostNamedParameters(DomainParameters2 parameters, org.bouncycastle.asn1.q publicKeyParamSet, org.bouncycastle.asn1.q digestParamSet)
    {
        this(parameters, publicKeyParamSet, digestParamSet, null);
    }

    public GostNamedParameters(DomainParameters2 parameters, org.bouncycastle.asn1.q publicKeyParamSet, org.bouncycastle.asn1.q digestParamSet, org.bouncycastle.asn1.q encryptionParamSet)
    {
        // The curve values are copied from parameters, and publicKeyParamSet becomes the name.
        super(publicKeyParamSet, parameters.getCurve(), parameters.getG(), parameters.getN(), parameters.getH(), parameters.getSeed());
        
        // When parameters already carry a name, it must match publicKeyParamSet, or
        // IllegalArgumentException is thrown. Unnamed parameters pass unchecked.
        if (parameters instanceof ECDomainBase)
        {
            if (!publicKeyParamSet.p(((ECDomainBase)parameters).getName()))
            {
                throw new IllegalArgumentException("named parameters do not match publicKeyParamSet value");
            }
        }
        
        this.publicKeyParamSet = publicKeyParamSet;
        this.digestParamSet = digestParamSet;
        this.encryptionParamSet = encryptionParamSet;
    }

    public org.bouncycastle.asn1.q getDigestParamSet()
    {
        return this.digestParamSet;
    }

    public org.bouncycastle.asn1.q getEncryptionParamSet()
    {
        return this.encryptionParamSet;
    }

    public org.bouncycastle.asn1.q getPublicKeyParamSet()
    {
        return this.publicKeyParamSet;
    }
}
