package app.user.repository

import api.LazyRetrofitApi
import api2.AcceptMemberInvitation
import api2.ConnectEidParams
import api2.DeclineMemberInvitation
import api2.EidPayloadParams
import api2.RegisterEidParams
import api2.RemoteApi
import api2.SingleConnectionParams
import api2.UpdateNotificationSettingsParams
import api2.UpdateNullableUser
import app.account.requests.ChangePasswordWithTokensUseCase
import app.account.requests.EmailAuth
import app.account.requests.PhoneAuth
import app.account.requests.ResetPasswordUseCase
import app.account.requests.SetPasswordUseCase
import app.account.requests.VerificationAuth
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
import app.either.flatMap
import app.either.map
import app.either.left
import app.either.right
import app.extensions.jsonBody
import app.failure.Failure
import app.imaging.SessionStore
import app.mapper4.ContactTypeMapper
import app.mapper4.ContactWrapperMapper
import app.mapper4.ItemMapper
import app.mapper4.LabelMapper
import app.mapper4.OrganizationMapper
import app.mapper4.PairMapper
import app.mapper4.UserOrganizationMapper
import app.mapper4.ValueMapper
import app.marker.RegisterUserUseCase
import app.marker.VerifyUserUseCase
import app.eid.auth.EidUser
import app.image.ImageV2
import app.model.permission.Community
import app.model.permission.ConnectedCities
import app.model.permission.ConnectedPages
import app.model.permission.NotificationSettings
import app.model.permission.User
import app.model.permission.UserConnection
import app.model.permission.UserPermissions
import app.model.permission.UserPermissions2
import app.remote.mapper.PayloadMapper
import app.remote.mapper.ProfileMapper
import app.time.toZonedDateTimeOrNull
import app.user.model.ChangePasswordDTO
import app.user.model.ConnectEidByCode
import app.user.model.PasswordDTO
import app.user.model.SharedStub
import app.user.model.UpdateNotificationSettingsDTO
import app.user.model.UserUpdate
import app.user.model2.AuthResponse
import app.user.model2.LabelModel
import app.user.model2.Organization
import app.user.model2.ValueModel
import image.dto.ImageV2DTO
import java.time.ZonedDateTime
import user.SetPrimaryCityParams

/**
 * Implements RemoteApi by delegating each method to userService, usually with a mapper on one or
 * both sides. Domain input is converted to a DTO before the call and the response DTO is converted
 * back after it, chained through Either. A Left from any step becomes the result, and later steps
 * are skipped. sharedPrefs is used only by fetchByName, which writes the user id, and
 * getStoredToken, which reads it.
 */
