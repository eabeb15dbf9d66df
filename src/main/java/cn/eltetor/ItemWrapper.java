/*
 * Holds an elliptic-curve point checked against the given domain parameters, passing false to
 * ParametersHolder; construction fails if validatePublicPoint rejects the point.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECPoint;

public class ItemWrapper extends ParametersHolder
{
    private final ECPoint item;

    public ItemWrapper(ECPoint item, ECDomainParameters parameters)
    {
        super(false, parameters);
        
        this.item = parameters.validatePublicPoint(item);
    }
    
    public ECPoint getItem()
    {
        return item;
    }
}
