/*
 * Pairs a static and an ephemeral public key as cipher parameters, checking at construction that
 * neither is null and that both share equal domain parameters, so code using the pair can rely on
 * a single domain.
 */
package cn.eltetor;

import java.util.Objects;

public class TwoPartyPublicKeyPair
    implements org.bouncycastle.crypto.CipherParameters
{
    private ItemWrapper staticPublicKey;
    private ItemWrapper ephemeralPublicKey;

    public TwoPartyPublicKeyPair(ItemWrapper staticPublicKey, ItemWrapper ephemeralPublicKey)
    {
        Objects.requireNonNull(staticPublicKey, "staticPublicKey cannot be null");
        Objects.requireNonNull(ephemeralPublicKey, "ephemeralPublicKey cannot be null");
        // Compared with equals, so the parameters must match in value rather than be the same
        // object; a mismatch throws IllegalArgumentException.
        if (!staticPublicKey.getParameters().equals(ephemeralPublicKey.getParameters()))
        {
            throw new IllegalArgumentException("static and ephemeral public keys have different domain parameters");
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
