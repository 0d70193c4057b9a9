package app.extensions

import android.graphics.Rect

// The rect conversions in the call form the upload worker uses: rectToArray(rect).

fun rectToArray(rect: Rect): IntArray = rect.rectToArray()

fun arrayToRect(array: IntArray): Rect = array.arrayToRect()
