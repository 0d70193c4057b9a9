/*
 * Declares the contract for supplying dependencies to already-created objects of many kinds:
 * activities, fragments, dialogs, bottom sheets, custom views, view holders, the
 * CitiesApplication, PushNotificationService and ImageUploadWorker. Every method takes exactly one
 * object and returns void, so any effect can only show through the passed object or other state,
 * never a return value. No method name is overloaded, so each call binds at compile time to the
 * one method whose name is written, and the declared parameter type alone decides which objects
 * compile against it. Several types share a simple name across packages and are written fully
 * qualified to keep them apart. Nothing in the interface fixes an order of calls or groups related
 * methods.
 */
package app.injection2;

import app.birthdate.BirthDateFragment;
import app.birthdate.InterestsFragment;
import app.birthdate.SearchFragment2;

import app.feature.emptystate.TimePickerFragment;

import scan.ui.NfcDisabledFragment;
import scan.ui.ScanFragment;

import app.share.SelectProfileFragment;

import home.HomeFragment;

import app.password.VerificationCodeFragment;
import app.auth.signin.ChangeAuthenticationFragment;

import app.password.PasswordFragment;

import widgets.WidgetFragment;

import app.brisatec.HistoryFragment;

import app.onboarding.TermsFragment;
import app.onboarding.LoadingFragment;
import app.onboarding.EidFragment;

import app.bonusworld.ui.BonusWorldHomeFragment;
import app.bonusworld.ui.FilteringExplanationFragment;

import maps.MapFilterBottomSheet;

import ads.AdFragment;

import notification.settings.NotificationSettingsFragment;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder;
import com.evtevan.cities.core.ui.screens.WebViewActivity;
import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity;
import com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity;
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailActivity;
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens.CouponListActivity;
import com.evtevan.cities.features.bonus_world._features.filtering.ui.screens.WelbeTorFilteringActivity;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.AddNfcActivity;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.PageSelectionFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity;
import com.evtevan.cities.features.bonus_world._features.scan.ui.views.ScanOverlay;
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity;
import com.evtevan.cities.features.images.ImageUploadWorker;
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity;
import com.evtevan.cities.features.map.ui.screens.ShowLocationActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorStreetSearchActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageWebViewActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.CreateReportActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity;
import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.screens.CertificatesMissingActivity;
import com.evtevan.v2.core.ui.screens.MaintenanceActivity;
import com.evtevan.v2.core.ui.screens.NoInternetActivity;
import com.evtevan.v2.core.ui.screens.PhotoEditorActivity;
import com.evtevan.v2.core.ui.screens.UpdateRequiredActivity;
import com.evtevan.v2.core.ui.views.CheckBox;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.DonutChartView;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.EditText;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.PostTextView;
import com.evtevan.v2.core.ui.views.ProgressBar;
import com.evtevan.v2.core.ui.views.RadioButton;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.SubsamplingScaleImageView;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.Switch;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.button.Chip;
import com.evtevan.v2.core.ui.views.button.LottieButton;
import com.evtevan.v2.core.ui.views.button.TextButton;
import com.evtevan.v2.core.ui.views.circularList.CircularListView;
import com.evtevan.v2.core.ui.views.connect.ConnectButton;
import com.evtevan.v2.core.ui.views.floating.FloatingLinearLayout;
import com.evtevan.v2.core.ui.views.floating.FloatingProgressBar;
import com.evtevan.v2.core.ui.views.floating.FloatingTextView;
import com.evtevan.v2.core.ui.views.image.PhotoCollectionView;
import com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedRecyclerView;
import com.evtevan.v2.core.ui.views.search.SearchInputView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity;
import com.evtevan.v2.features.article.ui.screens.ArticleListActivity;
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity;
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity;
import com.evtevan.v2.features.eid.ui.screens.EIDActivity;
import com.evtevan.v2.features.eid.ui.screens.EIDUserActivity;
import com.evtevan.v2.features.eid.ui.views.EIDWebView;
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity;
import com.evtevan.v2.features.events.ui.screens.EventListActivity;
import com.evtevan.v2.features.events.ui.views.EventHeaderView;
import com.evtevan.v2.features.feed.ui.screens.DuplicateExternalNewsListActivity;
import com.evtevan.v2.features.feed.ui.screens.ExternalNewsListActivity;
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity;
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity;
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity;
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity;
import com.evtevan.v2.features.feed.ui.screens.PostListActivity;
import com.evtevan.v2.features.feed.ui.screens.PostMenuDialogFragment;
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity;
import com.evtevan.v2.features.invite_friend.InviteFriendsActivity;
import com.evtevan.v2.features.map.ui.screens.MapActivity;
import com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity;
import com.evtevan.v2.features.notice_board.ui.screens.NoticeListActivity;
import com.evtevan.v2.features.notice_board.ui.screens.OfficialNoticeDetailActivity;
import com.evtevan.v2.features.notifications.PushNotificationService;
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity;
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2;
import com.evtevan.v2.features.page._features.about.ui.screens.PageAboutActivity;
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity;
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotosActivity;
import com.evtevan.v2.features.page._features.relations.ui.screens.PageRelationsActivity;
import com.evtevan.v2.features.page.ui.screens.AllPagesActivity;
import com.evtevan.v2.features.page.ui.screens.CategoryFilteredPagesActivity;
import com.evtevan.v2.features.page.ui.screens.FilesListActivity;
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2;
import com.evtevan.v2.features.search.ui.screens.SearchActivity;
import com.evtevan.v2.features.startup.ui.screens.LoginActivity;
import com.evtevan.v2.features.startup.ui.screens.StartActivity;
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity;
import com.evtevan.v2.features.startup.ui.screens.reset.ResetPasswordActivity;
import com.evtevan.v2.features.tos.ui.screens.TOSActivity;
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity;
import com.evtevan.v2.features.user.ui.screens.MyConnectionsActivity;
import com.evtevan.v2.features.user.ui.screens.SupportActivity;
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity;
import com.evtevan.v2.main.ui.screens.MainActivity;

