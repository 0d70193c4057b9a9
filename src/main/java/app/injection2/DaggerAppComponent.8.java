package app.injection2;

import account.AccountSearchFragment;
import app.birthdate.BirthDateFragment;
import account.SettingsPageFragment;

import agenda.EventListFragment;

import app.auth.signin.ChangeAuthenticationFragment;
import app.auth.signin.PasswordFragment;
import auth.SignInFragment;
import app.auth.signin.VerificationFragment;

import app.fragments.SelteNoFragment;

import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;
import com.evtevan.cities.core.ui.screens.ProceedFragment;
import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailFragment;
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailActivity;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.AddNfcActivity;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.BonusNfcFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcConfigurationFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcScanInstructionFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcScanTutorialFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampCountFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.PageSelectionFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.EnterCodeDialogFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanExplanationFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.views.ScanOverlay;
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity;
import com.evtevan.cities.features.images.ImageUploadWorker;
import com.evtevan.cities.features.images.ui.screens.ImageDetailActivity;
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageAreaFragment;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageWebViewActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.CreateReportActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectReportCategoryFragment;
import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.screens.CertificatesMissingActivity;
import com.evtevan.v2.core.ui.screens.NoInternetActivity;
import com.evtevan.v2.core.ui.screens.PhotoEditorActivity;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.EditText;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.Switch;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.button.Chip;
import com.evtevan.v2.core.ui.views.button.LottieButton;
import com.evtevan.v2.core.ui.views.button.TextButton;
import com.evtevan.v2.core.ui.views.circularList.CircularListView;
import com.evtevan.v2.core.ui.views.floating.FloatingLinearLayout;
import com.evtevan.v2.core.ui.views.floating.FloatingProgressBar;
import com.evtevan.v2.core.ui.views.image.PhotoCollectionView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import com.evtevan.v2.core.ui.views.search.SearchInputView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity;
import com.evtevan.v2.features.article.ui.screens.ArticleListActivity;
import com.evtevan.v2.features.contacts.ui.screens.ContactDetailFragment;
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity;
import com.evtevan.v2.features.eid.ui.screens.EIDFragment;
import com.evtevan.v2.features.eid.ui.screens.EIDUserActivity;
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity;
import com.evtevan.v2.features.events.ui.screens.EventsFragment;
import com.evtevan.v2.features.events.ui.views.EventHeaderView;
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity;
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity;
import com.evtevan.v2.features.feed.ui.screens.PostCategoryDialogFragment;
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity;
import com.evtevan.v2.features.feed.ui.screens.PostListActivity;
import com.evtevan.v2.features.feed.ui.screens.PostMenuDialogFragment;
import com.evtevan.v2.features.feed.ui.screens.PublishChannelsFragment;
import com.evtevan.v2.features.feed.ui.screens.SchedulePostFragment;
import com.evtevan.v2.features.invite_friend.InviteFriendsActivity;
import com.evtevan.v2.features.map.ui.screens.MapActivity;
import com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity;
import com.evtevan.v2.features.notice_board.ui.screens.NoticeListActivity;
import com.evtevan.v2.features.notice_board.ui.screens.OfficialNoticeDetailActivity;
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity;
import com.evtevan.v2.features.notifications.ui.screens.NotificationGenericFragment;
import com.evtevan.v2.features.notifications.ui.screens.NotificationPreferencesFragment;
import com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment;
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2;
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity;
import com.evtevan.v2.features.page._features.relations.ui.screens.PageRelationsActivity;
import com.evtevan.v2.features.page.ui.screens.AllPagesActivity;
import com.evtevan.v2.features.page.ui.screens.MoreOptionsDialogFragment;
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2;
import com.evtevan.v2.features.search.ui.screens.SearchFragment;
import com.evtevan.v2.features.startup.ui.screens.LoginActivity;
import com.evtevan.v2.features.startup.ui.screens.StartActivity;
import com.evtevan.v2.features.tos.ui.screens.TOSActivity;
import com.evtevan.v2.features.user.ui.screens.ChangeNameFragment;
import com.evtevan.v2.features.user.ui.screens.ChangePasswordFragment;
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity;
import com.evtevan.v2.features.user.ui.screens.MyConnectionsActivity;
import com.evtevan.v2.features.user.ui.screens.OptionsBottomSheetFragment;
import com.evtevan.v2.features.user.ui.screens.SupportActivity;
import com.evtevan.v2.features.user.ui.screens.UserFragment;
import com.evtevan.v2.features.dorvara.ui.screens.CalendarConfigurationSheet;
import com.evtevan.v2.features.dorvara.ui.screens.GarbageAreaSearchFragment;
import com.evtevan.v2.features.dorvara.ui.screens.GarbageTypesFragment;
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity;

