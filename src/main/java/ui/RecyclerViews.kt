package ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.AndroidUtils

/** AndroidUtils.disableItemAnimator as a call on the list. */
fun RecyclerView.disableItemAnimator() = AndroidUtils.disableItemAnimator(this)
