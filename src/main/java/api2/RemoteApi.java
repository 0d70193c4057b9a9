/*
 * Declares the remote account, permission, connection, organization and eID calls in the compiled
 * form of Kotlin suspend functions: the last parameter is a Continuation, and the Object return is
 * either the finished result or the coroutine suspension marker. Every call resolves to an Either
 * whose left side is a Failure and whose right side is the typed success value, so success and
 * failure come back through one value. Two default methods forward to abstract ones, so an
 * implementation supplies only the abstract members and gets both extra names.
 */
package api2;

import app.account.requests.ChangePasswordWithTokensUseCase;
import app.account.requests.EmailAuth;
import app.account.requests.PhoneAuth;
import app.account.requests.ResetPasswordUseCase;
import app.account.requests.SetPasswordUseCase;
import app.account.requests.VerificationAuth;
import app.eid.auth.EidUser;
import app.either.Either;
import app.failure.Failure;
import app.image.ImageV2;
import app.marker.RegisterUserUseCase;
import app.marker.VerifyUserUseCase;
import app.model.permission.Community;
import app.model.permission.ConnectedCities;
import app.model.permission.ConnectedPages;
import app.model.permission.NotificationSettings;
import app.model.permission.User;
import app.model.permission.UserConnection;
import app.model.permission.UserPermissions;
import app.model.permission.UserPermissions2;
import app.user.model.ChangePasswordDTO;
import app.user.model.UserUpdate;
import app.user.model2.AuthResponse;
import app.user.model2.LabelModel;
import app.user.model2.Organization;
import app.user.model2.ValueModel;
import image.dto.ImageV2DTO;
import java.time.ZonedDateTime;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import user.SetPrimaryCityParams;

/**
 * The `? super` bound on each Continuation lets a caller pass a continuation typed for a wider
 * Either, and `? extends Failure` lets an implementation fail with any Failure subtype.
 */
public interface RemoteApi {


   /**
    * Success carries Void, so the right-hand value of a successful Either can only be null, and
    * callers tell success by the Either's side, not its value.
    */
   Object fetchFeature(VerificationAuth.VerificationParams params, Continuation<? super Either<? extends Failure, Void>> cont);

    Object fetchDetails(SetPasswordUseCase.Request params, Continuation<? super Either<? extends Failure, Unit>> cont);

    Object fetchByName(String name, Continuation<? super Either<? extends Failure, String>> cont);

    Object fetchCollection(EmailAuth.EmailParams params, Continuation<? super Either<? extends Failure, Unit>> cont);

    Object fetchItem(UpdateNullableUser params, Continuation<? super Either<? extends Failure, User>> cont);

    Object fetchSection(PhoneAuth.PhoneParams params, Continuation<? super Either<? extends Failure, Unit>> cont);

    /**
     * fetchPage and fetchPageCached take the same name and UserConnection and both complete with
     * Unit, so success carries no data and only the Either's side matters.
     */
    Object fetchPage(String name, UserConnection connection, Continuation<? super Either<? extends Failure, Unit>> cont);

    Object fetchPageCached(String name, UserConnection connection, Continuation<? super Either<? extends Failure, Unit>> cont);

    Object fetchPreview(ResetPasswordUseCase.Params params, Continuation<? super Either<? extends Failure, ValueModel>> cont);

    Object fetchOption(UpdateNotificationSettingsParams params, Continuation<? super Either<? extends Failure, NotificationSettings>> cont);

    Object fetchGroup(DeclineMemberInvitation params, Continuation<? super Either<? extends Failure, Unit>> cont);

    Object fetchAccount(SingleConnectionParams params, Continuation<? super Either<? extends Failure, Community.Page>> cont);

    Object fetchCityConnections(String userId, Continuation<? super Either<? extends Failure, ConnectedPages>> cont);

    /**
     * Takes no arguments apart from the Continuation, as do getCurrentUser, logout and
     * getStoredToken.
     */
    Object getServerTime(Continuation<? super Either<? extends Failure, ZonedDateTime>> cont);

    Object getNotificationSettings(String userId, Continuation<? super Either<? extends Failure, List<String>>> cont);