internal class UserRepositoryImpl(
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
    private val pageConnectionMapper: PagesMapper.CommunityPageMapper,
    private val pageConnectionsMapper: PagesMapper,
    private val permissions51Mapper: ProfileItemMapper,
    private val permissionsMapper: PermissionsMapper,
    private val resetPasswordTokenMapper: ValueMapper,
    private val sharedPrefs: SessionStore,
    private val tempUserMapper: LabelMapper,
    private val tokenMapper: PairMapper,
    private val userConnectionMapper: EnumValueMapper,
    private val userMapper: UserMapper,
    private val userUpdateNullableMapper: DateMapper,
    private val userService: LazyRetrofitApi
) : RemoteApi {

    /**
     * The verification params are turned into query parameters by toQueryParams and the endpoint's
     * Void result is returned unchanged, with no mapper involved.
     */
    override suspend fun fetchFeature(params: VerificationAuth.VerificationParams): Either<Failure, Void> =
        userService.verifyUserToken(params.toQueryParams())

    /**
     * The raw password is wrapped in PasswordDTO directly, with no mapper, so no Left can come
     * from a conversion step here.
     */
    override suspend fun fetchDetails(params: SetPasswordUseCase.Request): Either<Failure, Unit> =
        userService.setPassword(PasswordDTO(params.password))

    /**
     * Makes no network call. It stores the id in the session store and always returns it as Right.
     * getStoredToken reads the same value back.
     */
    override suspend fun fetchByName(userId: String): Either<Failure, String> {
        sharedPrefs.setUserId(userId)
        return Either.Right(userId)
    }

    /**
     * The email string is sent unchanged, and the endpoint's Unit result is passed straight
     * through.
     */
    override suspend fun fetchCollection(params: EmailAuth.EmailParams): Either<Failure, Unit> =
        userService.checkEmailAvailability(params.email)

    /**
     * This is a three-step chain: map the update to a DTO, patch the settings, then map the
     * response to a User. If the DTO mapping returns Left, the patch request is never sent.
     */
    override suspend fun fetchItem(params: UpdateNullableUser): Either<Failure, User> =
        userUpdateNullableMapper.toDto(params.userUpdate).flatMap {
            userService.patchUserSettings(params.userId, it)
        }.flatMap {
            userMapper.toDomain(it)
        }

    /**
     * The phone number is sent unchanged, mirroring the email check in fetchCollection.
     */
    override suspend fun fetchSection(params: PhoneAuth.PhoneParams): Either<Failure, Unit> =
        userService.checkPhoneNumberAvailability(params.phoneNumber)

    /**
     * The UserConnection is converted by userConnectionMapper and then passed to removeConnection.
     * fetchPageCached below uses the same conversion but calls addConnection, so a mapping change
     * affects both.
     */
    override suspend fun fetchPage(userId: String, permission: UserConnection): Either<Failure, Unit> =
        userConnectionMapper.toDto(permission).flatMap {
            userService.removeConnection(userId, it)
        }

    override suspend fun fetchPageCached(userId: String, permission: UserConnection): Either<Failure, Unit> =
        userConnectionMapper.toDto(permission).flatMap {
            userService.addConnection(userId, it)
        }

    /**
     * The credential is mapped to contact data for resetPassword, and the response is mapped to a
     * ValueModel by resetPasswordTokenMapper.
     */
    override suspend fun fetchPreview(params: ResetPasswordUseCase.Params): Either<Failure, ValueModel> =
        credentialMapper.toDataContact(params.credential).flatMap {
            userService.resetPassword(it)
        }.flatMap {
            resetPasswordTokenMapper.toDomainValue(it)
        }

    /**
     * The server response body is discarded. On success the caller gets back the settings it
     * sent, not what the server stored.
     */
    override suspend fun fetchOption(params: UpdateNotificationSettingsParams): Either<Failure, NotificationSettings> =
        notificationSettingsDataDomainMapper.toDto(params.notificationSettings).flatMap {
            // userId and entityId select the target, and the mapped settings are wrapped in
            // UpdateNotificationSettingsDTO before sending.
            userService.updateNotificationSettings(params.userId, params.entityId, UpdateNotificationSettingsDTO(it))
        }.map { params.notificationSettings }

    /**
     * The invitation DTO is forwarded without mapping. updateOrganization sends the same userId
     * and memberInvitationDTO pair to the accept endpoint.
     */
    override suspend fun fetchGroup(params: DeclineMemberInvitation): Either<Failure, Unit> =
        userService.declinePendingPermission(params.userId, params.memberInvitationDTO)

    /**
     * A single page is fetched by userId and entityId and mapped by pageConnectionMapper.
     * fetchCityConnections uses pageConnectionsMapper for the whole collection.
     */
    override suspend fun fetchAccount(params: SingleConnectionParams): Either<Failure, Community.Page> =
        userService.getConnectionPage(params.userId, params.entityId).flatMap {
            pageConnectionMapper.toDomain(it)
        }

    override suspend fun fetchCityConnections(userId: String): Either<Failure, ConnectedPages> =
        userService.getUserConnectionPages(userId).flatMap {
            pageConnectionsMapper.toDomain(it)
        }

    /**
     * Reads the password last-modified timestamp and parses it with toZonedDateTimeOrNull. If the
     * parse yields null, the result is Left(Failure.InvalidParameter) instead of an exception, so
     * callers only have to handle the Either.
     */
    override suspend fun getServerTime(): Either<Failure, ZonedDateTime> =
        userService.getPasswordLastModifiedAt().flatMap { dto ->
            dto.passwordLastModifiedAt.toZonedDateTimeOrNull()?.let { it.right() }
                ?: Failure.InvalidParameter().left()
        }

    /**
     * No mapper is used. The response's connectedPages is copied into a List by toList, and an
     * empty response gives an empty list.
     */
    override suspend fun getNotificationSettings(userId: String): Either<Failure, List<String>> =
        userService.getAllConnectionPages(userId).map {
            it.connectedPages.toList()
        }

    /**
     * Current permissions go through permissionsMapper.mapItem, which is the same mapper
     * getPermissionsByName uses for pending permissions.
     */
    override suspend fun fetchPermissions(userId: String): Either<Failure, UserPermissions> =
        userService.getUserPermissions(userId).flatMap {
            permissionsMapper.mapItem(it)
        }

    /**
     * The eid response is mapped by eidUserMapper. createEidCredentials, createCredentials and
     * getUserConnectionsList use the same mapper, so every EidUser returned here goes through one
     * conversion.
     */
    override suspend fun getCurrentUser(): Either<Failure, EidUser> =
        userService.getEid().flatMap {
            eidUserMapper.toDomain(it)
        }

    override suspend fun getUserById(userId: String): Either<Failure, User> =
        userService.getUser(userId).flatMap {
            userMapper.toDomain(it)
        }

    override suspend fun getPermissionsByName(userId: String): Either<Failure, UserPermissions> =
        userService.getPendingPermissions(userId).flatMap {
            permissionsMapper.mapItem(it)
        }

    /**
     * Forwards the id to the user deletion request endpoint without any mapping.
     */
    override suspend fun requestPasswordReset(userId: String): Either<Failure, Unit> =
        userService.requestUserDeletion(userId)

    /**
     * The response is mapped by permissions51Mapper into UserPermissions2, a separate type from
     * the UserPermissions returned by fetchPermissions.
     */
    override suspend fun getPermission51(userId: String): Either<Failure, UserPermissions2> =
        userService.getUserPermissionsArea51(userId).flatMap {
            permissions51Mapper.mapItem(it)
        }

    /**
     * The image DTO is sent as-is. The upload response is converted by imageMapper.toDataList into
     * a list of ImageV2.
     */
    override suspend fun getOrganizationsList(userId: String, image: ImageV2DTO): Either<Failure, List<ImageV2>> =
        userService.uploadProfileImages(userId, image).flatMap {
            imageMapper.toDataList(it)
        }

    /**
     * Only calls deleteEid. The user id in sharedPrefs is not touched here, so getStoredToken
     * still returns it afterwards.
     */
    override suspend fun logout(): Either<Failure, Unit> =
        userService.deleteEid()

    /**
     * The city connection response is mapped into ConnectedCities by cityConnectionsMapper.
     */
    override suspend fun getEidCredentials(userId: String): Either<Failure, ConnectedCities> =
        userService.getCityConnections(userId).flatMap {
            cityConnectionsMapper.toDomain(it)
        }

    /**
     * Only the organizations field of the services response is mapped, and any other fields in
     * that response are dropped.
     */
    override suspend fun getOrganization(userId: String): Either<Failure, List<Organization>> =
        userService.getUserServices(userId).flatMap {
            organizationMapper.toDomainList(it.organizations)
        }

    /**
     * The update already carries its DTO, so it is sent without a mapper, and only the response is
     * mapped to a User.
     */
    override suspend fun updateUser(update: UserUpdate): Either<Failure, User> =
        userService.patchUserProfile(update.userId, update.updateUserDTO).flatMap {
            userMapper.toDomain(it)
        }

    /**
     * params.data is converted by changePasswordMapper before the token request. A mapping Left
     * means no request is sent.
     */
    override suspend fun getTempUser(params: ChangePasswordWithTokensUseCase.Params): Either<Failure, Unit> =
        changePasswordMapper.toDataItem(params.data).flatMap {
            userService.requestPasswordToken(it)
        }

    /**
     * The verify tokens are mapped to a pair for verifyUser. The response nests the user under
     * user, and only that part is mapped.
     */
    override suspend fun uploadEidImage(params: VerifyUserUseCase.Params): Either<Failure, User> =
        tokenMapper.toDataPair(params.verifyTokens).flatMap {
            userService.verifyUser(it)
        }.flatMap {
            userMapper.toDomain(it.user)
        }

    /**
     * Patches the user with a body that clears the birth date. The returned user is mapped the same
     * way as the other user endpoints.
     */
    override suspend fun refreshToken(userId: String): Either<Failure, User> =
        userService.patchUser(userId, jsonBody("birthDate" to null)).flatMap {
            userMapper.toDomain(it)
        }

    /**
     * The passwords field is forwarded unchanged.
     */
    override suspend fun deleteCityConnection(params: ChangePasswordDTO): Either<Failure, Unit> =
        userService.changePassword(params.passwords)

    /**
     * userId and primaryCity are forwarded unchanged to setPrimaryCity.
     */
    override suspend fun changeUserPassword(params: SetPrimaryCityParams): Either<Failure, Unit> =
        userService.setPrimaryCity(params.userId, params.primaryCity)

    /**
     * This accepts the invitation and is the counterpart of fetchGroup, with the same parameter
     * shape.
     */
    override suspend fun updateOrganization(params: AcceptMemberInvitation): Either<Failure, Unit> =
        userService.acceptPendingPermission(params.userId, params.memberInvitationDTO)

    /**
     * The code is wrapped in ConnectEidByCode and sent to registerEid, and authResponseMapper maps
     * the response to an AuthResponse. getUserConnectionsList sends the same wrapper to
     * connectEidByCode but maps to an EidUser.
     */
    override suspend fun getUserConnection(params: RegisterEidParams): Either<Failure, AuthResponse> =
        userService.registerEid(ConnectEidByCode(params.code)).flatMap {
            authResponseMapper.toDomainUser(it)
        }

    /**
     * The payload is mapped by eidCredentialsMapper and sent to syncEid. createCredentials below
     * is identical except that it calls connectEid.
     */
    override suspend fun createEidCredentials(params: EidPayloadParams): Either<Failure, EidUser> =
        eidCredentialsMapper.toData(params.payload).flatMap {
            userService.syncEid(it)
        }.flatMap {
            eidUserMapper.toDomain(it)
        }

    override suspend fun createCredentials(params: EidPayloadParams): Either<Failure, EidUser> =
        eidCredentialsMapper.toData(params.payload).flatMap {
            userService.connectEid(it)
        }.flatMap {
            eidUserMapper.toDomain(it)
        }

    /**
     * Reads the id saved by fetchByName. A null id gives Left(SharedStub.INSTANCE), so a missing
     * id is reported as a Failure instead of a null.
     */
    override suspend fun getStoredToken(): Either<Failure, String> = sharedPrefs.getUserId()?.let { Either.Right(it) }
        ?: Either.Left(SharedStub.INSTANCE)

    /**
     * Only the code is taken from params and wrapped in ConnectEidByCode.
     */
    override suspend fun getUserConnectionsList(params: ConnectEidParams): Either<Failure, EidUser> =
        userService.connectEidByCode(ConnectEidByCode(params.code)).flatMap {
            eidUserMapper.toDomain(it)
        }

    /**
     * The credential with password is mapped by credentialsMapper for registerUser, and the
     * response is turned into a LabelModel by tempUserMapper.
     */
    override suspend fun createTempUserOrganization(params: RegisterUserUseCase.Params): Either<Failure, LabelModel> =
        credentialsMapper.toDataContactWrapper(params.credentialWithPassword).flatMap {
            userService.registerUser(it)
        }.flatMap {
            tempUserMapper.toDomainLabel(it)
        }
}
