/*
 * Form state for user verification: the button starts enabled, email is the selected method, and
 * all field values are null.
 */
package app.eid2

import app.jobs.UiState
import app.user.model2.LoginMethod

data class VerifyUserUiState(
    val buttonEnabled: Boolean = true,
    val email: String? = null,
    val password: String? = null,
    val phone: String? = null,
    val selectedMethod: LoginMethod = LoginMethod.EMAIL
) : UiState
