/*
 * Holds two byte arrays and a count as cipher parameters, cloning the arrays on construction and
 * on every get, so neither the caller's arrays nor the returned ones can change the stored copies.
 */
package cn.eltetor;

public class DerivationParams
    implements org.bouncycastle.crypto.CipherParameters
{
    private byte[] first;
    private byte[] second;
    private int count;

    public DerivationParams(byte[] first, byte[] second, int count)
    {
        this.first = org.bouncycastle.util.Arrays.clone(first);
        this.second = org.bouncycastle.util.Arrays.clone(second);
        this.count = count;
    }

    public byte[] getFirst()
    {
        return org.bouncycastle.util.Arrays.clone(first);
    }

    public byte[] getSecond()
    {
        return org.bouncycastle.util.Arrays.clone(second);
    }

    public int getCount()
    {
        return count;
    }
}
