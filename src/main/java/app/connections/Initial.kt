/*
 * Action carrying first loaded organizations, upload flag and user.
 */
package app.connections

import app.model.permission.User
import app.user.model2.Organization

internal data class Initial(
    val organizations: List<Organization>,
    val uploading: Boolean,
    val user: User,
) : UserAction