    Object fetchPermissions(String userId, Continuation<? super Either<? extends Failure, UserPermissions>> cont);

    Object getCurrentUser(Continuation<? super Either<? extends Failure, EidUser>> cont);

    Object getUserById(String userId, Continuation<? super Either<? extends Failure, User>> cont);

    Object getPermissionsByName(String userId, Continuation<? super Either<? extends Failure, UserPermissions>> cont);

    Object requestPasswordReset(String userId, Continuation<? super Either<? extends Failure, Unit>> cont);

    /**
     * Completes with UserPermissions2, a different type from the UserPermissions that
     * fetchPermissions and getPermissionsByName return for the same userId parameter.
     */
    Object getPermission51(String userId, Continuation<? super Either<? extends Failure, UserPermissions2>> cont);

    /**
     * The userId is passed separately from the image data.
     */
    Object getOrganizationsList(String userId, ImageV2DTO image, Continuation<? super Either<? extends Failure, List<ImageV2>>> cont);

    Object logout(Continuation<? super Either<? extends Failure, Unit>> cont);

    Object getEidCredentials(String userId, Continuation<? super Either<? extends Failure, ConnectedCities>> cont);

    Object getOrganization(String userId, Continuation<? super Either<? extends Failure, List<Organization>>> cont);

    Object updateUser(UserUpdate payload, Continuation<? super Either<? extends Failure, User>> cont);

    Object getTempUser(ChangePasswordWithTokensUseCase.Params params, Continuation<? super Either<? extends Failure, Unit>> cont);

    Object uploadEidImage(VerifyUserUseCase.Params params, Continuation<? super Either<? extends Failure, User>> cont);

    Object refreshToken(String userId, Continuation<? super Either<? extends Failure, User>> cont);

    /**
     * Takes a ChangePasswordDTO, and changePassword below forwards here, so changing this method's
     * implementation also changes changePassword.
     */
    Object deleteCityConnection(ChangePasswordDTO data, Continuation<? super Either<? extends Failure, Unit>> cont);

    Object changeUserPassword(SetPrimaryCityParams params, Continuation<? super Either<? extends Failure, Unit>> cont);

    /**
     * Takes AcceptMemberInvitation, and acceptMemberInvitation forwards here unchanged, so both
     * names share one implementation.
     */
    Object updateOrganization(AcceptMemberInvitation params, Continuation<? super Either<? extends Failure, Unit>> cont);

    /** The password change (users/password/change), under the name the change-password use case calls. */
    default Object changePassword(ChangePasswordDTO data, Continuation<? super Either<? extends Failure, Unit>> cont) {
        // The same Continuation is passed through, so the delegate's Object result, whether a
        // finished value or the suspension marker, is returned as is.
        return deleteCityConnection(data, cont);
    }

    /** Accepts a pending member invitation (users/{id}/permissions/pending/accept), under the name its use case calls. */
    default Object acceptMemberInvitation(AcceptMemberInvitation params, Continuation<? super Either<? extends Failure, Unit>> cont) {
        // Returns the delegate's Object directly, so the two names behave differently only if this
        // default is overridden.
        return updateOrganization(params, cont);
    }

    Object getUserConnection(RegisterEidParams params, Continuation<? super Either<? extends Failure, AuthResponse>> cont);

    /**
     * createEidCredentials and createCredentials share parameter and result types, and both
     * produce an EidUser from EidPayloadParams.
     */
    Object createEidCredentials(EidPayloadParams params, Continuation<? super Either<? extends Failure, EidUser>> cont);

    Object createCredentials(EidPayloadParams params, Continuation<? super Either<? extends Failure, EidUser>> cont);

    Object getStoredToken(Continuation<? super Either<? extends Failure, String>> cont);

    /**
     * Takes ConnectEidParams and completes with an EidUser, the same result type as getCurrentUser
     * and the two credential creators.
     */
    Object getUserConnectionsList(ConnectEidParams params, Continuation<? super Either<? extends Failure, EidUser>> cont);

    Object createTempUserOrganization(RegisterUserUseCase.Params params, Continuation<? super Either<? extends Failure, LabelModel>> cont);

}
