/*
 * Tags a copied byte array with an int and a counter that defaults to -1. Arrays are cloned on
 * entry and on getBytes, so the stored bytes cannot be changed from outside. Equality compares the
 * tag and the byte contents only, and the counter plays no part.
 */
package cn.eltetor;

/**
 * a basic tagging class - tag a set of bytes with an int.
 */
public class TaggedBytes
{
    private byte[]          bytes;
    private int             tag;
    private int             counter;

    public TaggedBytes(
        byte[] bytes,
        int tag)
    {
        this(bytes, tag, -1);
    }

    public TaggedBytes(
        byte[] bytes,
        int tag,
        int counter)
    {
        this.bytes = org.bouncycastle.util.Arrays.clone(bytes);
        this.tag = tag;
        this.counter = counter;
    }

    public int getTag()
    {
        return tag;
    }

    public byte[] getBytes()
    {
        return org.bouncycastle.util.Arrays.clone(bytes);
    }

    public int getCounter()
    {
        return counter;
    }

    @Override
    public boolean equals(
        Object o)
    {
        if (!(o instanceof TaggedBytes))
        {
            return false;
        }

        TaggedBytes other = (TaggedBytes)o;

        if (other.tag != tag)
        {
            return false;
        }

        return org.bouncycastle.util.Arrays.areEqual(bytes, other.bytes);
    }

    @Override
    public int hashCode()
    {
        // Matches equals, since both leave out the counter.
        return tag ^ org.bouncycastle.util.Arrays.hashCode(bytes);
    }
}
