package cn.eltetor;

public class ItemWrapper extends ParametersHolder
{
    private final ECKey item;

    public ItemWrapper(ECKey item, DomainParameters2 parameters)
    {
        super(false, parameters);
        
        // Keeps the key derived through the parameters, not the one passed in.
        this.item = parameters.derive(item);
    }
    
    public ECKey getItem()
    {
        return item;
    }
}