import common.EmptyContentFragment;
import app.feature.emptystate.EmptyStateFragment;
import app.feature.emptystate.TimePickerFragment;

import app.countrypicker.CountryPickerFragment;

import app.welbetor.ui.CouponListBottomSheet;

import details.DetailFragment;

import app.loading.dialog.LoadingDialogFragment;

import editor.EditorFragment;

import di.factory.ClockModule;
import di.factory.NetworkModule;

import gallery.GalleryFragment;

import app.feed.ui.FeedFragment;

import app.ui.images.BaseImageView;

import app.password.LoginFragment;

import media.MediaFragment;

import menu.MenuFragment;

import di.modules.AnalyticsModule;
import di.modules.ApplicationHolder;
import di.modules.RepositoryModule;

import onboarding.EidIntroFragment;
import onboarding.SignInDialogFragment;

import pickers.PickerFragment;

import lanrorix.PostCreatedFragment;

import app.belnonia.BelnoNiaFragment;

import app.ui.profileselect.SelectProfileDialog;

import providers.InstanceProvider;

import scan.ui.NfcScanFragment;
import scan.ui.ScanFragment;
import scan.ui.ScanHintFragment;

import services.ServicesFragment;

import app.share.ShareDialogFragment;

import app.client.ShortcutBottomSheet;

import ui.stamp.StampAdapterItem;

// Component implementation: each override hands its target on to the matching member injector.
public abstract class DaggerAppComponent {

  /**
   * This is the AppComponent implementation. Every public inject method is void and takes one
   * exact screen, view, worker or holder type. It acts only on the target passed in and delegates
   * to a private helper whose name does not always follow the override name.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * None of these 57 providers is final or given a value here, so each starts as null. Whatever
     * assigns them has to run before any inject helper uses them, which is why initialize is
     * called from the constructor before the instance is handed to anyone.
     */
    private InstanceProvider firstProvider;
    private InstanceProvider secondProvider;
    private InstanceProvider thirdProvider;
    private InstanceProvider fourthProvider;
    private InstanceProvider fifthProvider;
    private InstanceProvider sixthProvider;
    private InstanceProvider seventhProvider;
    private InstanceProvider eighthProvider;
    private InstanceProvider ninthProvider;
    private InstanceProvider tenthProvider;
    private InstanceProvider eleventhProvider;
    private InstanceProvider twelfthProvider;
    private InstanceProvider thirteenthProvider;
    private InstanceProvider fourteenthProvider;
    private InstanceProvider fifteenthProvider;
    private InstanceProvider sixteenthProvider;
    private InstanceProvider seventeenthProvider;
    private InstanceProvider eighteenthProvider;
    private InstanceProvider nineteenthProvider;
    private InstanceProvider twentiethProvider;
    private InstanceProvider twentyFirstProvider;
    private InstanceProvider twentySecondProvider;
    private InstanceProvider twentyThirdProvider;
    private InstanceProvider twentyFourthProvider;
    private InstanceProvider twentyFifthProvider;
    private InstanceProvider twentySixthProvider;
    private InstanceProvider twentySeventhProvider;
    private InstanceProvider twentyEighthProvider;
    private InstanceProvider twentyNinthProvider;
    private InstanceProvider thirtiethProvider;
    private InstanceProvider thirtyFirstProvider;
    private InstanceProvider thirtySecondProvider;
    private InstanceProvider thirtyThirdProvider;
    private InstanceProvider thirtyFourthProvider;
    private InstanceProvider thirtyFifthProvider;
    private InstanceProvider thirtySixthProvider;
    private InstanceProvider thirtySeventhProvider;
    private InstanceProvider thirtyEighthProvider;
    private InstanceProvider thirtyNinthProvider;
    private InstanceProvider fortiethProvider;
    private InstanceProvider fortyFirstProvider;
    private InstanceProvider fortySecondProvider;
    private InstanceProvider fortyThirdProvider;
    private InstanceProvider fortyFourthProvider;
    private InstanceProvider fortyFifthProvider;
    private InstanceProvider fortySixthProvider;
    private InstanceProvider fortySeventhProvider;
    private InstanceProvider fortyEighthProvider;
    private InstanceProvider fortyNinthProvider;
    private InstanceProvider fiftiethProvider;
    private InstanceProvider fiftyFirstProvider;
    private InstanceProvider fiftySecondProvider;
    private InstanceProvider fiftyThirdProvider;
    private InstanceProvider fiftyFourthProvider;
    private InstanceProvider fiftyFifthProvider;
    private InstanceProvider fiftySixthProvider;
    private InstanceProvider fiftySeventhProvider;
    /**
     * Always the same object as this. Field initializers run before the constructor body, so this
     * field is already set by the time initialize is called.
     */
    private final AppComponentImpl appComponentImpl = this;

