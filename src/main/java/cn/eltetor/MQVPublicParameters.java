/*
 * Holds one party's static and ephemeral public keys for MQV key agreement as a single
 * CipherParameters value. The constructor rejects null keys and keys whose domain parameters
 * differ, so both getters return non-null keys sharing parameters.
 */
package cn.eltetor;

import org.bouncycastle.crypto.CipherParameters;

public class MQVPublicParameters
    implements CipherParameters
{
    private ItemWrapper staticPublicKey;

    private ItemWrapper ephemeralPublicKey;

    public MQVPublicParameters(
        ItemWrapper  staticPublicKey,
        ItemWrapper  ephemeralPublicKey)
    {
        if (staticPublicKey == null)
        {
            throw new NullPointerException("staticPublicKey cannot be null");
        }
        if (ephemeralPublicKey == null)
        {
            throw new NullPointerException("ephemeralPublicKey cannot be null");
        }
        // Compared with equals, so distinct but equal parameter objects pass.
        if (!staticPublicKey.getParameters().equals(ephemeralPublicKey.getParameters()))
        {
            throw new IllegalArgumentException("Static and ephemeral public keys have different domain parameters");
        }

        this.staticPublicKey = staticPublicKey;
        this.ephemeralPublicKey = ephemeralPublicKey;
    }

    public ItemWrapper getEphemeralPublicKey()
    {
        return ephemeralPublicKey;
    }

    public ItemWrapper getStaticPublicKey()
    {
        return staticPublicKey;
    }
}
