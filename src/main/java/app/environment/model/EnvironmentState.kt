package app.environment.model

import app.config.AppEnvironment

/**
 * One server environment offered in the environment switch, and whether it is the chosen one.
 */
data class EnvironmentState(
    val environment: AppEnvironment,
    var selected: Boolean
)
