package requests

/** An endpoint whose path is built around the id of one resource. */
interface PathProvider {
    val id: String
}
