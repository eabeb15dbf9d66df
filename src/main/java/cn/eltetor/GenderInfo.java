package cn.eltetor;

/**
 * Gender of a profile.
 */
public enum GenderInfo {
    UNKNOWN, MALE, FEMALE
}
