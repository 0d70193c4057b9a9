/*
 * Defers building the Retrofit-backed UserApi until the first call on any method, then forwards
 * every call to that one instance. The constructor only captures the Retrofit reference inside the
 * lazy initializer, so constructing this class does no Retrofit work. The first override to read
 * delegate triggers createDelegate, and later reads reuse the stored result. Every override is a
 * suspend function that reads delegate and returns whatever that call returns, so results and
 * exceptions come straight from the generated implementation.
 */
package api

import app.eid.EIDCredentialsDTO
import app.pagination.QueryParameterMap
import app.user.model.ChangePasswordDTO
import app.user.model.ConnectEidByCode
import app.user.model.MemberInvitation
import app.user.model.PasswordDTO
import app.user.model.UpdateNotificationSettingsDTO
import app.user.model.UpdateUserDto
import app.user.model.UpdateUserNullableDTO
import app.user.model.UserConnectionDTO
import image.dto.ImageV2DTO
import okhttp3.RequestBody
import organization.model.ChangePasswordWithTokenDTO
import organization.model.CredentialDTO
import organization.model.CredentialWithPasswordDTO
import organization.model.VerifyTokensDTO
import retrofit2.Retrofit
import user.SetPrimaryCityParams

/**
 * Proxies [UserApi], creating the delegate only when used.
 *
 * All instances are threadsafe.
 */
class LazyRetrofitApi(retrofit: Retrofit) : UserApi {
  /**
   * Kotlin's lazy with no mode argument uses synchronized initialization, so createDelegate runs
   * at most once even when several coroutines make the first call together. If it throws, no value
   * is stored and the next access runs it again. The lambda captures the constructor parameter,
   * which is why retrofit needs no property of its own.
   */
  private val api: Lazy<UserApi> = lazy { createDelegate(retrofit) }
  /**
   * Each read goes through Lazy.value, so after the first call this only returns the stored
   * instance. Overrides must read it here rather than have the delegate stored in a field at
   * construction, which would build it eagerly and lose the deferral.
   */
  private val delegate: UserApi
    get() = api.value

  /**
   * Each override passes its arguments unchanged, and its return type is inferred from the UserApi
   * declaration.
   */
  override suspend fun acceptPendingPermission(
      userId: String, memberInvitationDTO: MemberInvitation) =
      delegate.acceptPendingPermission(userId, memberInvitationDTO)

  override suspend fun addConnection(userId: String, body: UserConnectionDTO) =
      delegate.addConnection(userId, body)

  override suspend fun changePassword(body: ChangePasswordDTO.Passwords) =
      delegate.changePassword(body)

  override suspend fun checkEmailAvailability(emailAddress: String) =
      delegate.checkEmailAvailability(emailAddress)

  override suspend fun checkPhoneNumberAvailability(phoneNumber: String) =
      delegate.checkPhoneNumberAvailability(phoneNumber)

  override suspend fun connectEid(eIDCredentialsDTO: EIDCredentialsDTO) =
      delegate.connectEid(eIDCredentialsDTO)

  override suspend fun connectEidByCode(body: ConnectEidByCode) =
      delegate.connectEidByCode(body)

  override suspend fun deleteEid() =
      delegate.deleteEid()

  override suspend fun verifyUserToken(params: QueryParameterMap) =
      delegate.verifyUserToken(params)

  override suspend fun declinePendingPermission(
      userId: String, memberInvitationDTO: MemberInvitation) =
      delegate.declinePendingPermission(userId, memberInvitationDTO)

  override suspend fun getAllConnectionPages(userId: String) =
      delegate.getAllConnectionPages(userId)

  override suspend fun getCityConnections(userId: String) =
      delegate.getCityConnections(userId)

  override suspend fun getConnectionPage(userId: String, pageId: String) =
      delegate.getConnectionPage(userId, pageId)

  override suspend fun getEid() =
      delegate.getEid()

  override suspend fun getPasswordLastModifiedAt() =
      delegate.getPasswordLastModifiedAt()

  override suspend fun getPendingPermissions(userId: String) =
      delegate.getPendingPermissions(userId)

  override suspend fun getUser(userId: String) =
      delegate.getUser(userId)

  override suspend fun getUserConnectionPages(userId: String) =
      delegate.getUserConnectionPages(userId)

  override suspend fun getUserPermissions(id: String) =
      delegate.getUserPermissions(id)

  override suspend fun getUserPermissionsArea51(id: String) =
      delegate.getUserPermissionsArea51(id)

  override suspend fun getUserServices(userId: String) =
      delegate.getUserServices(userId)

  /**
   * The nullable body goes to the delegate unchanged, null included.
   */
  override suspend fun patchUser(id: String, body: RequestBody?) =
      delegate.patchUser(id, body)

  override suspend fun patchUserProfile(id: String, body: UpdateUserDto) =
      delegate.patchUserProfile(id, body)

  override suspend fun patchUserSettings(id: String, body: UpdateUserNullableDTO) =
      delegate.patchUserSettings(id, body)

  override suspend fun registerEid(body: ConnectEidByCode) =
      delegate.registerEid(body)

  override suspend fun registerUser(body: CredentialWithPasswordDTO) =
      delegate.registerUser(body)

  override suspend fun removeConnection(userId: String, body: UserConnectionDTO) =
      delegate.removeConnection(userId, body)

  override suspend fun requestPasswordToken(body: ChangePasswordWithTokenDTO) =
      delegate.requestPasswordToken(body)

  override suspend fun requestUserDeletion(userId: String) =
      delegate.requestUserDeletion(userId)

  override suspend fun resetPassword(body: CredentialDTO) =
      delegate.resetPassword(body)

  override suspend fun setPassword(body: PasswordDTO) =
      delegate.setPassword(body)

  override suspend fun setPrimaryCity(userId: String, body: SetPrimaryCityParams.Body) =
      delegate.setPrimaryCity(userId, body)

  override suspend fun syncEid(eIDCredentialsDTO: EIDCredentialsDTO) =
      delegate.syncEid(eIDCredentialsDTO)

  /**
   * userId and token are both Strings and are forwarded by position, so swapping them here would
   * still compile but would send each value in the other's place.
   */
  override suspend fun updateNotificationSettings(
      userId: String, token: String, body: UpdateNotificationSettingsDTO) =
      delegate.updateNotificationSettings(userId, token, body)

  override suspend fun uploadProfileImages(userId: String, imageV2DTO: ImageV2DTO) =
      delegate.uploadProfileImages(userId, imageV2DTO)

  override suspend fun verifyUser(body: VerifyTokensDTO) =
      delegate.verifyUser(body)

  /**
   * Kept outside the instance so the lazy lambda calls a plain function of the Retrofit argument
   * rather than touching this before initialization.
   */
  companion object {
    // Retrofit.create returns an implementation of the UserApi interface built from its
    // declaration. It is reached only through the lazy initializer, so it runs on first use and
    // not at construction.
    private fun createDelegate(retrofit: Retrofit): UserApi =
        retrofit.create(UserApi::class.java)
  }
}
