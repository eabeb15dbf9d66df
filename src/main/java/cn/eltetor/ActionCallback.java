/*
 * A single callback with no arguments and no result, run via execute.
 */
package cn.eltetor;

public interface ActionCallback {
    void execute();
}
