package app.pagepost.ui

import kotlinx.coroutines.flow.Flow

/** wrapWithRestoreFlow under the name the post list screens use. */
fun <T> Flow<T>.scopedTo(screen: Toggleable): Flow<T> = wrapWithRestoreFlow(screen)
