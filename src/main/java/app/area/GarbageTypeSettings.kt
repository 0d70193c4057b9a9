package app.area

/** The garbage types of a waste system, each with its name, colours and icon. */
data class GarbageTypeSettings(
    val garbageTypes: List<GarbageTypeSetting>,
)
