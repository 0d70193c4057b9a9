package app.user.repository

import api.LazyRetrofitApi
import api2.AcceptMemberInvitationParams
import api2.ConnectEidParams
import api2.DeclineMemberInvitationParams
import api2.EidPayloadParams
import api2.RegisterEidParams
import api2.RemoteApi
import api2.SingleConnectionParams
import api2.UpdateNotificationSettingsParams
import api2.UpdateNullableUserParams
import app.account.requests.ChangePasswordWithTokenParams
import app.account.requests.EmailParams
import app.account.requests.PhoneParams
import app.account.requests.ResetPasswordParams
import app.account.requests.SetPasswordParams
import app.account.requests.VerificationTokenParams
import app.album.mapper.MediaItemMapper
import app.city.mapping.CityMapper
import app.city.mapping.DateMapper
import app.city.mapping.EnumValueMapper
import app.city.mapping.NotificationSettingsMapper
import app.city.mapping.PagesMapper
import app.city.mapping.PermissionsMapper
import app.city.mapping.ProfileItemMapper
import app.city.mapping.UserMapper
import app.either.Either
import app.either.left
import app.either.right
import app.failure.Failure
import app.imaging.SessionStore
import app.mapper4.ContactTypeMapper
import app.mapper4.ContactWrapperMapper
import app.mapper4.ImpressionMapper
import app.mapper4.ItemMapper
import app.mapper4.OrganizationMapper
import app.mapper4.PairMapper
import app.mapper4.UserOrganizationMapper
import app.mapper4.ValueMapper
import app.marker.RegisterUserParams
import app.marker.VerifyUserParams
import app.model.permission.UserConnection
import app.remote.mapper.PayloadMapper
import app.remote.mapper.ProfileMapper
import app.time.toZonedDateTimeOrNull
import app.user.model.ChangePasswordDTO
import app.user.model.ConnectEidByCode
import app.user.model.PasswordDTO
import app.user.model.SharedStub
import app.user.model.UpdateNotificationSettingsDTO
import app.user.model.UserUpdate
import image.dto.ImageV2DTO
import user.SetPrimaryCityParams

/**
 * Each method follows the same pattern: map the domain params to a DTO, call userService, then map
 * the response back. Either short-circuits, so the first Left from a mapper or the service is
 * returned and no later step runs.
 */
