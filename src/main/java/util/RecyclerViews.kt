package util

import androidx.recyclerview.widget.RecyclerView

/** A list whose rows change in place: no change animations, so rows don't blink on each update. */
fun configureRecyclerView(recyclerView: RecyclerView) {
    recyclerView.itemAnimator = null
}

fun setupRecyclerSetter(recyclerView: RecyclerView) = configureRecyclerView(recyclerView)
