/*
 * Contract for resources released through close, which may throw IOException.
 */
package cn.eltetor;

import java.io.IOException;

public interface ClosableResource {

	void close() throws IOException;

}
