package notice_board.adapter

import adapters.FlexibleItemAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.image.ImageV2

/* The notice-board photo grid's sizes, under the names its rows read. */

/** The image's width over its height. */
val ImageV2.aspect: Double
    get() = aspectRatio

/** The staggered grid that lays out the adapter's rows. */
val FlexibleItemAdapter.layoutManager: StaggeredGridLayoutManager
    get() = recyclerView.layoutManager as StaggeredGridLayoutManager