    @Override
    public void injectEvents(EventsFragment target) {
      injectEventsScreen(target);
    }

    @Override
    public void injectMyAccount(MyAccountActivity target) {
      injectMyAccountActivity(target);
    }

    @Override
    public void injectCouponList(CouponListBottomSheet target) {
      injectCouponListBottomSheet(target);
    }

    @Override
    public void injectLikedPosts(LikedPostsActivity target) {
      injectLikedPostsActivity(target);
    }

    @Override
    public void injectSettingsPageScreen(SettingsPageFragment target) {
      // The names are reversed from most pairs here. The override carries the "Screen" suffix,
      // while the helper is the shorter injectSettingsPage.
      injectSettingsPage(target);
    }

    @Override
    public void injectGarbageAreaSearch(GarbageAreaSearchFragment target) {
      injectGarbageAreaSearchFragment(target);
    }

    @Override
    public void injectTextView(TextView target) {
      // TextView here is the app's own class from the v2 core views package, not the platform
      // widget. A variable typed as the platform TextView does not match this overload. The same
      // holds for EditText, Button, Switch, Toolbar, ConstraintLayout and SwipeRefreshLayout
      // below.
      injectTextView2(target);
    }

    @Override
    public void injectPhotoCollectionView(PhotoCollectionView target) {
      // The helper is injectPhotoCollection2. It has neither "View" nor the override's full name.
      injectPhotoCollection2(target);
    }

    @Override
    public void injectLoadingDialog(LoadingDialogFragment target) {
      injectLoadingDialogFragment(target);
    }

    @Override
    public void injectNotificationGeneric(NotificationGenericFragment target) {
      // The helper is injectNotificationScreen, singular. NotificationPreferencesFragment uses
      // injectNotificationsScreen and NotificationSettingsFragment uses
      // injectNotificationsFragment. These three names differ by a letter or a word and belong to
      // three different screens, so check the target type before editing one.
      injectNotificationScreen(target);
    }

    @Override
    public void injectFloatingProgressBar(FloatingProgressBar target) {
      // The helper is the shortened injectProgressBar. The target is the app's
      // FloatingProgressBar, not a platform progress bar.
      injectProgressBar(target);
    }

    @Override
    public void injectFastScroller(FastScroller target) {
      injectFastScroller2(target);
    }

    @Override
    public void injectBelnoNia(BelnoNiaFragment target) {
      injectBelnoNiaFragment(target);
    }

    @Override
    public void injectBirthDate(BirthDateFragment target) {
      injectBirthDateFragment(target);
    }

    @Override
    public void injectScanSuccess(ScanSuccessDialogFragment target) {
      injectScanSuccessDialog(target);
    }

    @Override
    public void injectSelectReportCategory(SelectReportCategoryFragment target) {
      // The helper is named after reporting, not after the category selection screen it receives.
      injectReportingScreen(target);
    }

    @Override
    public void injectEventDetail(EventDetailActivity target) {
      injectEventDetailActivity(target);
    }

    @Override
    public void injectEditText(EditText target) {
      injectEditText2(target);
    }

    @Override
    public void injectStampViewHolder(StampAdapterItem.StampViewHolder target) {
      // The target is the nested StampViewHolder of StampAdapterItem. The helper is named after
      // the outer class as injectAdapterItem, so a search for StampViewHolder alone will not find
      // it.
      injectAdapterItem(target);
    }

