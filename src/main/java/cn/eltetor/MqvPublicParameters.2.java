package cn.eltetor;

import java.util.Objects;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Parameters for the Menezes-Qu-Vanstone (MQV)
 *
 * 用于密钥协议的 Menezes-Qu-Vanstone (MQV)
 */
public class MqvPublicParameters
    implements CipherParameters
{
    private final ItemWrapper  staticPublicKey;
    private final ItemWrapper ephemeralPublicKey;

    /**
     * 构造函数。
     * @param staticPublicKey MQV静态公钥
     * @param ephemeralPublicKey MQV临时公钥
     */
    public MqvPublicParameters(ItemWrapper staticPublicKey, ItemWrapper ephemeralPublicKey)
    {
        // Both keys are required and must share one set of domain parameters. A mismatch throws
        // IllegalArgumentException here, so later MQV steps can rely on both keys using the same
        // curve.
        Objects.requireNonNull(staticPublicKey, "staticPublicKey cannot be null");
        Objects.requireNonNull(ephemeralPublicKey, "ephemeralPublicKey cannot be null");

        if (!staticPublicKey.getDomainParameters().equals(ephemeralPublicKey.getDomainParameters()))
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
