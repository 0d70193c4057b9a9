package translation

/**
 * language may carry a region, e.g. "de-AT"; matching uses only "de".
 */
data class Translation(
    val language: String,
    val name: String
)