    @Override
    public void injectMenu(MenuFragment target) {
      injectMenuFragment(target);
    }

    @Override
    public void injectNfcScanInstruction(NfcScanInstructionFragment target) {
      injectNfcScanInstructionFragment(target);
    }

    @Override
    public void injectPhotoAlbum(PhotoAlbumActivity target) {
      injectPhotoAlbum2(target);
    }

    @Override
    public void injectOfficialNoticeDetail(OfficialNoticeDetailActivity target) {
      injectOfficialNoticeDetailActivity(target);
    }

    @Override
    public void injectBaseImageView(BaseImageView target) {
      injectBaseImageView2(target);
    }

    @Override
    public void injectArticleList(ArticleListActivity target) {
      injectArticleListActivity(target);
    }

    @Override
    public void injectNotificationPreferences(NotificationPreferencesFragment target) {
      // The helper is injectNotificationsScreen, plural. It is not the singular
      // injectNotificationScreen used for NotificationGenericFragment.
      injectNotificationsScreen(target);
    }

    @Override
    public void injectPhotoEditor(PhotoEditorActivity target) {
      injectPhotoEditor2(target);
    }

    @Override
    public void injectMoreOptions(MoreOptionsDialogFragment target) {
      // The helper is injectPageFragment, even though the target is MoreOptionsDialogFragment.
      // When tracing this override, search for the helper name, not for MoreOptions.
      injectPageFragment(target);
    }

    @Override
    public void injectServices(ServicesFragment target) {
      injectServicesFragment(target);
    }

    @Override
    public void injectButton(Button target) {
      injectButton2(target);
    }

    @Override
    public void injectNfcConfiguration(NfcConfigurationFragment target) {
      injectNfcConfigurationFragment(target);
    }

    @Override
    public void injectPostMenu(PostMenuDialogFragment target) {
      injectPostMenuDialogFragment(target);
    }

    @Override
    public void injectChangePassword(ChangePasswordFragment target) {
      injectChangePasswordFragment(target);
    }

    @Override
    public void injectChangeAuthentication(ChangeAuthenticationFragment target) {
      injectChangeAuthenticationFragment(target);
    }

    @Override
    public void injectPageSelection(PageSelectionFragment target) {
      injectPageSelectionFragment(target);
    }

    @Override
    public void injectImageUploadWorker(ImageUploadWorker target) {
      injectImageUploadWorker2(target);
    }

    @Override
    public void injectEvneNor(EvneNorActivity target) {
      injectEvneNorActivity(target);
    }

    @Override
    public void injectThemedImageLoaderViewHolder(AbstractThemedImageLoaderViewHolder target) {
      // The parameter is the abstract holder type. A caller whose argument is declared as a
      // subclass resolves to this override as long as AppComponent declares no narrower overload
      // for that subclass.
      injectImageLoaderViewHolder(target);
    }

    @Override
    public void injectNoInternet(NoInternetActivity target) {
      injectNoInternetActivity(target);
    }

    @Override
    public void injectTextButton(TextButton target) {
      injectTextButton2(target);
    }

    @Override
    public void injectAllPages(AllPagesActivity target) {
      injectAllPagesActivity(target);
    }

    @Override
    public void injectPostList(PostListActivity target) {
      injectPostListActivity(target);
    }

    @Override
    public void injectMyConnections(MyConnectionsActivity target) {
      injectMyConnectionsActivity(target);
    }

    @Override
    public void injectNfcStampCount(NfcStampCountFragment target) {
      injectNfcStampCountFragment(target);
    }

    @Override
    public void injectSignIn(SignInFragment target) {
      injectSignInFragment(target);
    }

    @Override
    public void injectRoundedConstraintLayout(RoundedConstraintLayout target) {
      // The helper is the generic injectRoundedLayout, but it receives only
      // RoundedConstraintLayout. The frame and linear variants go to injectRoundedFrameLayout2 and
      // injectRoundedLinearLayout2.
      injectRoundedLayout(target);
    }

    @Override
    public void injectPublishChannels(PublishChannelsFragment target) {
      injectPublishChannelsFragment(target);
    }

    @Override
    public void injectCouponDetail(CouponDetailActivity target) {
      injectCouponDetailActivity(target);
    }