/**
 * Parameter names loosely follow the kind of object (target, screen, view, holder), but method
 * names often differ from the class name, so locate the right method by its parameter type rather
 * than its name.
 */
public interface ScreenInjector {
    /**
     * PlayServicesDialogFragment is written fully qualified instead of imported, as are many
     * fragments and dialogs below; a qualified name changes nothing about the contract, it only
     * fixes which package the type comes from.
     */
    void injectPlayServicesDialogFragment(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.PlayServicesDialogFragment screen);

    void injectEventList(EventListActivity target);

    void injectNfcDisabledFragment(NfcDisabledFragment screen);

    /**
     * The method name says BonusWorldFiltering while the parameter is WelbeTorFilteringActivity;
     * the type, not the name, decides what a caller may pass.
     */
    void injectBonusWorldFiltering(WelbeTorFilteringActivity target);

    void injectLoadingFragment(LoadingFragment screen);

    /**
     * DotView is the imported custom view from com.evtevan.v2.core.ui.views; views have their own
     * methods here alongside screens, each bound to one exact view class.
     */
    void injectDotView(DotView view);

    void injectVerificationCodeFragment(VerificationCodeFragment screen);

    void injectFloatingTextView(FloatingTextView view);

    void injectExternalNewsList(ExternalNewsListActivity target);

    void injectCategoryFilteredPages(CategoryFilteredPagesActivity target);

    void injectFilesList(FilesListActivity target);

    void injectRegister(RegisterActivity target);

    void injectPageAbout(PageAboutActivity target);

    /**
     * MyCityFragment is a separate type from MyCityCitiesActivity, which goes through
     * injectMyCityCities, so neither method accepts the other's objects.
     */
    void injectMyCityFragment(com.evtevan.v2.features.my_city.ui.screens.MyCityFragment screen);

    void injectShowLocation(ShowLocationActivity target);

    /**
     * CouponDetailFragment differs from the imported CouponDetailActivity taken by
     * injectCouponDetail; a coupon screen made of both types needs each passed to its own method.
     */
    void injectCouponDetailFragment(com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailFragment screen);

    /**
     * HistoryFragment comes from app.brisatec and is not BonusCardHistoryFragment, which has its
     * own method further down.
     */
    void injectHistoryFragment(HistoryFragment screen);

    /**
     * LinearLayout here is the imported com.evtevan.v2.core.ui.views type, not
     * android.widget.LinearLayout. A plain framework LinearLayout does not fit this parameter.
     */
    void injectLinearLayout(LinearLayout view);

