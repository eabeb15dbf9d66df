/*
 * Declares a class with no fields, methods or behaviour.
 */
package cn.eltetor;

public class EmptyHolder
{
}
