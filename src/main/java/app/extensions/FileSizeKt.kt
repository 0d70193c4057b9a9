/*
 * Adds up length() of the file and of each entry its walk visits.
 */
package app.extensions

import java.io.File

fun File.totalSize(): Long {
    return walk()
        .map { it.length() }
        .sum()
}
