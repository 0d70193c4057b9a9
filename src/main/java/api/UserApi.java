/*
 * Declares the HTTP calls for user accounts: profile reads and patches, password set, change and
 * reset, email and phone availability checks, page and city connections, pending permissions,
 * profile images, deletion requests and e-ID linking. Each method takes a Continuation and returns
 * Object, which is the calling form of a Kotlin suspend function, and its declared result is an
 * Either of a Failure or the decoded body. Retrofit fills each path placeholder from the matching
 * @Path argument, encoded as a URL segment. Every method lists the same two 404 keys in its
 * ErrorFilter, several are also marked Authenticated, and getUser alone is marked Unauthenticated.
 */
package api;

import app.eid.EIDCredentialsDTO;
import app.eid.EIDUserDTO;

import app.either.Either;
import app.errorfilter.Authenticated;
import app.errorfilter.ErrorFilter;
import app.errorfilter.Unauthenticated;
import app.failure.Failure;
import app.pagination.QueryParameterMap;

import app.user.model.ChangePasswordDTO;
import app.user.model.ConnectEidByCode;
import app.user.model.ConnectedCitiesDTO;
import app.user.model.ConnectedPageIdsDTO;
import app.user.model.ConnectedPagesDTO;
import app.user.model.ConnectionDTO;
import app.user.model.MemberInvitation;
import app.user.model.OrganizationsDTO;
import app.user.model.PasswordDTO;
import app.user.model.PasswordLastModifiedDTO;
import app.user.model.UpdateNotificationSettingsDTO;
import app.user.model.UpdateUserDto;
import app.user.model.UpdateUserNullableDTO;
import app.user.model.UserDTO;
import app.user.model.UserConnectionDTO;
import app.user.model.UserPermissionsArea51DTO;
import app.user.model.UserPermissionsDTO;

import image.dto.ImageV2DTO;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import organization.model.AuthResponseDTO;
import organization.model.ChangePasswordWithTokenDTO;
import organization.model.CredentialDTO;
import organization.model.CredentialWithPasswordDTO;
import organization.model.ResetPasswordTokensDTO;
import organization.model.TempUserDTO;
import organization.model.VerifyTokensDTO;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.List;

import user.SetPrimaryCityParams;

import okhttp3.RequestBody;

/**
 * Retrofit endpoints for user accounts, passwords, connections, permissions and e-ID.
 */
public interface UserApi {

    /**
     * Takes two path values. Retrofit rejects the call while building the request if either userId
     * or pageId is null.
     */
    @GET("users/{userId}/connections/pages/{pageId}")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getConnectionPage(@Path("userId") String userId, @Path("pageId") String pageId, Continuation<? super Either<? extends Failure, ConnectionDTO.Page>> continuation);