class UserRepositoryImpl(
    private val authResponseMapper: UserOrganizationMapper,
    private val changePasswordMapper: ItemMapper,
    private val cityConnectionMapper: CityMapper.CityPageMapper,
    private val cityConnectionsMapper: CityMapper,
    private val credentialMapper: ContactTypeMapper,
    private val credentialsMapper: ContactWrapperMapper,
    private val eidUserMapper: ProfileMapper,
    private val eidCredentialsMapper: PayloadMapper,
    private val imageMapper: MediaItemMapper,
    private val notificationSettingsDataDomainMapper: NotificationSettingsMapper,
    private val organizationMapper: OrganizationMapper,
    private val pageConnectionMapper: PagesMapper.CategoryMapper,
    private val pageConnectionsMapper: PagesMapper,
    private val permissions51Mapper: ProfileItemMapper,
    private val permissionsMapper: PermissionsMapper,
    private val resetPasswordTokenMapper: ValueMapper,
    private val sharedPrefs: SessionStore,
    private val tempUserMapper: ImpressionMapper,
    private val tokenMapper: PairMapper,
    private val userConnectionMapper: EnumValueMapper,
    private val userMapper: UserMapper,
    private val userUpdateNullableMapper: DateMapper,
    private val userService: LazyRetrofitApi
) : RemoteApi {

    override suspend fun fetchFeature(params: VerificationTokenParams): Either<Failure, Any> =
        userService.verifyUserToken(params.tokens)

    override suspend fun fetchDetails(params: SetPasswordParams): Either<Failure, Any> =
        userService.setPassword(PasswordDTO(params.password))

    /**
     * Makes no network call and always succeeds. The id is only written to the session store and
     * echoed back, so getStoredToken can read it later.
     */
    override suspend fun fetchByName(userId: String): Either<Failure, Any> {
        sharedPrefs.setUserId(userId)
        return Either.Right(userId)
    }

    override suspend fun fetchCollection(params: EmailParams): Either<Failure, Any> =
        userService.checkEmailAvailability(params.email)

    /**
     * If the update cannot be mapped to a DTO, the PATCH is never sent and the mapping failure is
     * returned instead.
     */
    override suspend fun fetchItem(params: UpdateNullableUserParams): Either<Failure, Any> =
        userUpdateNullableMapper.toDto(params.update).flatMap {
            userService.patchUserSettings(params.userId, it)
        }.flatMap {
            userMapper.toDomain(it)
        }

    override suspend fun fetchSection(params: PhoneParams): Either<Failure, Any> =
        userService.checkPhoneNumberAvailability(params.phoneNumber)

    /**
     * This uses the same permission-to-DTO mapping as fetchPageCached. The two differ only in
     * removing the connection rather than adding it.
     */
    override suspend fun fetchPage(userId: String, permission: UserConnection): Either<Failure, Any> =
        userConnectionMapper.toDto(permission).flatMap {
            userService.removeConnection(userId, it)
        }

    override suspend fun fetchPageCached(userId: String, permission: UserConnection): Either<Failure, Any> =
        userConnectionMapper.toDto(permission).flatMap {
            userService.addConnection(userId, it)
        }

    override suspend fun fetchPreview(params: ResetPasswordParams): Either<Failure, Any> =
        credentialMapper.toDataContact(params.credential).flatMap {
            userService.resetPassword(it)
        }.flatMap {
            resetPasswordTokenMapper.toDomainValue(it)
        }

    /**
     * The server response body is discarded. On success the caller gets a copy of the settings it
     * sent, not what the server stored.
     */
    override suspend fun fetchOption(params: UpdateNotificationSettingsParams): Either<Failure, Any> =
        notificationSettingsDataDomainMapper.toDto(params.notificationSettings).flatMap {
            userService.updateNotificationSettings(params.userId, params.pageId, UpdateNotificationSettingsDTO(it))
        }.map { params.notificationSettings.copy() }

    override suspend fun fetchGroup(params: DeclineMemberInvitationParams): Either<Failure, Any> =
        userService.declinePendingPermission(params.userId, params.member)

    override suspend fun fetchAccount(params: SingleConnectionParams): Either<Failure, Any> =
        userService.getConnectionPage(params.userId, params.pageId).flatMap {
            pageConnectionMapper.toDomain(it)
        }

    override suspend fun fetchCityConnections(userId: String): Either<Failure, Any> =
        userService.getUserConnectionPages(userId).flatMap {
            pageConnectionsMapper.toDomain(it)
        }

    /**
     * An unparseable or missing timestamp gives a Left of InvalidParameter rather than a Right
     * holding null. Callers can rely on a Right always carrying a ZonedDateTime.
     */
    override suspend fun getServerTime(): Either<Failure, Any> =
        userService.getPasswordLastModifiedAt().flatMap { dto ->
            dto.passwordLastModifiedAt.toZonedDateTimeOrNull()?.let { it.right() }
                ?: Failure.InvalidParameter().left()
        }

    /**
     * The pages are returned as a plain List without passing through a domain mapper, unlike
     * fetchCityConnections.
     */
    override suspend fun getNotificationSettings(userId: String): Either<Failure, Any> =
        userService.getAllConnectionPages(userId).map {
            it.connectedPages.toList()
        }

    override suspend fun fetchPermissions(userId: String): Either<Failure, Any> =
        userService.getUserPermissions(userId).flatMap {
            permissionsMapper.mapItem(it)
        }

    override suspend fun getCurrentUser(): Either<Failure, Any> =
        userService.getEid().flatMap {
            eidUserMapper.convertProfileDto(it)
        }

    override suspend fun getUserById(userId: String): Either<Failure, Any> =
        userService.getUser(userId).flatMap {
            userMapper.toDomain(it)
        }

    override suspend fun getPermissionsByName(userId: String): Either<Failure, Any> =
        userService.getPendingPermissions(userId).flatMap {
            permissionsMapper.mapItem(it)
        }

    override suspend fun requestPasswordReset(userId: String): Either<Failure, Any> =
        userService.requestUserDeletion(userId)

    override suspend fun getPermission51(userId: String): Either<Failure, Any> =
        userService.getUserPermissionsArea51(userId).flatMap {
            permissions51Mapper.mapItem(it)
        }

    override suspend fun getOrganizationsList(userId: String, image: ImageV2DTO): Either<Failure, Any> =
        userService.uploadProfileImages(userId, image).flatMap {
            imageMapper.toDomainList(it)
        }

    override suspend fun logout(): Either<Failure, Any> =
        userService.deleteEid()

    override suspend fun getEidCredentials(userId: String): Either<Failure, Any> =
        userService.getCityConnections(userId).flatMap {
            cityConnectionsMapper.toDomain(it)
        }

    override suspend fun getOrganization(userId: String): Either<Failure, Any> =
        userService.getUserServices(userId).flatMap {
            // Only the organizations field of the response is mapped. Any other fields are
            // dropped.
            organizationMapper.toDomainList(it.organizations)
        }

    override suspend fun updateUser(update: UserUpdate): Either<Failure, Any> =
        userService.patchUserProfile(update.userId, update.updateUserDTO).flatMap {
            userMapper.toDomain(it)
        }

    override suspend fun getTempUser(params: ChangePasswordWithTokenParams): Either<Failure, Any> =
        changePasswordMapper.toDataItem(params.data).flatMap {
            userService.requestPasswordToken(it)
        }

    /**
     * Only the user inside the verification response is mapped. The rest of the response is not
     * returned.
     */
    override suspend fun uploadEidImage(params: VerifyUserParams): Either<Failure, Any> =
        tokenMapper.toDataPair(params.tokens).flatMap {
            userService.verifyUser(it)
        }.flatMap {
            userMapper.toDomain(it.user)
        }

    /**
     * A null body is passed to patchUser. The returned user is mapped the same way as the other
     * user endpoints.
     */
    override suspend fun refreshToken(userId: String): Either<Failure, Any> =
        userService.patchUser(userId, null).flatMap {
            userMapper.toDomain(it)
        }

    override suspend fun deleteCityConnection(params: ChangePasswordDTO): Either<Failure, Any> =
        userService.changePassword(params.passwords)

    override suspend fun changeUserPassword(params: SetPrimaryCityParams): Either<Failure, Any> =
        userService.setPrimaryCity(params.userId, params.primaryCity)

    override suspend fun updateOrganization(params: AcceptMemberInvitationParams): Either<Failure, Any> =
        userService.acceptPendingPermission(params.userId, params.member)

    override suspend fun getUserConnection(params: RegisterEidParams): Either<Failure, Any> =
        userService.registerEid(ConnectEidByCode(params.code)).flatMap {
            authResponseMapper.toDomainUser(it)
        }

    /**
     * This shares payload conversion and profile mapping with createCredentials. The only
     * difference is that it calls syncEid instead of connectEid.
     */
    override suspend fun createEidCredentials(params: EidPayloadParams): Either<Failure, Any> =
        eidCredentialsMapper.convertPayloadModel(params.payload).flatMap {
            userService.syncEid(it)
        }.flatMap {
            eidUserMapper.convertProfileDto(it)
        }

    override suspend fun createCredentials(params: EidPayloadParams): Either<Failure, Any> =
        eidCredentialsMapper.convertPayloadModel(params.payload).flatMap {
            userService.connectEid(it)
        }.flatMap {
            eidUserMapper.convertProfileDto(it)
        }

    /**
     * Returns a Left of SharedStub when no user id has been stored, for example before fetchByName
     * has run. It never returns Right(null).
     */
    override suspend fun getStoredToken(): Either<Failure, Any> = sharedPrefs.getUserId()?.let { Either.Right(it) }
        ?: Either.Left(SharedStub)

    /**
     * The code is wrapped in the same ConnectEidByCode DTO that getUserConnection uses, but it
     * goes to connectEidByCode. The result is mapped as a profile, not as an auth response.
     */
    override suspend fun getUserConnectionsList(params: ConnectEidParams): Either<Failure, Any> =
        userService.connectEidByCode(ConnectEidByCode(params.code)).flatMap {
            eidUserMapper.convertProfileDto(it)
        }

    /**
     * The contact data must map cleanly before registerUser is called. A mapping failure means no
     * registration request is sent.
     */
    override suspend fun createTempUserOrganization(params: RegisterUserParams): Either<Failure, Any> =
        credentialsMapper.toDataContactWrapper(params.data).flatMap {
            userService.registerUser(it)
        }.flatMap {
            tempUserMapper.toDomain(it)
        }
}