    /**
     * ScanSuccessDialogFragment and ScanSuccessDialogFragment2 sit in the same package but are two
     * types, each with its own method.
     */
    void injectScanSuccessDialogFragment(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment screen);

    void injectGarbageSettingDialogFragment(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageSettingDialogFragment screen);

    void injectWasteTimeFragment(com.evtevan.v2.features.dorvara.ui.screens.WasteTimeFragment screen);

    void injectGarbagePlansFragment(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbagePlansFragment screen);

    /**
     * The application object is declared among screen-level methods; the interface itself says
     * nothing about how often or when each method may be called.
     */
    void injectCitiesApplication(CitiesApplication target);

    void injectTosFragment(com.evtevan.v2.features.tos.ui.screens.TosFragment screen);

    void injectReportDetail(ReportDetailActivity target);

    /**
     * injectMain drops the Activity suffix of MainActivity, as do injectEventList, injectRegister,
     * injectSearch and others; the parameter type is what identifies the target.
     */
    void injectMain(MainActivity target);

    /**
     * app.brisatec.BonusCardsFragment is distinct from app.bonusworld.ui.ActiveBonusCardsFragment,
     * which has its own method.
     */
    void injectBonusCardsFragment(app.brisatec.BonusCardsFragment screen);

    /**
     * RoundedRecyclerView is one of four rounded layout types, each with its own method:
     * RoundedConstraintLayout, RoundedFrameLayout and RoundedLinearLayout also appear below.
     */
    void injectRoundedRecyclerView(RoundedRecyclerView view);

    /**
     * View holders take a holder parameter; AbstractThemedImageLoaderViewHolder has its own
     * method, and since calls bind by written name, an object passed there is seen only through
     * that abstract type.
     */
    void injectExpandableThemeViewHolder(ExpandableThemeViewHolder holder);

    void injectDonutChartView(DonutChartView view);

    void injectSortDialogFragment(com.evtevan.v2.features.notice_board.ui.screens.SortDialogFragment screen);

    void injectUpdateRequired(UpdateRequiredActivity target);

    /**
     * LanguageSelectFragment is referenced from app.language.picker without an import, so it is
     * unaffected by any import changes at the top of the file.
     */
    void injectLanguageSelectFragment(app.language.picker.LanguageSelectFragment screen);

    void injectHomeFragment(HomeFragment screen);

    void injectWidgetFragment(WidgetFragment screen);

    /**
     * injectEid takes EIDActivity; EIDUserActivity, EIDFragment, app.onboarding.EidFragment and
     * EIDWebView are each different types with their own methods.
     */
    void injectEid(EIDActivity target);

    /**
     * The parameter name screen is reused here and for app.entity.VisitStats; parameter names have
     * no effect on callers, only the declared type does.
     */
    void injectRequestPathBuilder(requests.RequestPathBuilder screen);

    void injectFilteringExplanationFragment(FilteringExplanationFragment screen);

