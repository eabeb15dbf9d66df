package cn.eltetor;

/**
 * Posted by the settings screen; type 1 asks for the caches to be cleared.
 */
public class SettingMessageEvent {
    public int type;
    public String msg;

    public SettingMessageEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
