/*
 * Holds two shared instances; the private constructor stops other classes from creating more.
 */
package cn.eltetor;

public final class DefaultInstances {

    public static DefaultInstances first = new DefaultInstances();

    public static DefaultInstances second = new DefaultInstances();

    private DefaultInstances() {
    }
}
