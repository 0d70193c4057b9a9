package api2;

import app.account.requests.ChangePasswordUseCase;
import app.account.requests.DetailsUseCase;
import app.account.requests.EmailAuth;
import app.account.requests.PhoneAuth;
import app.account.requests.ResetPasswordUseCase;
import app.account.requests.VerificationAuth;
import app.marker.MarkerCreate;
import app.marker.MarkerUpdate;
import app.model.permission.UserConnection;
import app.user.model.ChangePasswordDTO;
import app.user.model.UserUpdate;
import image.dto.ImageV2DTO;
import kotlin.coroutines.Continuation;
import user.SetPrimaryCityParams;

/**
 * Each method takes a trailing Continuation and returns Object, which is the shape of a Kotlin
 * suspend function seen from Java. The Object is either the result or the coroutine suspension
 * marker, so Java callers must handle both and cast the result.
 */
public interface RemoteApi {


   Object fetchFeature(VerificationAuth.Params params, Continuation cont);

    Object fetchDetails(DetailsUseCase.Params params, Continuation cont);

    Object fetchByName(String name, Continuation cont);

    Object fetchCollection(EmailAuth.Params params, Continuation cont);

    Object fetchItem(UpdateNullableUserParams params, Continuation cont);

    Object fetchSection(PhoneAuth.Params params, Continuation cont);

    /**
     * This and fetchPageCached take the same parameters; choose between them by name, since the
     * signatures give no way to tell them apart.
     */
    Object fetchPage(String name, UserConnection connection, Continuation cont);

    Object fetchPageCached(String name, UserConnection connection, Continuation cont);

    Object fetchPreview(ResetPasswordUseCase.Params params, Continuation cont);

    Object fetchOption(UpdateNotificationSettingsParams params, Continuation cont);

    Object fetchGroup(DeclineMemberInvitationParams params, Continuation cont);

    Object fetchAccount(SingleConnectionParams params, Continuation cont);

    Object fetchByPlaceId(String placeId, Continuation cont);

    /**
     * Takes no arguments apart from the Continuation, as do fetchConfig, fetchDefaults and
     * fetchEntries.
     */
    Object fetchList(Continuation cont);

    Object fetchByKey(String str, Continuation cont);

    Object fetchValue(String str, Continuation cont);

    Object fetchConfig(Continuation cont);

    Object fetchByEntityId(String entityId, Continuation cont);

    Object fetchByEntityType(String entityType, Continuation cont);

    Object fetchForPlace(String placeId, Continuation cont);

    Object fetchByCode(String code, Continuation cont);

    /**
     * The countryId is passed separately from the image data.
     */
    Object uploadImage(String countryId, ImageV2DTO data, Continuation cont);

    Object fetchDefaults(Continuation cont);

    Object fetchByCountryId(String countryId, Continuation cont);

    Object fetchByGroupId(String groupId, Continuation cont);

    Object updateUser(UserUpdate payload, Continuation cont);

    Object changePassword(ChangePasswordUseCase.Params params, Continuation cont);

    Object updateMarker(MarkerUpdate.Params params, Continuation cont);

    Object fetchByShareId(String shareId, Continuation cont);

    Object submitPasswordChange(ChangePasswordDTO data, Continuation cont);

    Object setPrimaryCity(SetPrimaryCityParams params, Continuation cont);

    Object acceptMemberInvitation(AcceptMemberInvitationParams params, Continuation cont);

    Object query(QueryParams params, Continuation cont);

    Object fetchUser(UserParams params, Continuation cont);

    Object fetchUserDetails(UserParams params, Continuation cont);

    Object fetchEntries(Continuation cont);

    Object requestPromotion(PromotionRequest payload, Continuation cont);

    Object createMarker(MarkerCreate.Params params, Continuation cont);

}