    /**
     * No id appears in the path, so no argument here chooses the account. The body carries the
     * passwords, and a success holds only Unit.
     */
    @POST("users/password/change")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object changePassword(@Body ChangePasswordDTO.Passwords passwords, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * This is one of three PATCH calls on the same users/{id} path, and they differ only in body
     * type. Here the body is UpdateUserNullableDTO, so the fields the server sees depend on how
     * the converter serializes that type.
     */
    @PATCH("users/{id}")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object patchUserSettings(@Path("id") String id, @Body UpdateUserNullableDTO updateUserDto, Continuation<? super Either<? extends Failure, UserDTO>> continuation);

    /**
     * Returns UserPermissionsArea51DTO, which is a separate type from the UserPermissionsDTO
     * returned by getUserPermissions.
     */
    @GET("users/{id}/permissions-area51")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getUserPermissionsArea51(@Path("id") String id, Continuation<? super Either<? extends Failure, UserPermissionsArea51DTO>> continuation);

    /**
     * Reads from the same permissions/pending path that acceptPendingPermission and
     * declinePendingPermission post under. It shares UserPermissionsDTO with getUserPermissions.
     */
    @GET("users/{id}/permissions/pending")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getPendingPermissions(@Path("id") String id, Continuation<? super Either<? extends Failure, UserPermissionsDTO>> continuation);

    /**
     * Accept and decline post the same MemberInvitation body to sibling paths, so only the last
     * path segment chooses the outcome. Both return only Unit.
     */
    @POST("users/{id}/permissions/pending/accept")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object acceptPendingPermission(@Path("id") String id, @Body MemberInvitation memberInvitation, Continuation<? super Either<? extends Failure, Unit>> continuation);

    @POST("users/{id}/permissions/pending/decline")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object declinePendingPermission(@Path("id") String id, @Body MemberInvitation memberInvitation, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * Exchanges a VerifyTokensDTO for an AuthResponseDTO, the same result type that registerEid
     * returns.
     */
    @POST("users/verification")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    @Authenticated
    Object verifyUser(@Body VerifyTokensDTO verifyTokensDTO, Continuation<? super Either<? extends Failure, AuthResponseDTO>> continuation);

    /**
     * Sends a CredentialDTO and gets back ResetPasswordTokensDTO. registerUser instead sends
     * CredentialWithPasswordDTO.
     */
    @POST("users/password/reset")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    @Authenticated
    Object resetPassword(@Body CredentialDTO credentialDTO, Continuation<? super Either<? extends Failure, ResetPasswordTokensDTO>> continuation);

    @GET("users/{id}/permissions")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getUserPermissions(@Path("id") String id, Continuation<? super Either<? extends Failure, UserPermissionsDTO>> continuation);

    /**
     * The phone number becomes a path segment, so Retrofit encodes it before substitution. The
     * Unit result means a success only reports that the call went through.
     */
    @GET("users/phone-number/{phoneNumber}/availability")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    @Authenticated
    Object checkPhoneNumberAvailability(@Path("phoneNumber") String phoneNumber, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * Same path as the other user patches, with a RequestBody form value as the body.
     */
    @PATCH("users/{id}")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object patchUser(@Path("id") String id, @Body RequestBody formValue, Continuation<? super Either<? extends Failure, UserDTO>> continuation);

    /**
     * Unlike the query maps in the content APIs, this one is not marked encoded, so Retrofit
     * encodes its keys and values itself and a value that was already encoded would be encoded
     * twice. Retrofit also rejects a null key or value in the map. The result type is Void rather
     * than Unit.
     */
    @POST("users/token/verification")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    @Authenticated
    Object verifyUserToken(@QueryMap QueryParameterMap queryMap, Continuation<? super Either<? extends Failure, Void>> continuation);

    /**
     * Sends a single ImageV2DTO and receives a list of ImageV2DTO.
     */
    @POST("users/{id}/profile-images")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object uploadProfileImages(@Path("id") String id, @Body ImageV2DTO imageV2DTO, Continuation<? super Either<? extends Failure, ? extends List<ImageV2DTO>>> continuation);

    /**
     * Posts with no body, so only the path id reaches the server.
     */
    @POST("users/{id}/request-deletion")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object requestUserDeletion(@Path("id") String id, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * Registration answers with a TempUserDTO rather than the UserDTO returned by getUser.
     */
    @POST("users")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    @Authenticated
    Object registerUser(@Body CredentialWithPasswordDTO credentialWithPasswordDTO, Continuation<? super Either<? extends Failure, TempUserDTO>> continuation);

    /**
     * The three PATCH calls on this same path also answer with UserDTO.
     */
    @GET("users/{id}")
    @Unauthenticated
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getUser(@Path("id") String id, Continuation<? super Either<? extends Failure, UserDTO>> continuation);

    /**
     * Takes no id at all and reads a PasswordLastModifiedDTO.
     */
    @GET("users/password/last-modified-at")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getPasswordLastModifiedAt(Continuation<? super Either<? extends Failure, PasswordLastModifiedDTO>> continuation);

    /**
     * Returns ConnectedPagesDTO. The /all variant, getAllConnectionPages, returns
     * ConnectedPageIdsDTO instead.
     */
    @GET("users/{id}/connections/pages")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getUserConnectionPages(@Path("id") String id, Continuation<? super Either<? extends Failure, ConnectedPagesDTO>> continuation);

    /**
     * Sets a password from a PasswordDTO. changePassword takes ChangePasswordDTO.Passwords, and
     * requestPasswordToken patches with a ChangePasswordWithTokenDTO.
     */
    @POST("users/password/set")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object setPassword(@Body PasswordDTO passwordDTO, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * This is the third PATCH on users/{id}, sending UpdateUserDto. patchUser on the same path
     * sends an okhttp RequestBody, which Retrofit passes through without the converter, so its
     * bytes and content type are exactly what the caller built.
     */
    @PATCH("users/{id}")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object patchUserProfile(@Path("id") String id, @Body UpdateUserDto updateUserDto, Continuation<? super Either<? extends Failure, UserDTO>> continuation);

    /**
     * Has the same shape as checkPhoneNumberAvailability: the email is encoded into a path
     * segment, and a success holds only Unit.
     */
    @GET("users/email/{email}/availability")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    @Authenticated
    Object checkEmailAvailability(@Path("email") String email, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * Needs both ids in the path plus a body, and changes the notification settings of one
     * user-page connection.
     */
    @PATCH("users/{userId}/connections/pages/{pageId}/notification-settings")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object updateNotificationSettings(@Path("userId") String userId, @Path("pageId") String pageId, @Body UpdateNotificationSettingsDTO updateNotificationSettingsDTO, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * deleteEid, getEid and registerEid share the users/e-id path and differ only by HTTP method.
     * deleteEid and getEid take no argument besides the continuation.
     */
    @DELETE("users/e-id")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object deleteEid(Continuation<? super Either<? extends Failure, Unit>> continuation);

    @GET("users/{id}/services")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getUserServices(@Path("id") String id, Continuation<? super Either<? extends Failure, OrganizationsDTO>> continuation);

    /**
     * connectEidByCode and registerEid both send a ConnectEidByCode. This call returns EIDUserDTO,
     * while registerEid returns AuthResponseDTO.
     */
    @POST("users/e-id/connect/by-code")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object connectEidByCode(@Body ConnectEidByCode connectEidByCode, Continuation<? super Either<? extends Failure, EIDUserDTO>> continuation);

    /**
     * connectEid and syncEid send the same EIDCredentialsDTO and both return EIDUserDTO, so only
     * the path tells them apart.
     */
    @POST("users/e-id/connect")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object connectEid(@Body EIDCredentialsDTO eIDCredentialsDTO, Continuation<? super Either<? extends Failure, EIDUserDTO>> continuation);

    @GET("users/{id}/connections/pages/all")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getAllConnectionPages(@Path("id") String id, Continuation<? super Either<? extends Failure, ConnectedPageIdsDTO>> continuation);

    /**
     * removeConnection sends the same UserConnectionDTO to the same path with DELETE.
     */
    @POST("users/{id}/connections")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object addConnection(@Path("id") String id, @Body UserConnectionDTO body, Continuation<? super Either<? extends Failure, Unit>> continuation);

    @POST("users/e-id/sync")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object syncEid(@Body EIDCredentialsDTO eIDCredentialsDTO, Continuation<? super Either<? extends Failure, EIDUserDTO>> continuation);

    /**
     * Posts to a dedicated set sub-path, using a body type nested in SetPrimaryCityParams. A
     * success holds only Unit.
     */
    @POST("users/{id}/connections/cities/primary/set")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object setPrimaryCity(@Path("id") String id, @Body SetPrimaryCityParams.Body body, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * Uses PATCH with a ChangePasswordWithTokenDTO body, and a success holds only Unit.
     */
    @PATCH("users/password/token")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    @Authenticated
    Object requestPasswordToken(@Body ChangePasswordWithTokenDTO changePasswordWithTokenDTO, Continuation<? super Either<? extends Failure, Unit>> continuation);

    @GET("users/{id}/connections/cities")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getCityConnections(@Path("id") String id, Continuation<? super Either<? extends Failure, ConnectedCitiesDTO>> continuation);

    @HTTP(path = "users/{id}/connections", method = "DELETE", hasBody = true)
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object removeConnection(@Path("id") String id, @Body UserConnectionDTO body, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * Returns AuthResponseDTO, like verifyUser, and is marked Authenticated.
     */
    @POST("users/e-id")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    @Authenticated
    Object registerEid(@Body ConnectEidByCode connectEidByCode, Continuation<? super Either<? extends Failure, AuthResponseDTO>> continuation);

    @GET("users/e-id")
    @ErrorFilter(include = {"404-user_does_not_exist", "404-user_not_found"})
    Object getEid(Continuation<? super Either<? extends Failure, EIDUserDTO>> continuation);
}
