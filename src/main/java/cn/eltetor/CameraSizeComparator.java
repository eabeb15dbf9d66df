package cn.eltetor;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes by area, ascending when upward, else descending.
 */
class CameraSizeComparator implements Comparator<Camera.Size> {
    private final boolean upward;

    CameraSizeComparator(boolean upward) {
        this.upward = upward;
    }

    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        int result = Long.compare((long) a.width * a.height, (long) b.width * b.height);
        return upward ? result : -result;
    }
}
