/*
 * A callback that takes one primitive long and may throw any exception.
 */
package cn.eltetor;

public interface LongAction {
    void accept(long paramLong) throws Exception;
}