    @Override
    public void injectScan(ScanActivity target) {
      // The override is injectScan, but the target is the activity. The fragment is served by
      // injectScanScreen.
      injectScanActivity(target);
    }

    @Override
    public void injectPostCreated(PostCreatedFragment target) {
      injectPostCreatedFragment(target);
    }

    @Override
    public void injectBonusNfc(BonusNfcFragment target) {
      injectBonusNfcFragment(target);
    }

    @Override
    public void injectDetail(DetailFragment target) {
      injectDetailFragment(target);
    }

    @Override
    public void injectEid(EIDFragment target) {
      injectEidScreen(target);
    }

    @Override
    public void injectMyCityCities(MyCityCitiesActivity target) {
      injectMyCityCitiesActivity(target);
    }

    @Override
    public void injectSignInDialog(SignInDialogFragment target) {
      injectSignInDialogFragment(target);
    }

    @Override
    public void injectTimePicker(TimePickerFragment target) {
      injectTimePickerFragment(target);
    }

    @Override
    public void injectChip(Chip target) {
      injectChip2(target);
    }

    @Override
    public void injectEventHeaderView(EventHeaderView target) {
      injectEventHeaderView2(target);
    }

    @Override
    public void injectCertificatesMissing(CertificatesMissingActivity target) {
      // The helper drops "Missing" from its name, so it is injectCertificatesActivity, not
      // injectCertificatesMissingActivity.
      injectCertificatesActivity(target);
    }

    @Override
    public void injectInviteFriends(InviteFriendsActivity target) {
      injectInviteFriendsActivity(target);
    }

    @Override
    public void injectStart(StartActivity target) {
      injectStartActivity(target);
    }

    @Override
    public void injectLogin(LoginActivity target) {
      injectLoginActivity(target);
    }

    @Override
    public void injectPicker(PickerFragment target) {
      // PickerFragment is handled here, apart from CountryPickerFragment and TimePickerFragment.
      // Each picker type has its own override.
      injectPickerFragment(target);
    }

    @Override
    public void injectOptionsBottomSheet(OptionsBottomSheetFragment target) {
      injectOptionsBottomSheetFragment(target);
    }

    @Override
    public void injectSeldeNexDetail(SeldeNexDetailActivity target) {
      injectSeldeNexDetailActivity(target);
    }

    @Override
    public void injectSchedulePost(SchedulePostFragment target) {
      injectSchedulePostFragment(target);
    }

    @Override
    public void injectSeldeNexDetailScreen(SeldeNexDetailFragment target) {
      // The override name injectSeldeNexDetailScreen is given to the fragment, while the activity
      // uses injectSeldeNexDetail.
      injectSeldeNexDetailFragment(target);
    }

    @Override
    public void injectCreateReport(CreateReportActivity target) {
      injectCreateReportActivity(target);
    }

    @Override
    public void injectVerification(VerificationFragment target) {
      injectVerificationFragment(target);
    }

    @Override
    public void injectImageDetail(ImageDetailActivity target) {
      injectImageDetailActivity(target);
    }

    @Override
    public void injectLoginScreen(LoginFragment target) {
      // The override name injectLoginScreen is given to LoginFragment, while LoginActivity uses
      // injectLogin. These two are easy to confuse when adding callers.
      injectLoginFragment(target);
    }

    @Override
    public void injectToolbar(Toolbar target) {
      injectToolbar2(target);
    }

    @Override
    public void injectSelectSubImage(SelectSubImageActivity target) {
      // The helper is the shortened injectSubImage, not injectSelectSubImageActivity.
      injectSubImage(target);
    }

    @Override
    public void injectConstraintLayout(ConstraintLayout target) {
      // The target is the app's ConstraintLayout, but the helper is named injectConstraintView.
      injectConstraintView(target);
    }

    @Override
    public void injectGarbageTypes(GarbageTypesFragment target) {
      injectGarbageTypesFragment(target);
    }

    @Override
    public void injectAccountSearch(AccountSearchFragment target) {
      injectAccountSearchFragment(target);
    }

    @Override
    public void injectUser(UserFragment target) {
      injectUserScreen(target);
    }

    @Override
    public void injectEidUser(EIDUserActivity target) {
      injectEidUserActivity(target);
    }

