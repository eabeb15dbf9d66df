/*
 * Debounces clicks with one static timestamp shared by all callers, and only accepted clicks move
 * it.
 */
package cn.eltetor;

public class ClickUtil {
    private static long lastClickTime;
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        Logger3.d("ViewUtil: ", "time: " + time + " timeD: " + timeD + " lastClickTime: " + lastClickTime);
        // With a last click at 1000 and now at 1300, timeD is 300 and the click is rejected; a
        // timeD of zero or below is accepted.
        if (0 < timeD && timeD < 500) {//500毫秒内按钮无效，这样可以控制快速点击
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void setLastClickTime(long lastClickTime) {
        ClickUtil.lastClickTime = lastClickTime;
    }
}
