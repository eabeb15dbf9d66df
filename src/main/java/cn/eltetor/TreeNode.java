package cn.eltetor;

import java.util.List;

public class TreeNode {
    public String label;
    public String name;
    public List<TreeNode> children;
    public TreeNode parent;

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
