package app.recycling

import recycling.Recyclable

/** Readies an unbound holder for its next bind: the state of the last bind is cleared. */
fun Recyclable.rebind() = clearState()
