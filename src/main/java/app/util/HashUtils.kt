package app.util

import java.util.UUID

/** A hash of the id that is the same in every run, so screens can hand it on in place of the id. */
fun UUID.stableHash(): Int = toString().hashCode()
