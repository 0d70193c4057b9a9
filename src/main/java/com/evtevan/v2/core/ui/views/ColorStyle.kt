package com.evtevan.v2.core.ui.views

/**
 * The theme colour a view is drawn in. value is the number that layout attributes give for it;
 * fromValue returns null for a number that names no style, and callers pick their own fallback.
 */
enum class ColorStyle(val value: Int) {
    SURFACE(16),
    ON_SURFACE(32),
    PRIMARY(48),
    ON_PRIMARY(64),
    ERROR(80),
    DISABLED(96),
    SUCCESS(112),
    TEXT_INTENSE(128),
    TEXT_LIGHT(144),
    TEXT_VERY_LIGHT(160);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ColorStyle? = values().firstOrNull { it.value == value }
    }
}
