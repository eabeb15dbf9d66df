/*
 * Mutable box exposing one public value of type T.
 */
package cn.eltetor;

public class ValueHolder<T>
{
    public T value;
}
