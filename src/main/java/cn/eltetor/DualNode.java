/*
 * Builds a GPUImage filter group that applies two GlFilter stages, each made from a class and a
 * method name.
 */
package cn.eltetor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * Group made of two nodes.
 */
public class DualNode extends GPUImageFilterGroup {

    public DualNode(String node1Class, String node1Method, String node2Class, String node2Method) {
        super(null);
        // The filters run in the order they are added, so node1 is applied before node2.
        addFilter(new GlFilter(node1Class, node1Method));
        addFilter(new GlFilter(node2Class, node2Method));
    }
}