    @Override
    public void injectRoundedFrameLayout(RoundedFrameLayout target) {
      injectRoundedFrameLayout2(target);
    }

    @Override
    public void injectCircularListView(CircularListView target) {
      // The helper drops "View" and is injectCircularList.
      injectCircularList(target);
    }

    @Override
    public void injectNoticeList(NoticeListActivity target) {
      injectNoticeListActivity(target);
    }

    @Override
    public void injectEmptyContent(EmptyContentFragment target) {
      injectEmptyContentFragment(target);
    }

    @Override
    public void injectEmptyState(EmptyStateFragment target) {
      injectEmptyStateFragment(target);
    }

    @Override
    public void injectCalendarConfiguration(CalendarConfigurationSheet target) {
      injectCalendarConfigurationSheet(target);
    }

    @Override
    public void injectScanOverlay(ScanOverlay target) {
      injectScanOverlay2(target);
    }

    @Override
    public void injectShortcuts(ShortcutBottomSheet target) {
      injectShortcutBottomSheet(target);
    }

    @Override
    public void injectNfcScan(NfcScanFragment target) {
      injectNfcScanFragment(target);
    }

    @Override
    public void injectTos(TOSActivity target) {
      injectTosActivity(target);
    }

    @Override
    public void injectPostDetail(PostDetailActivity target) {
      injectPostDetailActivity(target);
    }

    @Override
    public void injectGarbageWebView(GarbageWebViewActivity target) {
      injectGarbageWebView2(target);
    }

    @Override
    public void injectShareDialog(ShareDialogFragment target) {
      injectShareDialogFragment(target);
    }

    @Override
    public void injectCitiesImageView(CitiesImageView target) {
      injectCitiesImageView2(target);
    }

    @Override
    public void injectMedia(MediaFragment target) {
      injectMediaFragment(target);
    }

    @Override
    public void injectOnboarding(OnboardingActivityV2 target) {
      // The target is OnboardingActivityV2, but the helper is named injectOnboardingActivity
      // without the version suffix.
      injectOnboardingActivity(target);
    }

    @Override
    public void injectFilteredPosts(FilteredPostsActivity target) {
      injectFilteredPostsActivity(target);
    }

    @Override
    public void injectSwitch(Switch target) {
      injectSwitch2(target);
    }

    @Override
    public void injectPostCategory(PostCategoryDialogFragment target) {
      injectPostCategoryDialogFragment(target);
    }

    @Override
    public void injectLottieButton(LottieButton target) {
      injectLottieButton2(target);
    }

    @Override
    public void injectSelteNo(SelteNoFragment target) {
      injectSelteNoFragment(target);
    }

    @Override
    public void injectAcronymView(AcronymView target) {
      injectAcronymView2(target);
    }

    @Override
    public void injectCountryPicker(CountryPickerFragment target) {
      // CountryPickerFragment has its own override and helper, separate from PickerFragment's
      // injectPicker, so changes to one do not reach the other.
      injectCountryPickerFragment(target);
    }

    @Override
    public void injectSearchView(SearchView target) {
      injectSearchView2(target);
    }

    @Override
    public void injectNfcScanTutorial(NfcScanTutorialFragment target) {
      injectNfcScanTutorialFragment(target);
    }

    @Override
    public void injectPageDetail(PageDetailActivityV2 target) {
      // The helper is injectPageDetail2. The "ActivityV2" suffix of the target class is not part
      // of it.
      injectPageDetail2(target);
    }

    @Override
    public void injectScanExplanation(ScanExplanationFragment target) {
      injectScanExplanationFragment(target);
    }

    @Override
    public void injectNotificationSettings(NotificationSettingsFragment target) {
      // The helper is injectNotificationsFragment, not injectNotificationsScreen, even though both
      // serve notification settings screens.
      injectNotificationsFragment(target);
    }

    @Override
    public void injectChangeName(ChangeNameFragment target) {
      injectChangeNameFragment(target);
    }

    @Override
    public void injectNotificationCenter(NotificationCenterActivity target) {
      injectNotificationCenterActivity(target);
    }

    @Override
    public void injectPageRelations(PageRelationsActivity target) {
      injectPageRelations2(target);
    }

    @Override
    public void injectSearch(SearchFragment target) {
      injectSearchScreen(target);
    }

