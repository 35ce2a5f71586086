/*
 * Plain mutable holder for one config snapshot; its field defaults equal the spec defaults, so a
 * newly made instance reads like an untouched config.
 */
package com.fenlevik.GoetySpellSource.config;

public class SpellSourceConfigData {
    public boolean enabled = true;
    public boolean showInWheel = true;
    public boolean allowRemoveLockedFocus = false;
    public boolean autoDestroyOnSwitch = true;

    public int iconSize = 16;
    public boolean showSourceName = true;
    public boolean showSpellType = true;
    public int activeColor = 0xFFD700;
    public int hoverColor = 0x66AAFF;
    public int textColor = 0xFFFFFF;
    public int subtitleColor = 0x888888;
}
