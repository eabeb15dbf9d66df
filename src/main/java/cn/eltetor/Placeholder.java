/*
 * A class with no fields, constructors or methods of its own.
 */
package cn.eltetor;

public class Placeholder {
}
