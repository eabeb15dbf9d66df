package cn.eltetor;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Holds one party's static and ephemeral public keys for MQV agreement.
 */
public class MQVPublicParameters
    implements CipherParameters
{
    private PublicKeyParams staticPublicKey;

    private PublicKeyParams ephemeralPublicKey;

    public MQVPublicParameters(
        PublicKeyParams  staticPublicKey,
        PublicKeyParams  ephemeralPublicKey)
    {
        // The nulls are checked first so the domain comparison below cannot fail on a null key.
        if (staticPublicKey == null)
        {
            throw new NullPointerException("staticPublicKey cannot be null");
        }
        if (ephemeralPublicKey == null)
        {
            throw new NullPointerException("ephemeralPublicKey cannot be null");
        }
        // Both keys must share domain parameters, so either key's parameters can be used
        // afterwards.
        if (!staticPublicKey.getDomainParams().equals(ephemeralPublicKey.getDomainParams()))
        {
            throw new IllegalArgumentException("Static and ephemeral public keys have different domain parameters");
        }

        this.staticPublicKey = staticPublicKey;
        this.ephemeralPublicKey = ephemeralPublicKey;
    }

    public PublicKeyParams getEphemeralPublicKey()
    {
        return ephemeralPublicKey;
    }

    public PublicKeyParams getStaticPublicKey()
    {
        return staticPublicKey;
    }
}