    void injectNfcSelectFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment screen);

    void injectInterestsFragment(InterestsFragment screen);

    void injectSearch(SearchActivity target);

    void injectNotificationTimeFragment(com.evtevan.v2.features.dorvara.ui.screens.NotificationTimeFragment screen);

    void injectPostContent(PostContentActivity target);

    void injectResetPassword(ResetPasswordActivity target);

    void injectCityDetail(CityDetailActivity target);

    /**
     * CityInfoActivity comes from the single-segment package citysettings and is not
     * CityDetailActivity, which injectCityDetail takes.
     */
    void injectCityInfo(citysettings.CityInfoActivity target);

    void injectTermsFragment(TermsFragment screen);

    void injectPostTextView(PostTextView view);

    void injectBonusWorldHomeFragment(BonusWorldHomeFragment screen);

    void injectConnectButton(ConnectButton view);

    /**
     * The name says MyBonusWorldConfiguration while the type is MyWelbeTorConfigurationActivity;
     * search by the type when tracing callers.
     */
    void injectMyBonusWorldConfiguration(MyWelbeTorConfigurationActivity target);

    void injectBottomButton(BottomButton view);

    void injectEidWebView(EIDWebView view);

    void injectMaintenance(MaintenanceActivity target);

    /**
     * BonusCardDetailFragment is separate from SeldeNexDetailActivity, which injectBonusCardDetail
     * takes, and from BonusCardHistoryFragment in the same package.
     */
    void injectBonusCardDetailFragment(com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.BonusCardDetailFragment screen);

    void injectGarbageReminderFragment(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageReminderFragment screen);

    /**
     * The garbage calendar screens are named GarbageCalendar here while the types are
     * EvneNorStreetSearchActivity, EvneNorActivity and EvneNorSubscriptionActivity.
     */
    void injectGarbageCalendarStreetSearch(EvneNorStreetSearchActivity target);

    void injectPhoneNumberView(PhoneNumberView view);

    void injectRadioButton(RadioButton view);

    void injectCouponList(CouponListActivity target);

    void injectSubsamplingScaleImageView(SubsamplingScaleImageView view);

    /**
     * ProgressBar is the imported com.evtevan.v2.core.ui.views type, so an
     * android.widget.ProgressBar reference does not fit; FloatingProgressBar has its own method.
     */
    void injectProgressBar(ProgressBar bar);

    /**
     * injectBonusCardList takes SeldeNexListActivity; the name and the type do not match.
     */
    void injectBonusCardList(SeldeNexListActivity target);

    void injectWasteAreaBottomSheet(com.evtevan.v2.features.dorvara.ui.screens.WasteAreaBottomSheet screen);

    void injectWebView(WebViewActivity target);

    /**
     * NotificationSettingsFragment here is the imported notification.settings class;
     * NotificationSettingsFragment2 is a separate com.evtevan.v2 type with its own method.
     */
    void injectNotificationSettingsFragment(NotificationSettingsFragment screen);

    void injectChangeAuthenticationFragment(ChangeAuthenticationFragment screen);

    /**
     * PushNotificationService and ImageUploadWorker are not UI types, so this contract also covers
     * non-screen objects.
     */
    void injectPushNotificationService(PushNotificationService service);

    void injectSelectProfileFragment(SelectProfileFragment screen);

    void injectAdFragment(AdFragment screen);

    /**
     * DuplicateExternalNewsListActivity and ExternalNewsListActivity are two types with separate
     * methods; neither method accepts the other's objects.
     */
    void injectDuplicateExternalNewsList(DuplicateExternalNewsListActivity target);

    void injectEventFilterDialog(com.evtevan.v2.features.events.ui.screens.EventFilterDialog screen);

    void injectReportList(ReportListActivity target);

    void injectSelectLocation(SelectLocationActivity target);

    void injectPhotos(PhotosActivity target);

    /**
     * BirthDatePickerFragment in the user feature is neither of the BirthDateFragment parameters.
     */
    void injectBirthDatePickerFragment(com.evtevan.v2.features.user.ui.screens.BirthDatePickerFragment screen);

    /**
     * ImageDetailActivity here is the imported com.evtevan.v2 class; the com.evtevan.cities class
     * with the same simple name goes through injectCitiesImageDetail.
     */
    void injectImageDetail(ImageDetailActivity target);

    void injectCheckBox(CheckBox view);

    void injectNotificationSettingsFragment2(com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment2 screen);

    void injectActiveBonusCardsFragment(app.bonusworld.ui.ActiveBonusCardsFragment screen);

    /**
     * Written in full because the simple name PasswordFragment in this file resolves to the
     * imported app.password.PasswordFragment. That is the type injectRegistrationPasswordFragment
     * takes, not this app.auth.signin one.
     */
    void injectPasswordFragment(app.auth.signin.PasswordFragment screen);

    void injectEventsFragment(com.evtevan.v2.features.events.ui.screens.EventsFragment screen);

    void injectMyAccount(MyAccountActivity target);

    void injectCouponListBottomSheet(app.bonusworld.ui.CouponListBottomSheet screen);

    void injectLikedPosts(LikedPostsActivity target);

    void injectSearchFragment2(SearchFragment2 screen);

    void injectGarbageAreaSearchFragment(com.evtevan.v2.features.dorvara.ui.screens.GarbageAreaSearchFragment screen);

    /**
     * TextView is the custom com.evtevan.v2.core.ui.views class, so an android.widget.TextView
     * reference does not compile here; the same holds for EditText, CheckBox, RadioButton, Switch
     * and Button.
     */
    void injectTextView(TextView view);

    void injectPhotoCollectionView(PhotoCollectionView view);

    void injectMediaFragment(media.MediaFragment screen);

    void injectNotificationCenterFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationCenterFragment screen);

    void injectFloatingProgressBar(FloatingProgressBar view);

    void injectFastScroller(FastScroller view);

    void injectMapFilterBottomSheet(MapFilterBottomSheet screen);

    void injectBirthDateFragment(BirthDateFragment screen);

    void injectScanSuccessDialogFragment2(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment2 screen);

    void injectSelectReportCategoryFragment(com.evtevan.cities.features.services._features.reporting.ui.screens.SelectReportCategoryFragment screen);

    void injectEventDetail(EventDetailActivity target);

    void injectEditText(EditText view);

    /**
     * StampViewHolder is a nested type of ui.stamp.StampAdapterItem and is named through its outer
     * class.
     */
    void injectStampViewHolder(ui.stamp.StampAdapterItem.StampViewHolder target);

    void injectGlobalBonusPointsFragment(app.binding.GlobalBonusPointsFragment screen);

    void injectNfcScanInstructionFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcScanInstructionFragment screen);

    void injectPhotoAlbum(PhotoAlbumActivity target);

    void injectOfficialNoticeDetail(OfficialNoticeDetailActivity target);

    /**
     * BaseImageView in app.ui.images and CitiesImageView are separate image view types, each with
     * its own method.
     */
    void injectBaseImageView(app.ui.images.BaseImageView target);

    void injectArticleList(ArticleListActivity target);

    void injectNotificationOptionsFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationOptionsFragment screen);

    void injectPhotoEditor(PhotoEditorActivity target);

    void injectMoreOptionsDialogFragment(com.evtevan.v2.features.page.ui.screens.MoreOptionsDialogFragment screen);

    void injectServicesFragment(services.ServicesFragment screen);

    /**
     * Button, BottomButton, TextButton, LottieButton, Chip and ConnectButton are each separate
     * types with their own methods.
     */
    void injectButton(Button view);

    void injectNfcConfigurationFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcConfigurationFragment screen);

    void injectPostMenuDialogFragment(PostMenuDialogFragment screen);

    void injectChangePasswordFragment(com.evtevan.v2.features.user.ui.screens.ChangePasswordFragment screen);

    void injectNameFragment(registration.NameFragment screen);

    void injectPageSelectionFragment(PageSelectionFragment screen);

    /**
     * ImageUploadWorker takes a worker parameter, one of the non-UI objects this contract accepts.
     */
    void injectImageUploadWorker(ImageUploadWorker worker);

    /**
     * The name says GarbageCalendar while the parameter is EvneNorActivity; DorvaRaActivity goes
     * through injectWasteManagement.
     */
    void injectGarbageCalendar(EvneNorActivity target);

    void injectThemedImageLoaderViewHolder(AbstractThemedImageLoaderViewHolder holder);

    void injectNoInternet(NoInternetActivity target);

    void injectTextButton(TextButton view);

    void injectAllPages(AllPagesActivity target);

    void injectPostList(PostListActivity target);

    /**
     * injectMyConnections and injectMyConnectionsActivity declare the same parameter type, so
     * every implementation must provide both, and a caller can pass a MyConnectionsActivity to
     * either.
     */
    void injectMyConnections(MyConnectionsActivity target);

    void injectMyConnectionsActivity(MyConnectionsActivity target);

    void injectNfcStampCountFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampCountFragment screen);

    /**
     * registration.SignInFragment is a different type from app.onboarding.SignInFragment, which
     * injectSignInFragment takes.
     */
    void injectRegistrationSignInFragment(registration.SignInFragment screen);

    void injectRoundedConstraintLayout(RoundedConstraintLayout view);

    void injectPublishChannelsFragment(com.evtevan.v2.features.feed.ui.screens.PublishChannelsFragment screen);

    void injectCouponDetail(CouponDetailActivity target);

    void injectScan(ScanActivity target);

    void injectHomeFeedFragment(home.HomeFeedFragment screen);

    void injectBonusNfcFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.BonusNfcFragment screen);

    /**
     * VisitStats from app.entity is passed under the parameter name screen, like the fragment
     * methods around it.
     */
    void injectVisitStats(app.entity.VisitStats screen);

    void injectEIDFragment(com.evtevan.v2.features.eid.ui.screens.EIDFragment screen);

    void injectMyCityCities(MyCityCitiesActivity target);

    void injectSignInFragment(app.onboarding.SignInFragment screen);

    /**
     * TimePickerFragment is imported from app.feature.emptystate, the same package as the
     * EmptyStateFragment taken by injectEmptyStateFragment.
     */
    void injectTimePickerFragment(TimePickerFragment screen);

    void injectChip(Chip view);

    void injectEventHeaderView(EventHeaderView view);

    void injectCertificatesMissing(CertificatesMissingActivity target);

    void injectInviteFriends(InviteFriendsActivity target);

    void injectStart(StartActivity target);

    void injectLogin(LoginActivity target);

    /**
     * notification.settings.PageDetailFragment shares a package with the imported
     * NotificationSettingsFragment but has its own method.
     */
    void injectNotificationSettingsPageDetailFragment(notification.settings.PageDetailFragment screen);

    void injectOptionsBottomSheetFragment(com.evtevan.v2.features.user.ui.screens.OptionsBottomSheetFragment screen);

    void injectBonusCardDetail(SeldeNexDetailActivity target);

    void injectSchedulePostFragment(com.evtevan.v2.features.feed.ui.screens.SchedulePostFragment screen);

    void injectBonusCardHistoryFragment(com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.BonusCardHistoryFragment screen);

    void injectCreateReport(CreateReportActivity target);

    /**
     * The parameter is the same app.birthdate.BirthDateFragment class that injectBirthDateFragment
     * takes through its import, so both methods accept the same objects.
     */
    void injectRegistrationBirthDateFragment(app.birthdate.BirthDateFragment screen);

    /**
     * The com.evtevan.cities ImageDetailActivity is written out because the simple name already
     * resolves to the imported com.evtevan.v2 class.
     */
    void injectCitiesImageDetail(com.evtevan.cities.features.images.ui.screens.ImageDetailActivity target);

    void injectImagePickerFragment(imagepicker.ImagePickerFragment screen);

    void injectToolbar(Toolbar view);

    void injectSelectSubImage(SelectSubImageActivity target);

    /**
     * ConstraintLayout is the custom com.evtevan.v2.core.ui.views type, not the androidx one, and
     * is distinct from RoundedConstraintLayout.
     */
    void injectConstraintLayout(ConstraintLayout view);

    void injectGarbageTypesFragment(com.evtevan.v2.features.dorvara.ui.screens.GarbageTypesFragment screen);

    /**
     * app.birthdate.SearchFragment is a different class from the search-feature SearchFragment of
     * injectSearchFragment. It is also different from the imported SearchFragment2, so each of the
     * three has its own method.
     */
    void injectProfileSearchFragment(app.birthdate.SearchFragment screen);

    void injectUserFragment(com.evtevan.v2.features.user.ui.screens.UserFragment screen);

    void injectEIDUser(EIDUserActivity target);

    void injectRoundedFrameLayout(RoundedFrameLayout view);

    void injectCircularListView(CircularListView view);

    void injectNoticeList(NoticeListActivity target);

    /**
     * emptystate.EmptyStateDialogFragment comes from a package separate from
     * app.feature.emptystate, where EmptyStateFragment lives.
     */
    void injectEmptyStateDialogFragment(emptystate.EmptyStateDialogFragment screen);

    void injectEmptyStateFragment(app.feature.emptystate.EmptyStateFragment screen);

    void injectCalendarConfigurationSheet(com.evtevan.v2.features.dorvara.ui.screens.CalendarConfigurationSheet screen);

    void injectScanOverlay(ScanOverlay view);

    void injectShortcutBottomSheet(app.client.ShortcutBottomSheet screen);

    void injectNfcScanFragment(scan.ui.NfcScanFragment screen);

    void injectTos(TOSActivity target);

    void injectPostDetail(PostDetailActivity target);

    void injectGarbageWebView(GarbageWebViewActivity target);

    void injectShareDialogFragment(app.share.ShareDialogFragment screen);

    void injectCitiesImageView(CitiesImageView image);

    /**
     * OpeningHoursFragment is taken from the single-segment package injection, not from
     * app.injection2.
     */
    void injectOpeningHoursFragment(injection.OpeningHoursFragment screen);

    void injectOnboarding(OnboardingActivityV2 target);

    void injectFilteredPosts(FilteredPostsActivity target);

    void injectSwitch(Switch view);

    void injectPostCategoryDialogFragment(com.evtevan.v2.features.feed.ui.screens.PostCategoryDialogFragment screen);

    void injectLottieButton(LottieButton view);

    /**
     * CityFeedFragment, app.feed.ui.FeedFragment and home.HomeFeedFragment are three separate
     * types with three methods.
     */
    void injectCityFeedFragment(app.fragments.CityFeedFragment screen);

    void injectAcronymView(AcronymView view);

    void injectCountryPickerFragment(app.countrypicker.CountryPickerFragment screen);

    void injectSearchView(SearchView view);

    void injectAddNfcFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.AddNfcFragment screen);

    void injectPageDetail(PageDetailActivityV2 target);

    void injectScanResultDialogFragment(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanResultDialogFragment screen);

    void injectNotificationListFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationListFragment screen);

    void injectChangeNameFragment(com.evtevan.v2.features.user.ui.screens.ChangeNameFragment screen);

    void injectNotificationCenter(NotificationCenterActivity target);

    void injectPageRelations(PageRelationsActivity target);

    void injectSearchFragment(com.evtevan.v2.features.search.ui.screens.SearchFragment screen);

    void injectContactList(ContactListActivity target);

    /**
     * app.events.screen.EventsFragment is not the events-feature EventsFragment taken by
     * injectEventsFragment. Only the method names keep them apart, so renaming either method must
     * keep the names distinct.
     */
    void injectCalendarEventsFragment(app.events.screen.EventsFragment screen);

    /**
     * The onboarding EidFragment is imported, while the eid feature's EIDFragment is written fully
     * qualified for injectEIDFragment.
     */
    void injectOnboardingEidFragment(EidFragment screen);

    void injectAddNfc(AddNfcActivity target);

    void injectScanFragment(ScanFragment screen);

    void injectContainerFragment(containers.ContainerFragment screen);

    void injectGarbageCalendarSubscription(EvneNorSubscriptionActivity target);

    void injectWasteManagement(DorvaRaActivity target);

    /**
     * injectSupport and injectSupportActivity both take SupportActivity, so an implementation must
     * provide both and either accepts the same objects.
     */
    void injectSupport(SupportActivity target);

    void injectSupportActivity(SupportActivity target);

    void injectNfc(NfcActivity target);

    void injectPromotionDetailFragment(app.promotion2.PromotionDetailFragment screen);

    void injectSegmentedControlView(SegmentedControlView view);

    void injectRoundedLinearLayout(RoundedLinearLayout view);

    /**
     * ProceedFragment is the only type here from com.evtevan.cities.core.ui.screens, and it is
     * written fully qualified.
     */
    void injectProceedFragment(com.evtevan.cities.core.ui.screens.ProceedFragment screen);

    void injectWallet(WalletActivity target);

    void injectArticleDetail(ArticleDetailActivity target);

    /**
     * SelectProfileDialog takes a dialog parameter and is a separate type from the imported
     * SelectProfileFragment.
     */
    void injectSelectProfileDialog(app.ui.profileselect.SelectProfileDialog dialog);

    void injectSwipeRefreshLayout(SwipeRefreshLayout view);

    void injectScanHintFragment(scan.ui.ScanHintFragment screen);

    void injectFeedFragment(app.feed.ui.FeedFragment screen);

    /**
     * PasswordFragment here is app.password.PasswordFragment through the import, not
     * app.auth.signin.PasswordFragment. Switching that import to the app.auth.signin package would point this
     * method at the other class without any change to this line.
     */
    void injectRegistrationPasswordFragment(PasswordFragment screen);

    void injectContactDetailFragment(com.evtevan.v2.features.contacts.ui.screens.ContactDetailFragment screen);

    /**
     * CalendarSubscriptionBottomSheet is distinct from EvneNorSubscriptionActivity, which
     * injectGarbageCalendarSubscription takes.
     */
    void injectCalendarSubscriptionBottomSheet(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.CalendarSubscriptionBottomSheet screen);

    void injectFloatingLinearLayout(FloatingLinearLayout view);

    void injectSearchInputView(SearchInputView view);

    /**
     * EnterCodeDialogFragment shares the scan screens package with the other scan dialogs, each
     * taken by its own method.
     */
    void injectEnterCodeDialogFragment(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.EnterCodeDialogFragment screen);

    /**
     * injectMap takes MapActivity; ShowLocationActivity and MapFilterBottomSheet have separate
     * methods.
     */
    void injectMap(MapActivity target);
}
