package ui.list.section

import listeners.PageListener

/** The footer of a filter list, told when its pages row is tapped. */
interface ListFooter : PageListener
