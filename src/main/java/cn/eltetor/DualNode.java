package cn.eltetor;

/**
 * Group made of two nodes.
 */
public class DualNode extends FilterGroupBase {

    /**
     * Nodes are added in argument order, the first pair before the second.
     */
    public DualNode(String node1Class, String node1Method, String node2Class, String node2Method) {
        super(null);
        addNode(new FilterNode(node1Class, node1Method));
        addNode(new FilterNode(node2Class, node2Method));
    }
}
