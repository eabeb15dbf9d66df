package cn.eltetor;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * A signer key (private or public) together with its g, p, q parameters.
 */
public class SignerKeyParams extends AsymmetricKeyParameter {
    private final TripleKeyParams params;

    public SignerKeyParams(boolean isPrivate, TripleKeyParams params) {
        super(isPrivate);
        this.params = params;
    }

    public TripleKeyParams getParameters() {
        return params;
    }
}
