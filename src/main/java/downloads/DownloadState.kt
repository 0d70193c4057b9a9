package downloads

import java.io.File

/** How far the download of a post's file has got. */
sealed interface DownloadState {
    /** Running; progress is in percent. */
    data class Progress(val progress: Int) : DownloadState

    /** Done; the file, or null when the download failed. */
    data class Finished(val result: File?) : DownloadState
}
