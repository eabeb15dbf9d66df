package cn.eltetor;

public interface TaskDispatcher {

    void dispatch(QueueProvider queueProvider);

    interface QueueProvider {
        MessageQueue getQueue();
    }

}
