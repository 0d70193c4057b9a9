/*
 * Each form passes to the four-argument buildStaticLayout with ALIGN_NORMAL, or to the
 * two-argument resolveDesiredSize, and adds no logic of its own.
 */
package app.extensions

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

// The forms in which the custom views call buildStaticLayout and resolveDesiredSize.

fun CharSequence.buildStaticLayout(textPaint: TextPaint, availableWidth: Int): StaticLayout =
    buildStaticLayout(this, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL)

/**
 * The extension above compiles to the same JVM signature (CharSequence, TextPaint, int), so this
 * one needs its own JVM name.
 */
@JvmName("buildStaticLayoutOf")
fun buildStaticLayout(text: CharSequence, paint: TextPaint, width: Int): StaticLayout =
    buildStaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL)

fun CharSequence.buildStaticLayoutDefaultAlign(textPaint: TextPaint, availableWidth: Int): StaticLayout =
    buildStaticLayout(this, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL)

/**
 * Seen from Java as resolveDesiredSizeOf and visible only inside this module.
 */
@JvmName("resolveDesiredSizeOf")
internal fun Int.resolveDesiredSize(measureSpec: Int): Int = resolveDesiredSize(this, measureSpec)
