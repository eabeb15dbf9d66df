/*
 * Narrows Callable so that call declares no checked exception.
 */
package cn.eltetor;

import java.util.concurrent.Callable;

public interface TypedCallable<T>
    extends Callable<T>
{
    @Override
    T call();
}
