/*
 * Picks the lowest entry from a list of position and height pairs.
 */
package cn.eltetor;

import java.util.List;

public class HeightUtils {


    public static class ItemHeight {
        public int height;
        public int position;

        public ItemHeight(int position, int height) {
            this.position = position;
            this.height = height;
        }
    }

    /**
     * The list must not be empty, since get(0) runs first. Because the test is <=, ties go to the
     * last match; heights 5, 3, 3 return the third item.
     */
    public static ItemHeight findMinHeightItem(List<ItemHeight> list) {
        ItemHeight min = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            ItemHeight current = list.get(i);
            if (current.height <= min.height) {
                min = list.get(i);
            }
        }
        return min;
    }


}
