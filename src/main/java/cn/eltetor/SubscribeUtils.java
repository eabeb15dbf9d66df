/*
 * Non-instantiable class that adds no members of its own to SubscribeUtilsBase.
 */
package cn.eltetor;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = {"cn/gx/city/k31", "cn/gx/city/l31"}, d2 = {}, k = 4, mv = {1, 5, 1})
public final class SubscribeUtils extends SubscribeUtilsBase {
    private SubscribeUtils() {
    }
}
