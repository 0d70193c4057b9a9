package base

import app.pagepost.ui.Toggleable
import app.pagepost.ui.wrapWithRestoreFlow
import kotlinx.coroutines.flow.Flow

/** wrapWithRestoreFlow under the name the feed screens use. */
fun <T> Flow<T>.scopedTo(screen: Toggleable): Flow<T> = wrapWithRestoreFlow(screen)
