package app.endpoints

/** Joins the segments of an endpoint path, adding a "/" between two segments where none ends the first. */
object PathBuilder {

    @JvmStatic
    fun buildPath(vararg segments: String?): String {
        val path = StringBuilder()
        for (segment in segments) {
            if (segment.isNullOrEmpty()) continue
            if (path.isNotEmpty() && path.last() != '/') path.append('/')
            path.append(segment)
        }
        return path.toString()
    }
}
