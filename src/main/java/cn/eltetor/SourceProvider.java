/*
 * Supplies an RxJava CompletableSource on request.
 */
package cn.eltetor;

public interface SourceProvider {
	io.reactivex.CompletableSource source();
}
