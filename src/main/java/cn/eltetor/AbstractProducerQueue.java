/*
 * Abstract queue base that adds one protected long, producerIndex, for subclasses to maintain.
 */
package cn.eltetor;

import java.util.AbstractQueue;

abstract class AbstractProducerQueue<E> extends AbstractQueue<E> {
    protected long producerIndex;

}
