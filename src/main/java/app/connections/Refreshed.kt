/*
 * Action carrying reloaded organizations, upload flag and user together.
 */
package app.connections

import app.model.permission.User
import app.user.model2.Organization

internal data class Refreshed(
    val organizations: List<Organization>,
    val uploading: Boolean,
    val user: User,
) : UserAction
