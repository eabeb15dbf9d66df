/*
 * Tree node with label, name, parent and child links; equality and hashing depend only on the
 * name, ignoring case.
 */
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
        // An argument of another type reaches here after the failed cast and compares by identity,
        // which gives false.
        return super.equals(v);
    }

    @Override
    public int hashCode() {
        if (name == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < name.length(); i++) {
            // Folding each char through upper and then lower case gives one hash to names that
            // equalsIgnoreCase treats as equal, such as "Root" and "ROOT".
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return h;
    }
}
