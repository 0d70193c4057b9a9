/*
 * Closed set of user actions: two carry data (a chosen LoginMethod or LoginCredentials), and five
 * are singleton objects with no data.
 */
package app.eid2

import app.user.model2.LoginCredentials
import app.user.model2.LoginMethod

sealed interface UserAction {

    data class AuthenticationMethodSelected(
        val authenticationMethod: LoginMethod
    ) : UserAction

    data class VerifyUser(
        val userCredentials: LoginCredentials
    ) : UserAction

    object Start : UserAction
    object ConnectEid : UserAction
    object CreateUser : UserAction
    object ShowTerms : UserAction
    object ShowPrivacy : UserAction
}
