/*
 * Offers two shared instances, primary and secondary; the private constructor blocks creating more
 * outside the class.
 */
package cn.eltetor;

public class SingletonPair {
    private SingletonPair() {
        super();
    }
    public static SingletonPair primary = new SingletonPair();
    public static SingletonPair secondary = new SingletonPair();
}
