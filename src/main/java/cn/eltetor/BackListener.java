package cn.eltetor;

/**
 * Replaces what the toolbar's back button does on a screen.
 */
public interface BackListener {

    void onBack();
}
