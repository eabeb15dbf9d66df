package cn.eltetor;

/**
 * Account state of a profile.
 */
public enum StatusInfo {
    NORMAL, FROZEN, CANCELLED
}
