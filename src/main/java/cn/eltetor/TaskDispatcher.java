/*
 * Declares a dispatch step that is handed a provider for an Android MessageQueue.
 */
package cn.eltetor;

import android.os.MessageQueue;

public interface TaskDispatcher {

    void dispatch(QueueProvider queueProvider);

    interface QueueProvider {
        MessageQueue getQueue();
    }

}