    @Override
    public void injectContactList(ContactListActivity target) {
      injectContactListActivity(target);
    }

    @Override
    public void injectEventList(EventListFragment target) {
      injectEventListFragment(target);
    }

    @Override
    public void injectEidIntro(EidIntroFragment target) {
      injectEidIntroFragment(target);
    }

    @Override
    public void injectAddNfc(AddNfcActivity target) {
      injectAddNfcActivity(target);
    }

    @Override
    public void injectScanScreen(ScanFragment target) {
      // Here ScanFragment goes to injectScanFragment, while ScanActivity goes to
      // injectScanActivity. Both are reached from methods named injectScan and injectScanScreen,
      // so the override name alone does not tell which one is the activity.
      injectScanFragment(target);
    }

    @Override
    public void injectEditor(EditorFragment target) {
      injectEditorFragment(target);
    }

    @Override
    public void injectEvneNorSubscription(EvneNorSubscriptionActivity target) {
      // The helper is the bare injectSubscriptionActivity. The garbage calendar part of the
      // target's name is not in it.
      injectSubscriptionActivity(target);
    }

    @Override
    public void injectDorvaRa(DorvaRaActivity target) {
      injectDorvaRaActivity(target);
    }

    @Override
    public void injectSupport(SupportActivity target) {
      injectSupportActivity(target);
    }

    @Override
    public void injectNfc(NfcActivity target) {
      injectNfcActivity(target);
    }

    @Override
    public void injectGallery(GalleryFragment target) {
      injectGalleryFragment(target);
    }

    @Override
    public void injectSegmentedControlView(SegmentedControlView target) {
      // The helper drops "View" and is injectSegmentedControl.
      injectSegmentedControl(target);
    }

    @Override
    public void injectRoundedLinearLayout(RoundedLinearLayout target) {
      injectRoundedLinearLayout2(target);
    }

    @Override
    public void injectProceed(ProceedFragment target) {
      injectProceedFragment(target);
    }

    @Override
    public void injectWallet(WalletActivity target) {
      injectWalletActivity(target);
    }

    @Override
    public void injectArticleDetail(ArticleDetailActivity target) {
      injectArticleDetailActivity(target);
    }

    @Override
    public void injectSelectProfile(SelectProfileDialog target) {
      injectSelectProfileDialog(target);
    }

    @Override
    public void injectSwipeRefreshLayout(SwipeRefreshLayout target) {
      injectSwipeRefreshLayout2(target);
    }

    @Override
    public void injectScanHint(ScanHintFragment target) {
      injectScanHintFragment(target);
    }

    @Override
    public void injectFeed(FeedFragment target) {
      injectFeedFragment(target);
    }

    @Override
    public void injectPassword(PasswordFragment target) {
      injectPasswordFragment(target);
    }

    @Override
    public void injectContactDetail(ContactDetailFragment target) {
      injectContactDetailFragment(target);
    }

    @Override
    public void injectGarbageArea(GarbageAreaFragment target) {
      injectGarbageAreaFragment(target);
    }

    @Override
    public void injectFloatingLinearLayout(FloatingLinearLayout target) {
      // The helper is the shortened injectFloatingLayout for FloatingLinearLayout. It is not the
      // helper for FloatingProgressBar, which uses injectProgressBar.
      injectFloatingLayout(target);
    }

    @Override
    public void injectSearchInputView(SearchInputView target) {
      injectSearchInputView2(target);
    }

    @Override
    public void injectEnterCode(EnterCodeDialogFragment target) {
      injectEnterCodeDialogFragment(target);
    }

    @Override
    public void injectMap(MapActivity target) {
      injectMapActivity(target);
    }

    /**
     * The constructor is private, so only code inside DaggerAppComponent can create an instance.
     * Outside callers hold it only as AppComponent, because this class is private too.
     */
    private AppComponentImpl(NetworkModule networkModule, ApplicationHolder applicationHolder,
        ClockModule clockModule, AnalyticsModule analyticsModule,
        RepositoryModule repositoryModule) {

      // This is the only statement in the constructor, and it runs after the field initializers.
      // The modules go through in the same order the constructor receives them, so adding or
      // removing a module means changing both parameter lists together.
      initialize(networkModule, applicationHolder, clockModule, analyticsModule,
          repositoryModule);

    }
  }

}
