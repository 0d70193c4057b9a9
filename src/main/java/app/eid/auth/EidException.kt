/*
 * Models eID failures as a sealed hierarchy and rebuilds them from error strings. Each concrete
 * case is marked either RecoverableError or LocalError. The cases without fields are
 * DetailedException, and the cases holding a detail plus message text are MessageException. The
 * companion parser reads strings shaped like Kind(Detail):message and maps the detail through
 * parseDetail. It then picks the case by substring search over the whole string, and
 * ForcedDAException is the fallback of both functions.
 */
package app.eid.auth

sealed interface EidException {
    data object UserCancellationException : RecoverableError, DetailedException

    data object AirplaneModeException : RecoverableError, DetailedException

    data object NetworkException : RecoverableError, DetailedException

    data class SignatureException(
        private val detailedException: DetailedException,
        private val message: String,
    ) : RecoverableError, MessageException

    data class AuthenticationException(
        private val detailedException: DetailedException,
        private val message: String,
    ) : RecoverableError, MessageException

    data class VdaResultException(
        private val detailedException: DetailedException,
        private val message: String,
    ) : RecoverableError, MessageException

    sealed interface DetailedException : EidException

    sealed interface RecoverableError : EidException

    sealed interface MessageException : EidException

    sealed interface LocalError : EidException

    data object DeviceIntegrityException : LocalError, DetailedException

    data object InsufficientCapabilitiesException : LocalError, DetailedException

    data object KeyPermanentlyInvalidatedException : LocalError, DetailedException

    data object UnexpectedErrorException : LocalError, DetailedException

    /**
     * Being both MessageException and DetailedException lets it serve as the fallback result of
     * both parse and parseDetail.
     */
    data object ForcedDAException : LocalError, MessageException, DetailedException

    data class BindingClientException(
        private val detailedException: DetailedException,
        private val message: String,
    ) : LocalError, MessageException

    data class UnsupportedDeviceException(
        private val detailedException: DetailedException,
        private val message: String,
    ) : LocalError, MessageException

    data object CertificateException : LocalError, DetailedException

    data object BindingDoesNotExistException : LocalError, DetailedException

    companion object ExceptionParser {
        /**
         * Checks names in the listed order and the first match wins, so a text containing both
         * NetworkException and UserCancellationException yields NetworkException; text matching
         * none of them becomes ForcedDAException.
         */
        fun parseDetail(string: String): DetailedException = when {
            string.contains("AirplaneModeException") -> AirplaneModeException
            string.contains("BindingDoesNotExistException") -> BindingDoesNotExistException
            string.contains("CertificateException") -> CertificateException
            string.contains("DeviceIntegrityException") -> DeviceIntegrityException
            string.contains("InsufficientCapabilitiesException") -> InsufficientCapabilitiesException
            string.contains("KeyPermanentlyInvalidatedException") -> KeyPermanentlyInvalidatedException
            string.contains("NetworkException") -> NetworkException
            string.contains("UnexpectedErrorException") -> UnexpectedErrorException
            string.contains("UserCancellationException") -> UserCancellationException
            else -> ForcedDAException
        }

        /**
         * The first "(" and ")" must both exist with "(" before ")", otherwise substring throws
         * StringIndexOutOfBoundsException. Example: "AuthenticationException(NetworkException):
         * timeout" gives detail "NetworkException" and message " timeout", with the leading space
         * kept.
         */
        fun parse(string: String): MessageException {
            val firstSeparatorIndex = string.indexOf("(")
            val endSeparatorIndex = string.indexOf(")")
            val contentSeparatorIndex = string.indexOf(":")
            val count = string.length
            val kind = string.substring(0,firstSeparatorIndex)
            val detail = string.substring(firstSeparatorIndex + 1, endSeparatorIndex)
            // The message runs from just after the first colon to the end; with no colon, indexOf
            // returns -1 and the whole string becomes the message.
            val message = string.substring(contentSeparatorIndex + 1, count)

            val detailedException: DetailedException = parseDetail(detail)

            // Matches against the whole string, detail included, in this order; the first hit
            // wins, and an unmatched kind becomes ForcedDAException.
            return when {
                string.contains("AuthenticationException") -> AuthenticationException(
                    detailedException,
                    message
                )
                string.contains("BindingClientException") -> BindingClientException(
                    detailedException, message
                )
                string.contains("SignatureException") -> SignatureException(
                    detailedException,
                    message
                )
                string.contains("UnsupportedDeviceException") -> UnsupportedDeviceException(
                    detailedException,
                    message
                )
                string.contains("VdaResultException") -> VdaResultException(
                    detailedException,
                    message
                )
                else -> ForcedDAException
            }
        }
    }
}
