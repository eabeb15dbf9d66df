/*
 * Base key parameter that carries EC domain parameters alongside the flag held by the Bouncy
 * Castle superclass.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import java.util.Objects;

public class ParametersHolder
    extends AsymmetricKeyParameter
{
    private final ECDomainParameters parameters;

    protected ParametersHolder(boolean forHeight, ECDomainParameters parameters)
    {
        super(forHeight);
        // Null domain parameters fail at construction with a NullPointerException.
        Objects.requireNonNull(parameters, "'parameters' cannot be null");

        this.parameters = parameters;
    }

    public ECDomainParameters getParameters()
    {
        return parameters;
    }
}
