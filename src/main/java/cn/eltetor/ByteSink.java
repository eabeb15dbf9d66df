/*
 * Accepts bytes appended in order or written at a long position.
 */
package cn.eltetor;

public interface ByteSink
{
    void update(byte[] b);

    void writeAt(long position, byte[] b);
}
