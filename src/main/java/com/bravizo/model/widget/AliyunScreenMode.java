package com.bravizo.model.widget;

/**
 * Player screen mode: Small is the inline player, Full the landscape full-screen player.
 */
public enum AliyunScreenMode {
    Small, Full
}
