package cn.eltetor;

import java.util.List;

public class TreeNode {
    public String label;
    public String name;
    public List<Node> children;
    public Node parent;

    @Override
    public boolean equals(Object v) {
        try {
            TreeNode other = (TreeNode) v;
            return name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(v);
    }
}
