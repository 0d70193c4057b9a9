package app.injection2;

import di.modules.AnalyticsModule;
import injection.AppComponent;
import di.modules.ApplicationHolder;
import di.modules.RepositoryModule;

import content.SessionStore_Factory;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.core.data.CitiesFileProvider;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity;
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity;
import com.evtevan.v2.features.eid.ui.screens.EIDUserActivity;
import com.evtevan.v2.features.eid.ui.views.EIDWebView;
import com.evtevan.v2.features.user.ui.screens.MyConnectionsActivity;

import di.factory.ClockModule;
import di.factory.NetworkModule;
import di.factory.ChatServiceFactory;
import di.factory.LocationServiceFactory;

import eidscreens.EidIntroFragment;

import kotlinx.coroutines.CoroutineDispatcher;

import base.ThemedFragment_MembersInjector;
import base.BaseFragment_MembersInjector;

import app.relations4.NotificationsViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import scan.ui.NfcSelectInjector;
import app.event.PostDetailViewModel;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.AddNfcActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity;
import com.evtevan.v2.core.ui.views.EditText;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity;
import com.evtevan.v2.features.events.ui.screens.EventListActivity;
import com.evtevan.v2.features.events.ui.views.EventHeaderView;
import com.evtevan.v2.features.startup.ui.screens.reset.ResetPasswordActivity;
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity;
import app.album.mapper.MetaDataMapper;
import app.pagepost.ui.HolderBinder;
import app.pagepost.ui.HolderErrorBinder;
import app.pagepost.ui.DialogBinder;
import app.connections.AccountViewModel;
import articleui.ArticleDetailActivity_MembersInjector;
import articleui.ArticleListActivity_MembersInjector;
import app.digest.ItemActionQueue;
import bonuscarddetail.SeldeNexDetailActivity_MembersInjector;
import app.bonusworld.ui.BonusWorldHomeFragment;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder_MembersInjector;
import com.evtevan.cities.core.ui.screens.WebViewActivity;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity;
import com.evtevan.cities.features.bonus_world._features.filtering.ui.screens.WelbeTorFilteringActivity;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity;
import com.evtevan.cities.features.bonus_world._features.scan.ui.views.ScanOverlay;
import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.screens.NoInternetActivity;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedRecyclerView;
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity;
import com.evtevan.v2.features.article.ui.screens.ArticleListActivity;
import com.evtevan.v2.features.feed.ui.screens.ExternalNewsListActivity;
import com.evtevan.v2.features.notice_board.ui.screens.NoticeListActivity;
import com.evtevan.v2.features.notice_board.ui.screens.OfficialNoticeDetailActivity;
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity;
import com.evtevan.v2.features.page.ui.screens.AllPagesActivity;
import com.evtevan.v2.features.page.ui.screens.FilesListActivity;
import app.mapper3.AlbumMapper;
import app.mapper3.ArticleMapper;
import app.mapper3.ContentBlockMapper;
import app.mapper3.PlaylistMapper;
import app.mapper3.RecordMapper;
import app.mapper3.TagMapper;
import app.ui.theme.ThemeDrawables;
import events.EventListFragment;
import externalnews.ExternalNewsListActivity_MembersInjector;
import feed.mapper.ReasonMapper;
import app.mappers.FolderItemMapper;
import app.logging.LogFileManager;
import app.navigation2.ExternalNewsNavigator;
import app.navigation2.PostNavigator;
import navigationui.NavigationActivity_MembersInjector;
import app.network2.LazyCitiesApi;
import noticeboard.OfficialNoticeDetailActivity_MembersInjector;
import app.city.mapping.OnboardingMapper;
import app.city.mapping.OnboardingMetaDataMapper;
import pagesui.FilesListActivity_MembersInjector;
import app.page2.PageSaveUseCase;
import app.preferences.AppPreferences;
import rounded.RoundedFrameLayout_MembersInjector;
import rounded.RoundedLinearLayout_MembersInjector;
import scan.ScanActivity_MembersInjector;
import scrolling.FastScroller_MembersInjector;
import app.imaging.SessionStore;
import shortcuts.mapping.ShortcutReferenceMapper;
import app.wastemanagement.mapping.GarbageAreaDataMapper;
import app.wastemanagement.mapping.GarbageAreaListMapper;
import app.wastemanagement.mapping.GarbageAreaWithPlansMapper;
import app.wastemanagement.mapping.GarbageSubAreaMapper;
import app.wastemanagement.mapping.NotificationSettingsMapper;
import app.wastemanagement.mapping.NotificationTimeMapper;
import app.garbage3.GarbageTypeSelectionViewModel;
import app.city.mapping.MemberRoleMapper;
import app.city.mapping.RoleCodeMapper;
import app.converter2.DateTimeConverter;
import feed.mapper.NewsFeedItemMapper;
import app.image3.ImageLoader;
import app.mapping.EventMapper;
import app.navigation2.FeedScreenNavigator;
import app.page2.PageEntityUseCase;
import app.pagepost.ui.FormBinder;
import app.pagepost.ui.FragmentBinder;
import app.pagepost.ui.ResultBinder;
import app.pagepost.ui.ViewStateBinder;
import loading.ScreenLoadingAnimator;
import app.wastemanagement.mapping.GarbageCalendarDataMapper;
import app.wastemanagement.mapping.GarbageCalendarEntryMapper;
import app.wastemanagement.mapping.GarbageHolidayMapper;
import app.wastemanagement.mapping.GarbageTypeSettingMapper;
import app.wastemanagement.mapping.GarbageTypeSettingsMapper;
import categories.CategoryFilteredPagesInjector;
import domain.usecase.SearchCitiesUseCase;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageAreaFragment;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorStreetSearchActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity;
import com.evtevan.v2.core.ui.screens.CertificatesMissingActivity;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.floating.FloatingLinearLayout;
import com.evtevan.v2.core.ui.views.floating.FloatingProgressBar;
import com.evtevan.v2.core.ui.views.floating.FloatingTextView;
import com.evtevan.v2.core.ui.views.search.SearchInputView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity;
import com.evtevan.v2.features.feed.ui.screens.SchedulePostFragment;
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2;
import com.evtevan.v2.features.page._features.about.ui.screens.PageAboutActivity;
import com.evtevan.v2.features.page.ui.screens.CategoryFilteredPagesActivity;
import com.evtevan.v2.features.search.ui.screens.SearchActivity;
import com.evtevan.v2.features.search.ui.screens.SearchFragment;
import com.evtevan.v2.features.user.ui.screens.BirthDatePickerFragment;
import com.evtevan.v2.features.user.ui.screens.ChangeNameFragment;
import com.evtevan.v2.features.user.ui.screens.ChangePasswordFragment;
import app.mapper4.ValueMapper;
import feed.FilteredPostsActivityInjector;
import feed.SchedulePostFragmentInjector;
import app.album2.PhotoAlbumUseCase;
import app.viewmodel.ItemsViewModel;
import garbage.calendar.remote.GarbageCalendarRemote;
import garbageui.GarbageCalendarActivityInjector;
import garbageui.GarbageCalendarStreetSearchActivityInjector;
import garbageui.GarbageCalendarSubscriptionActivityInjector;
import okhttp3.OkHttpClient;
import injection.OpeningHoursFragment;
import page.about.viewmodel.PageAboutViewModel;
import pageaboutui.PageAboutActivityInjector;
import app.event.SchedulePostViewModel;
import searchui.SearchActivityInjector;
import searchui.SearchFragmentInjector;
import userscreens.BirthDatePickerFragmentInjector;
import userscreens.ChangeNameFragmentInjector;
import userscreens.ChangePasswordFragmentInjector;
import app.network.api.LazyApiClient;
import app.pagepost.ui.ScreenBinder;
import domain.usecase.CityCreateUseCase;
import domain.usecase.CityListUseCase;
import domain.usecase.CityUpdateUseCase;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SelectCollectMethodSheet;
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailActivity;
import com.evtevan.cities.features.images.ImageUploadWorker;
import com.evtevan.cities.features.map.ui.screens.ShowLocationActivity;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.connect.ConnectButton;
import com.evtevan.v2.features.contacts.ui.screens.ContactDetailFragment;
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity;
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity;
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity;
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity;
import com.evtevan.v2.features.feed.ui.screens.PostListActivity;
import com.evtevan.v2.features.feed.ui.screens.PostMenuDialogFragment;
import com.evtevan.v2.features.invite_friend.InviteFriendsActivity;
import com.evtevan.v2.features.notice_board.ui.screens.SortDialogFragment;
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotosActivity;
import com.evtevan.v2.features.startup.ui.screens.StartActivity;
import contacts.ContactListInjector;
import app.converter.MarkAttributesFactory;
import app.converter.MarkCreator;
import coupon.injection.CouponDetailInjector;
import app.countrypicker.CountryPickerFragment;
import app.errors2.FailureResultMapper;
import app.events.EventDetailViewModel;
import app.user2.DeleteEventHandler;
import app.user2.ResultEventHandler;
import app.mappers.EventItemMapper;
import app.events4.EventsRepository;
import feedui.LikedPostsInjector;
import lanrorix.PostCreatedFragment;
import feedui.PostDetailInjector;
import feedui.PostListInjector;
import feedui.PostMenuInjector;
import app.garbage3.WasteCalendarsViewModel;
import app.data.handler.ItemUpdateHandler;
import app.data.handler.UserDataLoadHandler;
import app.mapper3.ImageItemMapper;
import imagepicker.ImagePickerFragment;
import imagepicker.ImagePickerInjector;
import app.ui.images.BaseImageView;
import images.BaseImageViewInjector;
import app.postinsights.PostInsightsFragment;
import insights.PostInsightsInjector;
import app.mapping4.InteractionItemMapper;
import app.language.picker.LanguageSelectFragment;
import app.location.CoordinateMapper;
import app.location.LocationDataMapper;
import mapper.AddressMapper;
import mapper.PhoneItemMapper;
import mapper.StateMapper;
import app.album.mapper.ItemDataMapper;
import app.album.mapper.MediaItemMapper;
import app.relations4.MemberInvitationViewModel;
import app.mapper6.ExtendedItemMapper;
import app.mapper6.ServiceItemMapper;
import app.notification.usecase.SyncFcmToken;
import app.cityrelations.PageRelationsViewModel;
import app.data.PageRepositoryImpl;
import app.feed.PageSelectionViewModel;
import app.mapping8.ReverseItemMapper;
import app.injection3.PhotosActivityInjector;
import profileshare.ProfileShareInjector;
import app.share.SelectProfileFragment;
import app.relations3.RelationInserter;
import contracts.ReportingView;
import shortcut.ShortcutLauncher;
import app.client.ClientFieldSetters;
import app.client.ShortcutBottomSheet;
import app.theme.ThemeColors;
import themedviews.ThemedConnectButtonBinder;
import themedviews.ThemedConstraintLayoutBinder;
import themedviews.ThemedLinearLayoutBinder;
import app.city.usecase.CreateProfileEntityImpl;
import app.city.usecase.CurrentUserIdUseCaseImpl;
import users.UserRepository;
import app.wastemanagement.WasteManagementRepository;
import app.wastemanagement.mapping.GarbageNotificationSettingsMapper;
import app.wastemanagement.mapping.WasteManagementNodeMapper;
import workers.ImageUploadWorkerInjector;
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens.CouponListActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.CreateReportActivity;
import com.evtevan.v2.core.ui.screens.MaintenanceActivity;
import com.evtevan.v2.core.ui.views.DonutChartView;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.PostTextView;
import com.evtevan.v2.core.ui.views.ProgressBar;
import com.evtevan.v2.core.ui.views.RadioButton;
import com.evtevan.v2.core.ui.views.SubsamplingScaleImageView;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.Switch;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.LottieButton;
import com.evtevan.v2.core.ui.views.button.TextButton;
import com.evtevan.v2.features.map.ui.screens.MapActivity;
import com.evtevan.v2.features.notifications.PushNotificationService;
import com.evtevan.v2.features.startup.ui.screens.LoginActivity;
import com.evtevan.v2.features.tos.ui.screens.TOSActivity;
import com.evtevan.v2.features.user.ui.screens.SupportActivity;
import com.evtevan.v2.main.ui.screens.MainActivity;
import app.gallery.albums.PageViewModel;
import account.MyAccountInjector;
import analytics.MatomoAnalytics;
import app.article.ArticleRepositoryImpl;
import auth.AuthenticationInjector;
import app.password.ChangeAuthenticationFragment;
import app.password.LoginFragment;
import app.password.PasswordFragment;
import app.password.VerificationCodeFragment;
import app.mapper3.TranslationMapper;
import bonusconfig.SettingsInjector;
import app.brisatec.BonusCardsFragment;
import app.brisatec.HistoryFragment;
import app.bonusworld.ui.ActiveBonusCardsFragment;
import app.bonusworld.ui.FilteringExplanationFragment;
import app.bonusworld.ui.ReferenceInjector;
import app.converter.DocumentConverter;
import coupon.injection.CouponScreenInjector;
import app.viewmodel2.DetailViewModel;
import app.feature.emptystate.EmptyStateFragment;
import app.feature.emptystate.TimePickerFragment;
import app.digest.ItemDigestLink;
import app.onboarding.LoadingFragment;
import app.onboarding.TermsFragment;
import app.errors.defaults.AppErrorMapper;
import filedata.FileDataLoader;
import app.gallery2.ImageGalleryOpener;
import app.birthdate.InterestsFragment;
import app.data.handler.ItemFetchHandler;
import app.album.mapper.AreaMapper;
import app.album.mapper.ExportInfoMapper;
import mycity.MyCityInjector;
import app.event.NewsListViewModel;
import scan.ui.NfcDisabledFragment;
import notification.settings.NotificationSettingsFragment;
import notification.settings.NotificationSettingsFragment2;
import posts.PostActivityInjector;
import app.relations.mapping.CategorizedRelationMapper;
import app.relations.mapping.InitiatedRelationMapper;
import app.relations.mapping.RelationParticipantMapper;
import app.relations.mapping.RelationStatusMapper;
import requests.RequestPathBuilder;
import toolbar.ToolbarThemeInjector;
import app.wastemanagement.mapping.NotificationSettingsMapper2;
import com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity;
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.EnterCodeDialogFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.PlayServicesDialogFragment;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbagePlansFragment;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageReminderFragment;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageSettingDialogFragment;
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity;
import com.evtevan.v2.core.ui.screens.UpdateRequiredActivity;
import com.evtevan.v2.core.ui.views.CheckBox;
import com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity;
import com.evtevan.v2.features.eid.ui.screens.EIDActivity;
import com.evtevan.v2.features.events.ui.screens.EventFilterDialog;
import com.evtevan.v2.features.feed.ui.screens.DuplicateExternalNewsListActivity;
import com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity;
import com.evtevan.v2.features.my_city.ui.screens.MyCityFragment;
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity;
import com.evtevan.v2.features.tos.ui.screens.TosFragment;
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity;
import com.evtevan.v2.features.dorvara.ui.screens.NotificationTimeFragment;
import com.evtevan.v2.features.dorvara.ui.screens.WasteAreaBottomSheet;
import com.evtevan.v2.features.dorvara.ui.screens.WasteTimeFragment;
import account.AccountSearchFragment;
import app.birthdate.BirthDateFragment;
import account.SettingsPageFragment;
import app.auth.signin.SignInFragment;
import app.auth.signin.VerificationFragment;
import app.fragments.CityFeedFragment;
import com.evtevan.cities.core.ui.screens.ProceedFragment;
import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.BonusCardDetailFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.BonusNfcFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcConfigurationFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcScanInstructionFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcScanTutorialFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampCountFragment;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.PageSelectionFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanExplanationFragment;
import com.evtevan.cities.features.images.ui.screens.ImageDetailActivity;
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageWebViewActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectReportCategoryFragment;
import com.evtevan.v2.core.ui.screens.PhotoEditorActivity;
import com.evtevan.v2.core.ui.views.button.Chip;
import com.evtevan.v2.core.ui.views.circularList.CircularListView;
import com.evtevan.v2.core.ui.views.image.PhotoCollectionView;
import com.evtevan.v2.features.eid.ui.screens.EIDFragment;
import com.evtevan.v2.features.events.ui.screens.EventsFragment;
import com.evtevan.v2.features.feed.ui.screens.PostCategoryDialogFragment;
import com.evtevan.v2.features.feed.ui.screens.PublishChannelsFragment;
import com.evtevan.v2.features.notifications.ui.screens.NotificationGenericFragment;
import com.evtevan.v2.features.notifications.ui.screens.NotificationPreferencesFragment;
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity;
import com.evtevan.v2.features.page._features.relations.ui.screens.PageRelationsActivity;
import com.evtevan.v2.features.page.ui.screens.MoreOptionsDialogFragment;
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2;
import com.evtevan.v2.features.user.ui.screens.OptionsBottomSheetFragment;
import com.evtevan.v2.features.user.ui.screens.UserFragment;
import com.evtevan.v2.features.dorvara.ui.screens.CalendarConfigurationSheet;
import com.evtevan.v2.features.dorvara.ui.screens.GarbageAreaSearchFragment;
import com.evtevan.v2.features.dorvara.ui.screens.GarbageTypesFragment;
import common.EmptyContentFragment;
import app.bonusworld.ui.CouponListBottomSheet;
import details.DetailFragment;
import app.loading.dialog.LoadingDialogFragment;
import editor.EditorFragment;
import gallery.GalleryFragment;
import app.feed.ui.FeedFragment;
import media.MediaFragment;
import menu.MenuFragment;
import onboarding.SignInDialogFragment;
import pickers.PickerFragment;
import app.ui.profileselect.SelectProfileDialog;
import app.ui.InstanceProvider;
import scan.ui.ScanFragment;
import scan.ui.ScanHintFragment;
import services.ServicesFragment;
import app.share.ShareDialogFragment;
import ui.stamp.StampAdapterItem;

/**
 * Entry point for the ScreenInjector: call builder(), pass the ApplicationHolder to appModule,
 * then call build().
 */
public abstract class DaggerAppComponent {
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Collects the modules for the component. Only the ApplicationHolder must be supplied, through
	 * appModule. build() creates default instances of the other modules when they are still null.
	 * Field names do not match their types: applicationModule holds the NetworkModule,
	 * activityModule the ApplicationHolder, mapperModule the AnalyticsModule and dataModule the
	 * ClockModule.
	 */
	public static final class Builder {
		private NetworkModule applicationModule;

		private ApplicationHolder activityModule;

		private AnalyticsModule mapperModule;

		private ClockModule dataModule;

		private RepositoryModule repositoryModule;

		/**
		 * A null holder fails here through checkNotNull instead of later in build(). Calling this
		 * again replaces the earlier holder.
		 */
		public Builder appModule(ApplicationHolder activityModule) {
			this.activityModule = (ApplicationHolder) Preconditions.checkNotNull(activityModule);
			this.applicationHolder = this.activityModule;
			return this;
		}

        /**
         * Each module left unset is created with its no-argument constructor, so the caller only
         * has to supply the application holder. A module that was already assigned is used as
         * given and not replaced.
         */
        public AppComponent build() {
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            // applicationHolder is the one module with no default. If it was never set, build()
            // throws here, naming ApplicationHolder, instead of returning a component that lacks
            // that binding.
            Preconditions.checkBuilderRequirement(applicationHolder, ApplicationHolder.class);
            if (clockModule == null) {
                clockModule = new ClockModule();
            }
            if (analyticsModule == null) {
                analyticsModule = new AnalyticsModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            // The arguments are positional and must follow AppComponentImpl's constructor order.
            return new AppComponentImpl(networkModule, applicationHolder, clockModule, analyticsModule,
                    repositoryModule);
        }

		/**
		 * Private, so builder() is the only way to obtain one.
		 */
		private Builder() {
		}

        private NetworkModule networkModule;
        private ApplicationHolder applicationHolder;
        private ClockModule clockModule;
        private AnalyticsModule analyticsModule;

        public Builder applicationHolder(ApplicationHolder applicationHolder) {
            // A null holder is rejected at this call, so build() never receives one that was set
            // to null. A holder that was never set is caught in build() instead.
            this.applicationHolder = Preconditions.checkNotNull(applicationHolder);
            return this;
        }
	}

	/**
	 * Holds the provider fields of the graph. The helper methods below build a new object on every
	 * call. Only the DoubleCheck-wrapped fields set in initialize hand out one shared instance.
	 */
	private static final class AppComponentImpl implements AppComponent, ScreenInjector {
		private Provider callAdapterFactoryProvider;
		private Provider authRetrofitProvider;
		private Provider tokenRefresherProvider;
		private Provider tokenAuthenticatorProvider;
		private Provider tokenInterceptorProvider;
		private Provider sessionRefreshInterceptorProvider;
		private Provider httpClientProvider;
		private Provider retrofitProvider;
		private Provider newsApiProvider;
		private Provider authApiProvider;
		private Provider newsMapperProvider;
		private Provider reportMapperProvider;
		private Provider reportApiProvider;
		private Provider eventMapperProvider;
		private Provider syncRepositoryProvider;
		private Provider syncUseCaseProvider;
		private Provider errorHandlerProvider;
		private Provider bonusApiProvider;
		private Provider themeManagerProvider;
		private Provider reportDaoProvider;
		private Provider dateFormatterProvider;
		private Provider settingsDaoProvider;
		private Provider converterProvider;
		private Provider feedDaoProvider;
		private Provider urlHandlerProvider;
		private Provider eventDaoProvider;
		private Provider activityTrackerProvider;
		private Provider applicationProvider;
		private Provider blockParserProvider;
		private Provider jsonParserProvider;
		private Provider inlineParserProvider;
		private Provider sessionStoreProvider;
		private Provider documentParserProvider;
		private Provider databaseProvider;
		private Provider richTextFormatterProvider;
		private Provider preferencesProvider;
		private Provider pageDaoProvider;
		private Provider userDaoProvider;
		private Provider feedMetaDaoProvider;
		private Provider analyticsClientProvider;
		private Provider notificationDaoProvider;
		private Provider analyticsServiceProvider;
		private Provider draftDaoProvider;
		private Provider analyticsTrackerProvider;
		private Provider userApiProvider;
		private Provider contentMapperProvider;
		private Provider articleApiProvider;
		private Provider addressMapperProvider;
		private Provider accountApiProvider;
		private Provider placeMapperProvider;
		private Provider profileApiProvider;
		private Provider entityMapperProvider;
		private Provider eidApiProvider;
		private Provider dispatcherProvider;
		private Provider eventBusProvider;
		private Provider errorResponseMapperProvider;
		private Provider notificationSettingsApiProvider;
		private Provider responseMapperProvider;
		private Provider marketplaceApiProvider;
		private Provider authHeaderInterceptorProvider;
		private Provider relationApiProvider;
		private Provider languageInterceptorProvider;
		private Provider fileProviderProvider;
		private Provider userAgentInterceptorProvider;
		private Provider connectionApiProvider;
		private Provider cacheProvider;
		private Provider deviceInterceptorProvider;
		private Provider connectivityInterceptorProvider;
		private Provider uploadHttpClientProvider;
		private Provider appVersionInterceptorProvider;
		private Provider uploadRetrofitProvider;
		private Provider sessionInterceptorProvider;
		private Provider uploadApiProvider;
		private Provider cachingInterceptorProvider;
		private Provider serviceApiProvider;
		private Provider baseHttpClientProvider;
		private Provider myCityApiProvider;
		private final AppComponentImpl appComponentImpl = this;

		/**
		 * Gets the base tracker, error handler and theme colours.
		 */
		private EidIntroFragment injectEidIntroFragment(EidIntroFragment fragment) {
			FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
			HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
			app.pagepost.ui.HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsTrackerProvider.get());
			return fragment;
		}

		/**
		 * Fills the base, themed, MyCity base and MyCity fields in that order. The tile mapper and
		 * tile sorter are new for each fragment. The tracker, error handler, theme manager and URL
		 * handler are the shared cached instances.
		 */
		@Override
		public void injectMyCityFragment(com.evtevan.v2.features.my_city.ui.screens.MyCityFragment fragment) {
			HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
			app.pagepost.ui.HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsTrackerProvider.get());
			app.pagepost.ui.FragmentBinder.bindDelegate(fragment, (ThemeColors) themeManagerProvider.get());
			mycityscreen.MyCityFragment_MembersInjector.injectViewModelFactory(fragment, myCityViewModelFactory());
			fragment.shareableMapper = new mapper.StateMapper();
			fragment.appSettings = (app.image3.ImageLoader) imageLoaderProvider.get();
			fragment.themeProvider = createErrorAndLoadingHelper();
			fragment.screenLoadingAnimator = createScreenLoadingAnimator();
			fragment.router = postNavigator();
			fragment.postCreationInteractor = new app.navigation2.FeedScreenNavigator();
		}

		@Override
        public void injectMyConnectionsActivity(MyConnectionsActivity activity) {
			ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
			app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
			app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) themeManagerProvider.get());
			userscreens.MyConnectionsActivity_MembersInjector.injectViewModelFactory(activity, connectionsViewModelFactory());
		}

		private NotificationsViewModel.Factory notificationsViewModelFactory() {
			return new NotificationsViewModel.Factory(
					new app.notification.usecase.SendNotification((CoroutineDispatcher) dispatcherProvider.get(), createNotificationsRepository()),
					new app.notification.usecase.DeleteNotification((CoroutineDispatcher) dispatcherProvider.get(), createNotificationsRepository()),
					new app.notification.usecase.ClearNotifications((CoroutineDispatcher) dispatcherProvider.get(), createNotificationsRepository()));
		}

		private NfcActivity injectNfcActivity(NfcActivity activity) {
			ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
			app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
			app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) themeManagerProvider.get());
			nfc.NfcActivity_MembersInjector.injectViewModelFactory(activity, nfcViewModelFactory());
			activity.appSettings = (app.image3.ImageLoader) imageLoaderProvider.get();
			activity.errorHelper = createErrorAndLoadingHelper();
			activity.screenLoadingAnimator = createScreenLoadingAnimator();
			activity.nfcHelper = new nfc.NfcHelper((CitiesApplication) applicationProvider.get());
			return activity;
		}

		private ReportDetailActivity injectReportDetailActivity(ReportDetailActivity activity) {
			ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
			app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
			app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) themeManagerProvider.get());
			reporting.injection.ReportDetailInjector.bindDetailListener(activity, reportDetailViewModelFactory());
			activity.screenLoadingAnimator = createScreenLoadingAnimator();
			activity.dataLoadingErrorHelper = createErrorAndLoadingHelper();
			return activity;
		}

		/**
		 * Receives only the base and themed fields. Nothing screen-specific is injected.
		 */
		private WalletActivity injectWalletActivity(WalletActivity activity) {
			ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
			app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
			app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) themeManagerProvider.get());
			return activity;
		}

		/**
		 * Wires every provider field once. Order matters: each create() call captures the provider
		 * it is given at that moment, so reading a field here before it has been assigned would
		 * put a null into the graph. Providers wrapped in DoubleCheck.provider build their value
		 * once and return that same instance on later get() calls. The bare factories are not
		 * cached by this component.
		 */
		private void initialize(NetworkModule networkModule, ApplicationHolder applicationHolder, ClockModule clockModule,
				AnalyticsModule analyticsModule, RepositoryModule repositoryModule) {
			// Assigned first because most providers below take the application. It comes from the
			// ApplicationHolder that build() insists on.
			applicationProvider = DoubleCheck.provider(di.modules.ApplicationFactory.create(applicationHolder));
			// jsonParser is the same cached provider as jsonParserProvider. The local only
			// shortens later references.
			Provider jsonParser = jsonParserProvider = DoubleCheck.provider(di.factory.StorageServiceFactory.create(networkModule));
			// sessionStoreProvider is assigned inside this argument, so it exists before the
			// database factory captures it. The auth header, session and token providers further
			// down all read this same cached store.
			databaseProvider = DoubleCheck.provider(app.api2.ServiceProviderFactory.of(sessionStoreProvider = DoubleCheck.provider(SessionStore_Factory.create(applicationProvider, jsonParser))));
			Provider appPreferences = preferencesProvider = DoubleCheck.provider(preferences.AppPreferences_Factory.create(applicationProvider));
			userDaoProvider = DoubleCheck.provider(di.modules.FeedRepositoryFactory.create(repositoryModule, databaseProvider, appPreferences));
			// Built inside out: the analytics client from the application, the service from the
			// client, the tracker from the service. All three are cached, so every screen shares
			// one tracker.
			analyticsTrackerProvider = DoubleCheck.provider(di.modules.MatomoSourceFactory.create(analyticsModule,
					analyticsServiceProvider = DoubleCheck.provider(di.modules.MatomoTrackerFactory.create(analyticsModule,
							analyticsClientProvider = DoubleCheck.provider(di.modules.TrackerBuilderFactory.create(analyticsModule, applicationProvider))))));
			// One cached CoroutineDispatcher from ClockModule. Every use case built in the helpers receives this
			// same instance.
			dispatcherProvider = DoubleCheck.provider(di.factory.ClockServiceFactory.create(clockModule));
			// These interceptor providers are not cached. They read the application, session store
			// or database assigned above, and the HTTP clients below capture them.
			authHeaderInterceptorProvider = interceptors.AuthHeaderInterceptor_Factory.create(sessionStoreProvider);
			languageInterceptorProvider = requestinterceptors.LanguageInterceptor_Factory.create(applicationProvider);
			userAgentInterceptorProvider = requestinterceptors.UserAgentInterceptor_Factory.create(applicationProvider);
			// Cached, so the base client and the upload client share one cache instance.
			cacheProvider = DoubleCheck.provider(di.factory.ApplicationBinder.create(networkModule, applicationProvider));
			connectivityInterceptorProvider = interceptors.ConnectivityInterceptor_Factory.create(applicationProvider);
			appVersionInterceptorProvider = interceptors.AppVersionInterceptor_Factory.create(applicationProvider);
			sessionInterceptorProvider = requestinterceptors.SessionInterceptor_Factory.create(sessionStoreProvider, databaseProvider);
			cachingInterceptorProvider = requestinterceptors.CachingInterceptor_Factory.create(applicationProvider);
			// Base client shared by the auth Retrofit and the main client. It carries the header,
			// cache, connectivity, version, session, logging, caching and error interceptors but
			// no token handling. That absence is what lets the refresh path use it without looping
			// back into itself.
			baseHttpClientProvider = DoubleCheck.provider(di.factory.ChatServiceFactory.create(networkModule, authHeaderInterceptorProvider,
					languageInterceptorProvider, userAgentInterceptorProvider, cacheProvider, connectivityInterceptorProvider, appVersionInterceptorProvider,
					sessionInterceptorProvider, interceptors.LoggingInterceptor_Factory.create(), cachingInterceptorProvider, interceptors.ErrorInterceptor_Factory.create()));
			Provider callAdapter = callAdapterFactoryProvider = DoubleCheck.provider(calladapter.ResultCallAdapterFactory_Factory.create());
			// The TokenRefresher uses its own auth Retrofit, built on baseHttpClientProvider,
			// which has no token authenticator and no token or session-refresh interceptor.
			// Pointing it at retrofitProvider instead would close a cycle: retrofit, httpClient,
			// tokenAuthenticator, tokenRefresher, retrofit. The refresher and the authenticator
			// both read the one cached sessionStoreProvider.
			tokenAuthenticatorProvider = requestinterceptors.TokenAuthenticator_Factory.create(tokenRefresherProvider = DoubleCheck.provider(auth.TokenRefresher_Factory.create(
					authRetrofitProvider = DoubleCheck.provider(di.factory.LocationServiceFactory.create(networkModule, baseHttpClientProvider, callAdapter,
							jsonParserProvider, requestinterceptors.EnvironmentInterceptor_Factory.create())), sessionStoreProvider)), sessionStoreProvider);
			// tokenRefresherProvider is assigned inside the statement above. This line and the
			// next must stay after it, or both interceptors would capture a null refresher.
			tokenInterceptorProvider = requestinterceptors.TokenInterceptor_Factory.create(tokenRefresherProvider, sessionStoreProvider);
			session.SessionRefreshInterceptor_Factory sessionRefreshInterceptorFactory = (session.SessionRefreshInterceptor_Factory) (sessionRefreshInterceptorProvider = session.SessionRefreshInterceptor_Factory.create(tokenRefresherProvider, sessionStoreProvider));
			// httpClientProvider is assigned inside this statement. The main client adds the token
			// authenticator, the token interceptor and the session refresh interceptor on top of
			// the base client.
			retrofitProvider = DoubleCheck.provider(di.factory.ProfileServiceFactory.create(networkModule,
					httpClientProvider = DoubleCheck.provider(di.factory.SearchServiceFactory.create(networkModule, baseHttpClientProvider,
							tokenAuthenticatorProvider, tokenInterceptorProvider, sessionRefreshInterceptorFactory)),
					callAdapterFactoryProvider, jsonParserProvider, requestinterceptors.EnvironmentInterceptor_Factory.create()));
			themeManagerProvider = DoubleCheck.provider(app.theme.ApplicationProvider.of(applicationProvider));
			dateFormatterProvider = DoubleCheck.provider(formatting.DateFormatter_Factory.create(applicationProvider, preferencesProvider));
			Provider converter = converterProvider = DoubleCheck.provider(converters.Converter_Factory.create());
			// The feed DAO also needs the cached Converter created on the line above.
			feedDaoProvider = DoubleCheck.provider(di.modules.ItemRepositoryFactory.create(repositoryModule, databaseProvider, converter));
			pageDaoProvider = DoubleCheck.provider(di.modules.RemoteSourceFactory.create(repositoryModule, databaseProvider));
			fileProviderProvider = DoubleCheck.provider(cities.base.CitiesFileProviderFactory.getInstance());
			// The helpers read the log file manager, the theme colors and drawables, the image loader,
			// the analytics and the session store through these fields; each is one shared instance.
			logFileManagerProvider = DoubleCheck.provider(app.logging.LogFileManager_Factory.create(applicationProvider));
			themeColorsProvider = themeManagerProvider;
			colorsProvider = themeColorsProvider;
			themeDrawablesProvider = DoubleCheck.provider(app.ui.theme.ThemeDrawables_Factory.create(applicationProvider, preferencesProvider));
			imageLoaderProvider = DoubleCheck.provider(app.image3.ImageLoader_Factory.create(applicationProvider, themeDrawablesProvider));
			// The view holders and image views take the other ImageLoader, the one that builds image-server URLs.
			imagingImageLoaderProvider = DoubleCheck.provider((Provider) () -> new app.imaging.ImageLoader(createMediaItemMapper(), (CitiesApplication) applicationProvider.get(), (ThemeColors) themeColorsProvider.get()));
			analyticsProvider = analyticsTrackerProvider;
			bonusWorldAnalyticsProvider = analyticsTrackerProvider;
			sessionProvider = sessionStoreProvider;
			// The queue, the lazy APIs and the shortcut launcher are shared, one instance each.
			actionQueueProvider = DoubleCheck.provider((Provider) () -> new app.digest.ItemActionQueue());
			itemActionQueueProvider = actionQueueProvider;
			citiesApiProvider = DoubleCheck.provider((Provider) () -> new app.network2.LazyCitiesApi((retrofit2.Retrofit) retrofitProvider.get()));
			citiesFileProvider = fileProviderProvider;
			shortcutLauncherProvider = DoubleCheck.provider((Provider) () -> new shortcut.ShortcutLauncher());
			// The events repository's lazy API client, one shared instance on the main Retrofit.
			apiClientProvider = DoubleCheck.provider((Provider) () -> new app.network.api.LazyApiClient((retrofit2.Retrofit) retrofitProvider.get()));
		}

		/**
		 * The web view receives only the theme manager.
		 */
		private EIDWebView injectEIDWebView(EIDWebView view) {
			eidviews.EIDWebView_MembersInjector.injectThemeManager(view, (ThemeColors) themeManagerProvider.get());
			return view;
		}
    private Provider logFileManagerProvider;
        private dagger.internal.Factory contentApiProvider;
    private Provider themeColorsProvider;
        private dagger.internal.Factory deviceStateMonitorProvider;
        private dagger.internal.Factory mediaUrlResolverProvider;
        private Provider navigatorProvider;
        private dagger.internal.Factory contextProvider;
        private dagger.internal.Factory imageCacheProvider;
        private dagger.internal.Factory resourcesProvider;
        private Provider imageLoaderProvider;
        private Provider imagingImageLoaderProvider;
        private dagger.internal.Factory appSettingsProvider;
        private Provider userPreferencesProvider;
        private dagger.internal.Factory deviceSettingsProvider;
        private Provider analyticsProvider;

        /**
         * Base members go in first: analytics, log file manager and theme colors, through the
         * binders for the activity's base type. The screen's own members follow, the same order
         * every activity here uses. Each binder call compiles only while the activity is
         * assignable to that binder's parameter type. Changing the activity's base class means
         * changing these calls too.
         */
        private ReportListActivity injectReportListActivity(ReportListActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (analytics.MatomoAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            reporting.ReportListActivityInjector.injectViewModelFactory(activity, createReportListViewModelFactory());
            // The loading animator member is filled from createSearchIntentHelper(). The same call
            // fills that member on every screen here and is made once per injection.
            reporting.ReportListActivityInjector.injectLoadingAnimator(activity, createSearchIntentHelper());
            activity.analyticsTracker = (AppPreferences) preferencesProvider.get();
            activity.inAppReview = createReviewPrompter();
            return activity;
        }

        private feedviewmodel.PostListViewModel.Factory createPostListViewModelFactory() {
            // Four positional collaborators. The delete and update use cases come from separate
            // calls than those made for the post detail factory.
            return new feedviewmodel.PostListViewModel.Factory(new app.post.GetPostsUseCase((CoroutineDispatcher) dispatcherProvider.get(), createPostApi(),
                    (app.imaging.SessionStore) sessionStoreProvider.get(), createPostItemMapper()), createPermissionsChecker());
        }

        private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (analytics.MatomoAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            // A new PasswordRules.Factory is built for every injection. The reset email, reset
            // code and new password fragments each construct their own as well, so no two screens
            // share one.
            activity.viewModelFactory = new app.password2.VerificationCodeViewModel.VerificationCodeViewModelFactory();
            return activity;
        }

        /**
         * Injection goes through the abstract holder type. A concrete holder passed in receives
         * exactly the five members ThemedViewHolderBinder sets here.
         */
        private AbstractThemedImageLoaderViewHolder injectAbstractThemedImageLoaderViewHolder(AbstractThemedImageLoaderViewHolder holder) {
            com.evtevan.cities.core.ui.adapter.items.ThemedViewHolderBinder.injectImageLoader(holder, (app.image3.ImageLoader) imageLoaderProvider.get());
            holder.themeV2 = (ThemeColors) themeColorsProvider.get();
            holder.themeDrawables = (app.ui.theme.ThemeDrawables) themeDrawablesProvider.get();
            return holder;
        }

    @Override
    public void injectEditText(EditText target) {
      injectEditText2(target);
    }

        /**
         * Only theme colors are set on the text field. It is returned unchanged otherwise.
         */
        private EditText injectEditText2(EditText text) {
            views.EditTextInjector.injectThemeColors(text, (app.theme.ThemeColors) themeColorsProvider.get());
            return text;
        }

        private DorvaRaActivity injectWasteManagementActivity(DorvaRaActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (analytics.MatomoAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            wastemanagement.inject.WasteManagementActivityInjector.injectLoadingAnimator(activity, createSearchIntentHelper());
            activity.factory = createWasteCalendarsViewModelFactory();
            return activity;
        }

    @Override
    public void injectAcronymView(AcronymView target) {
      injectAcronymView2(target);
    }

        private AcronymView injectAcronymView2(AcronymView view) {
            acronym.AcronymViewInjector.injectPresenter(view, (app.theme.ThemeColors) themeColorsProvider.get());
            view.imageLoader = (app.imaging.ImageLoader) imagingImageLoaderProvider.get();
            return view;
        }

        private EventDetailActivity injectEventDetailActivity(EventDetailActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (analytics.MatomoAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            // Post host members are set after the base binders and before the event detail
            // members. PostNavigationDefaults is constructed inline per injection.
            app.posts.ui.PostHostActivityInjector.injectPostNavigator(activity, createPostNavigator());
            events.EventDetailActivityInjector.injectViewModelFactory(activity, createEventDetailViewModelFactory());
            events.EventDetailActivityInjector.injectLoadingAnimator(activity, createSearchIntentHelper());
            // A new EventDateFormatter is built for each injected activity.
            activity.shareableMapper = new mapper.StateMapper();
            activity.imageClickHandler = createImageGalleryOpener();
            activity.imageLoader = (app.image3.ImageLoader) imageLoaderProvider.get();
            activity.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            activity.postCreationInteractor = new app.navigation2.FeedScreenNavigator();
            return activity;
        }

        @Override
        public void injectNfcScanFragment(scan.ui.NfcScanFragment fragment) {
            HolderErrorBinder.bindAnalytics(fragment, (analytics.MatomoAnalytics) analyticsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
        }

        private app.reporting.ReportsViewModel.Factory createReportListViewModelFactory() {
            return new app.reporting.ReportsViewModel.Factory((users.UserRepository) userDaoProvider.get(), new requests.ActionRequestHandler((app.api2.CitiesApiClient) databaseProvider.get()));
        }

    @Override
    public void injectEventHeaderView(EventHeaderView target) {
      injectEventHeaderView2(target);
    }

        private EventHeaderView injectEventHeaderView2(EventHeaderView view) {
            views.EventHeaderViewInjector.injectThemeColors(view, (app.theme.ThemeColors) themeColorsProvider.get());
            return view;
        }

        @Override
        public void injectNfcSelectFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment fragment) {
            HolderBinder.bindState(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            fragment.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            NfcSelectInjector.injectViewModelFactory(fragment, createNfcSelectViewModelFactory());
            NfcSelectInjector.injectLoadingAnimator(fragment, createSearchIntentHelper());
            fragment.imageLoader = (app.image3.ImageLoader) imageLoaderProvider.get();
            fragment.errorHelper = createErrorAndLoadingHelper();
        }

    @Override
    public void injectRoundedConstraintLayout(RoundedConstraintLayout target) {
      // The helper is the generic injectRoundedLayout, but it receives only
      // RoundedConstraintLayout. The frame and linear variants go to injectRoundedFrameLayout2 and
      // injectRoundedLinearLayout2.
      injectRoundedLayout(target);
    }

        private RoundedConstraintLayout injectRoundedLayout(RoundedConstraintLayout layout) {
            rounded.RoundedLayoutInjector.injectThemeColors(layout, (app.theme.ThemeColors) themeColorsProvider.get());
            return layout;
        }

        private app.city.mapping.OnboardingMapper.StatusMapper createDefaultOnboardingMapper() {
            // The step, page and progress mappers are each constructed inline on every call.
            return new app.city.mapping.OnboardingMapper.StatusMapper(new app.city.mapping.OnboardingMapper.SingleDateTimeMapper(), new app.city.mapping.OnboardingMapper.TripleDateTimeMapper(), new app.city.mapping.OnboardingMapper.OffsetDateTimeMapper());
        }

        private PostDetailViewModel.Factory createPostDetailViewModelFactory() {
            // The post delete and post update calls are made here separately from the post list
            // factory's, so the two factories do not receive the same objects from them.
            return new PostDetailViewModel.Factory(createPostCommentsUseCase(), createDigestTokenUseCase(), createPostDeleteUseCase(), buildPostUpdateUseCase());
        }

        private AddNfcActivity injectAddNfcActivity(AddNfcActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (analytics.MatomoAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            // The booking client is set last, from a call separate from NfcScanFragment's.
            activity.dependencyFactory = (app.image3.ImageLoader) imageLoaderProvider.get();
            activity.errorHelper = createErrorAndLoadingHelper();
            activity.viewModelFactory = nfcViewModelFactory();
            activity.nfcHelper = new nfc.NfcHelper((CitiesApplication) applicationProvider.get());
            return activity;
        }

        private EventListActivity injectEventListActivity(EventListActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (analytics.MatomoAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            // A new EventFilterDefaults is built for each injected activity.
            activity.themeRepository = (app.image3.ImageLoader) imageLoaderProvider.get();
            activity.preferences = createErrorAndLoadingHelper();
            return activity;
        }

        @Override
        public void injectNfcStampCountFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampCountFragment fragment) {
            HolderBinder.bindState(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            fragment.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            // The NfcTagService comes from its own call, apart from the one made for
            // AddNfcActivity.
            fragment.imageLoader = (app.image3.ImageLoader) imageLoaderProvider.get();
            fragment.viewModelFactory = nfcViewModelFactory();
        }

    /**
     * These are raw Provider fields, so get() returns Object and every use casts to the expected
     * type. A provider that yields another type fails with ClassCastException when that object is
     * first requested, not when the component is built.
     */
    private Provider citiesApiProvider;
        private Provider colorsProvider;
        private Provider themeDrawablesProvider;
        private Provider actionQueueProvider;
        private dagger.internal.Factory extraProvider;
        private dagger.internal.Factory accountManagerProvider;
        private dagger.internal.Factory noticeApiProvider;
        private Provider fileProvider;

    @Override
    public void injectRoundedFrameLayout(RoundedFrameLayout target) {
      injectRoundedFrameLayout2(target);
    }

        /**
         * Views receive only colors. Unlike screens, they get no analytics tracker or log file
         * manager.
         */
        private RoundedFrameLayout injectRoundedFrameLayout2(RoundedFrameLayout layout) {
            RoundedFrameLayout_MembersInjector.injectColors(layout, (ThemeColors) colorsProvider.get());
            return layout;
        }

        /**
         * Each call builds three fresh nested mappers. None of them is shared with the other
         * onboarding mappers.
         */
        private OnboardingMetaDataMapper onboardingMetaDataMapper() {
            return new OnboardingMetaDataMapper(new OnboardingMetaDataMapper.InitialMetaDataMapper(), new OnboardingMetaDataMapper.IsoDateTimeMapper(), new OnboardingMetaDataMapper.LegalMetaDataMapper());
        }

        private AlbumMapper albumMapper() {
            return new AlbumMapper(albumItemMapper());
        }

        private ContentBlockMapper contentBlockMapper() {
            return new ContentBlockMapper(new ContentBlockMapper.FileBlockMapper(), fileTypeMapper(), fileSizeFormatter());
        }

        /**
         * Each call builds a new PostNavigator, so every activity that injects one gets a separate
         * instance.
         */
        private PostNavigator postNavigator() {
            return new PostNavigator(feedAdapter(), (LogFileManager) logFileManagerProvider.get());
        }

        private FolderItemMapper folderItemMapper() {
            return new FolderItemMapper(imageMapper());
        }

        /**
         * In every activity method here, the analytics tracker, log file manager and colors come
         * first, and screen-specific fields follow. The view model factory is built anew on each
         * injection, so two instances of this activity never share a factory object.
         */
        private AllPagesActivity injectAllPagesActivity(AllPagesActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            activity.viewHelper = createErrorAndLoadingHelper();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            activity.factory = new app.pages4.PagesViewModel.Factory(
                    new app.city.usecase.ResolveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveCityOrPageUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    createPageSelectionSource(),
                    new app.page2.PageFetchUseCase(dispatcher, pageRepository()),
                    new app.city.usecase.FetchUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    createPageSelectionMapper());
            return activity;
        }

        /**
         * Sets the shared events-fragment fields (deep link manager, cities live data) before this
         * fragment's own view model factory and image loader.
         */
        private EventListFragment injectEventListFragment(EventListFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsTrackerProvider.get());
            BaseFragment_MembersInjector.injectLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            ThemedFragment_MembersInjector.injectColors(fragment, (ThemeColors) colorsProvider.get());
            return fragment;
        }

    @Override
    public void injectRoundedLinearLayout(RoundedLinearLayout target) {
      injectRoundedLinearLayout2(target);
    }

        private RoundedLinearLayout injectRoundedLinearLayout2(RoundedLinearLayout layout) {
            RoundedLinearLayout_MembersInjector.injectColors(layout, (ThemeColors) colorsProvider.get());
            return layout;
        }

        /**
         * Sets the navigation-activity fields (a post navigator and a fresh ExternalNewsNavigator)
         * before this activity's own fields. postNavigator() calls feedAdapter() internally, and
         * the later feed adapter field comes from a second call. The navigator's adapter and the
         * injected one therefore come from separate calls. The state mapper is created inline.
         */
        private ArticleDetailActivity injectArticleDetailActivity(ArticleDetailActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            NavigationActivity_MembersInjector.injectPostNavigator(activity, postNavigator());
            ArticleDetailActivity_MembersInjector.injectViewModelFactory(activity, articleDetailViewModelFactory());
            activity.shareableMapper = new mapper.StateMapper();
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            activity.errorAndLoadingHelper = createErrorAndLoadingHelper();
            activity.postCreationInteractor = new app.navigation2.FeedScreenNavigator();
            return activity;
        }

        /**
         * This activity receives only the three base fields, as does WebViewActivity.
         */
        private NoInternetActivity injectNoInternetActivity(NoInternetActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            return activity;
        }

        @Override
        public void injectRoundedRecyclerView(RoundedRecyclerView view) {
            injectRoundedRecyclerView2(view);
        }

        private RoundedRecyclerView injectRoundedRecyclerView2(RoundedRecyclerView view) {
            return view;
        }

        private WebViewActivity injectWebViewActivity(WebViewActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            return activity;
        }

        /**
         * Each call wraps a new RecordMapper around the result of recordDataMapper().
         */
        private RecordMapper recordMapper() {
            return new RecordMapper(recordDataMapper());
        }

        /**
         * Builds one NotificationTimeMapper directly and a second one through
         * notificationSettingsMapper(). One call therefore yields two separate
         * NotificationTimeMapper objects.
         */
        private GarbageAreaWithPlansMapper garbageAreaWithPlansMapper() {
            return new GarbageAreaWithPlansMapper(new GarbageAreaDataMapper.AreaPlanMapper(), new NotificationTimeMapper(), notificationSettingsMapper());
        }

        /**
         * Beyond the base fields, this activity takes only a view model factory and a deep link
         * manager.
         */
        private ArticleListActivity injectArticleListActivity(ArticleListActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            ArticleListActivity_MembersInjector.injectViewModelFactory(activity, articleListViewModelFactory());
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            return activity;
        }

        @Override
        public void injectExpandableThemeViewHolder(ExpandableThemeViewHolder view) {
            injectExpandableThemeViewHolder2(view);
        }

        /**
         * Not a screen, so it gets theme drawables, colors and an image loader, but no analytics
         * tracker or log file manager.
         */
        private ExpandableThemeViewHolder injectExpandableThemeViewHolder2(ExpandableThemeViewHolder holder) {
            ExpandableThemeViewHolder_MembersInjector.injectThemeDrawables(holder, (ThemeDrawables) themeDrawablesProvider.get());
            ExpandableThemeViewHolder_MembersInjector.injectImageLoader(holder, (app.imaging.ImageLoader) imagingImageLoaderProvider.get());
            holder.themeV2 = (ThemeColors) themeColorsProvider.get();
            return holder;
        }

        private NoticeListActivity injectNoticeListActivity(NoticeListActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            app.notice.NoticeRepositoryImpl noticeRepository = new app.notice.NoticeRepositoryImpl(new app.api3.LazyApiDelegate((retrofit2.Retrofit) retrofitProvider.get()), createFileDataLoader());
            activity.factory = new noticeboard.NoticeBoardViewModel.Factory(
                    new app.noticeboard.actions.NoticeBoardFetchHandler((CoroutineDispatcher) dispatcherProvider.get(), noticeRepository),
                    new app.errors.defaults.DaErrorMapper(),
                    new app.noticeboard.actions.NoticeBoardDeleteHandler((CoroutineDispatcher) dispatcherProvider.get(), noticeRepository));
            return activity;
        }

        /**
         * Preferences come from preferencesProvider. The subscription manager is obtained from
         * subscriptionManager(), which SeldeNexDetailActivity also calls. Whether the two share
         * one object depends on that method.
         */
        private ScanActivity injectScanActivity(ScanActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            ScanActivity_MembersInjector.injectViewModelFactory(activity, scanViewModelFactory());
            ScanActivity_MembersInjector.injectPreferences(activity, (AppPreferences) preferencesProvider.get());
            ScanActivity_MembersInjector.injectImageLoader(activity, (app.image3.ImageLoader) imageLoaderProvider.get());
            activity.errorHelper = createErrorAndLoadingHelper();
            activity.inAppReview = createReviewPrompter();
            return activity;
        }

        private app.mapper3.EventMapper eventMapper() {
            return new app.mapper3.EventMapper(new app.mapper3.EventMapper.EventDataMapper(createMediaItemMapper()));
        }

        /** The photo album screen's resource provider: the app's image loader. */
        private app.image3.ImageLoader resourceProvider() {
            return (app.image3.ImageLoader) imageLoaderProvider.get();
        }

        /**
         * Like garbageAreaWithPlansMapper(), this makes two separate NotificationTimeMapper
         * objects per call: one direct and one inside notificationSettingsMapper().
         */
        private GarbageSubAreaMapper garbageSubAreaMapper() {
            return new GarbageSubAreaMapper(new NotificationTimeMapper(), notificationSettingsMapper());
        }

        /**
         * This is the widest screen injection here, with eleven fields. The account manager and
         * action queue come from their holders. The restriction helper and subscription manager
         * come from factory methods that other screens call too.
         */
        private SeldeNexDetailActivity injectBonusCardDetailActivity(SeldeNexDetailActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            app.bonuscard.inject.BonusCardDetailActivityInjector.injectImageLoader(activity, (app.image3.ImageLoader) imageLoaderProvider.get());
            SeldeNexDetailActivity_MembersInjector.injectActionQueue(activity, (ItemActionQueue) actionQueueProvider.get());
            activity.inAppReview = createReviewPrompter();
            activity.userRepository = (users.UserRepository) userDaoProvider.get();
            activity.viewModelFactory = createBonusWorldBonusWorldViewModelFactory();
            activity.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            activity.nfcHelper = new nfc.NfcHelper((CitiesApplication) applicationProvider.get());
            return activity;
        }

        /**
         * This activity gets newsNavigator() rather than the post navigator used by
         * ArticleDetailActivity.
         */
        private ExternalNewsListActivity injectExternalNewsListActivity(ExternalNewsListActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            ExternalNewsListActivity_MembersInjector.injectViewModelFactory(activity, externalNewsListViewModelFactory());
            ExternalNewsListActivity_MembersInjector.injectImageLoader(activity, (app.image3.ImageLoader) imageLoaderProvider.get());
            ExternalNewsListActivity_MembersInjector.injectFeedAdapter(activity, feedAdapter());
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            activity.styleHelper = createErrorAndLoadingHelper();
            activity.externalNewsInteractor = new app.navigation2.ExternalNewsNavigator((LogFileManager) logFileManagerProvider.get());
            return activity;
        }

        private NotificationCenterActivity injectNotificationCenterActivity(NotificationCenterActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            activity.factory = notificationsViewModelFactory();
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            return activity;
        }

        private TagMapper tagMapper() {
            return new TagMapper(new TagMapper.TagDataMapper());
        }

        private GarbageAreaListMapper garbageAreaListMapper() {
            return new GarbageAreaListMapper(garbageAreaWithPlansMapper());
        }

    @Override
    public void injectFastScroller(FastScroller target) {
      injectFastScroller2(target);
    }

        /**
         * Like the rounded layouts, this view receives only colors.
         */
        private FastScroller injectFastScroller2(FastScroller scroller) {
            FastScroller_MembersInjector.injectColors(scroller, (ThemeColors) colorsProvider.get());
            return scroller;
        }

    @Override
    public void injectScanOverlay(ScanOverlay target) {
      injectScanOverlay2(target);
    }

        /**
         * This overlay receives only theme drawables, not colors.
         */
        private ScanOverlay injectScanOverlay2(ScanOverlay overlay) {
            com.evtevan.cities.features.bonus_world._features.scan.ui.views.ScanOverlayInjector.injectThemeColors(overlay, (ThemeDrawables) themeDrawablesProvider.get());
            return overlay;
        }

        private PlaylistMapper playlistMapper() {
            return new PlaylistMapper(new PlaylistMapper.PlaylistDataMapper());
        }

        private ReasonMapper reasonMapper() {
            return new ReasonMapper(new ReasonMapper.CatchmentAreaReasonMapper(), followReasonMapper(), recommendationReasonMapper());
        }

        /**
         * Uses its own fresh AreaPlanMapper, separate from the one garbageAreaWithPlansMapper()
         * creates.
         */
        private GarbageAreaDataMapper garbageAreaDataMapper() {
            return new GarbageAreaDataMapper(new GarbageAreaDataMapper.AreaPlanMapper(), garbagePlanMapper());
        }

        /**
         * Beyond the base fields, this activity takes a view model factory, cities live data, a
         * deep link manager and preferences from preferencesProvider.
         */
        private WelbeTorFilteringActivity injectBonusWorldFilteringActivity(WelbeTorFilteringActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            app.injection.FilteringActivityInjector.injectFilterData(activity, bonusWorldFilteringViewModelFactory());
            app.injection.FilteringActivityInjector.injectFilterAnalytics(activity, (AppPreferences) preferencesProvider.get());
            activity.errorHelper = createErrorAndLoadingHelper();
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            return activity;
        }

        /**
         * FilesListActivity takes its feed adapter from its own feedAdapter() call.
         */
        private FilesListActivity injectFilesListActivity(FilesListActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            FilesListActivity_MembersInjector.injectViewModelFactory(activity, filesListViewModelFactory());
            FilesListActivity_MembersInjector.injectImageLoader(activity, (app.image3.ImageLoader) imageLoaderProvider.get());
            FilesListActivity_MembersInjector.injectFeedAdapter(activity, feedAdapter());
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            activity.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            return activity;
        }

        private OfficialNoticeDetailActivity injectOfficialNoticeDetailActivity(OfficialNoticeDetailActivity activity) {
            app.pagepost.ui.ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            app.pagepost.ui.ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.bindState(activity, (ThemeColors) colorsProvider.get());
            OfficialNoticeDetailActivity_MembersInjector.injectViewModelFactory(activity, officialNoticeDetailViewModelFactory());
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            return activity;
        }

        /**
         * Each call makes its own NotificationTimeMapper for the settings mapper it returns.
         */
        private NotificationSettingsMapper notificationSettingsMapper() {
            return new NotificationSettingsMapper(new NotificationTimeMapper());
        }

        private PageSaveUseCase pageSaveUseCase() {
            return new PageSaveUseCase((CoroutineDispatcher) dispatcherProvider.get(), pageRepository());
        }

        /**
         * The restriction helper comes from restrictionHelper(), which SeldeNexDetailActivity
         * also calls. Preferences and the account manager come from their holders.
         */
        @Override
        public void injectBonusWorldHomeFragment(BonusWorldHomeFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsTrackerProvider.get());
            BaseFragment_MembersInjector.injectLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            ThemedFragment_MembersInjector.injectColors(fragment, (ThemeColors) colorsProvider.get());
            app.bonusworld.ui.ModelInjectors.setDecoration(fragment, createErrorAndLoadingHelper());
            app.bonusworld.ui.ModelInjectors.setItemSpec(fragment, (app.image3.ImageLoader) imageLoaderProvider.get());
            app.bonusworld.ui.ModelInjectors.setNfcHelper(fragment, new nfc.NfcHelper((CitiesApplication) applicationProvider.get()));
            app.bonusworld.ui.ModelInjectors.setScreenLoadingAnimator(fragment, createScreenLoadingAnimator());
            app.bonusworld.ui.ModelInjectors.setSharedPreferences(fragment, (AppPreferences) preferencesProvider.get());
            app.bonusworld.ui.ModelInjectors.setUserRepository(fragment, (users.UserRepository) userDaoProvider.get());
            app.bonusworld.ui.ModelInjectors.setViewModelFactory(fragment, new app.eltetra.ItemSpec.ViewModelFactory((app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(),
                    (users.UserRepository) userDaoProvider.get(), (pages.PageRepository) pageDaoProvider.get(), new app.bonusworld.RequestHandler((app.api2.CitiesApiClient) databaseProvider.get())));
        }

        /**
         * The providers are raw types, so every get() is cast where it is used. A provider bound
         * to the wrong type fails only at injection time, with a ClassCastException, not when the
         * component is built.
         */
        private Provider contentCacheProvider;
        /**
         * Every injectEventTracker call reads this field, and every injectAnalytics call reads
         * analyticsProvider. The casts rely on that pairing, so swapping the two at any call site
         * breaks injection at runtime.
         */
        private Provider analyticsProvider2;
        private Provider eventFilterProvider;
        private Provider garbageCalendarRepositoryProvider;
        private Provider localeSettingsProvider;
        private Provider fileStorageProvider;
        private Provider bonusWorldRepositoryProvider;
        private Provider streetRepositoryProvider;
        private Provider garbageSettingsProvider;
        private Provider featureTogglesProvider;
        private Provider cityCacheProvider;
        private Provider apiProvider;

        /**
         * Sets the activity's members and returns the same instance. The three binder calls come
         * first, then the activity's own injector, matching Dagger's rule that inherited members
         * are injected before a class's own.
         */
        private FilteredPostsActivity injectFilteredPostsActivity(FilteredPostsActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsProvider.get());
            activity.imageLoader = (ImageLoader) imageLoaderProvider.get();
            FormBinder.bindExternalNewsNavigator(activity, createExternalNewsNavigator());
            FormBinder.bindPostNavigator(activity, createPostNavigator());
            FormBinder.bindExternalNewsListNavigator(activity, createExternalNewsListNavigator());
            // ActionHandler, FeedScreenNavigator and LinkOpener are created with new, so each
            // injected screen gets its own instance and none is shared with another screen.
            FormBinder.bindFeedScreenNavigator(activity, new FeedScreenNavigator());
            FormBinder.bindInteractionItemMapper(activity, new InteractionItemMapper());
            // The factory and the other create* results below are built fresh for every injection.
            FilteredPostsActivityInjector.injectViewModelFactory(activity, createFilteredPostsViewModelFactory());
            FilteredPostsActivityInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            activity.analyticsTracker = createErrorAndLoadingHelper();
            activity.shareProvider = new shortcut.ShortcutLauncher();
            activity.preferencesStore = createItemDataMapper();
            activity.shareableMapper = new mapper.StateMapper();
            return activity;
        }

        /**
         * The bonus world repository comes from a provider, so it is not rebuilt for each dialog
         * the way create* dependencies are.
         */
        private ScanSuccessDialogFragment injectBonusScanScreen(ScanSuccessDialogFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsProvider.get());
            return fragment;
        }

        /**
         * This mapper and createLocalNewsItemMapper each call createNewsContentMapper, so the two
         * never share a content mapper instance.
         */
        private NewsFeedItemMapper.ExternalNewsItemMapper createExternalNewsItemMapper() {
            return new NewsFeedItemMapper.ExternalNewsItemMapper(createNewsContentMapper());
        }

        /**
         * createMemberMapper also creates its own RoleCodeMapper, so a PageMembersMapper ends up
         * holding two separate RoleCodeMapper instances.
         */
        private MemberRoleMapper createMemberRoleMapper() {
            return new MemberRoleMapper(new RoleCodeMapper());
        }

        private ScreenLoadingAnimator createScreenLoadingAnimator() {
            // A new animator is built for each injection, each wrapping whatever
            // eventFilterProvider returns. Screens therefore get distinct animators whose store
            // depends on that provider's binding.
            return new ScreenLoadingAnimator();
        }

        private GarbageCalendarEntryMapper createGarbageCalendarEntryMapper() {
            return new GarbageCalendarEntryMapper(new DateTimeConverter(), new GarbageTypeSettingMapper());
        }

        private PageEntityUseCase createPageEntityUseCase() {
            return new app.page2.PageEntityUseCase((CoroutineDispatcher) dispatcherProvider.get(), new app.session2.SessionDataSource((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase()), pageRepository());
        }

        /**
         * Views receive only the image loader. Unlike screens, they get no analytics, tracker or
         * view model factory.
         */
        private BottomButton injectBottomButton2(BottomButton button) {
            button.theme = (ThemeColors) themeColorsProvider.get();
            return button;
        }

        private FloatingLinearLayout injectFloatingLayout(FloatingLinearLayout layout) {
            layout.theme = (ThemeColors) themeColorsProvider.get();
            return layout;
        }

        /**
         * Injects a SchedulePostFragment despite the method name.
         */
        private SchedulePostFragment injectFeedScreen(SchedulePostFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsProvider.get());
            // This factory is built with no arguments, so nothing from this component is passed
            // into it.
            SchedulePostFragmentInjector.injectViewModelFactory(fragment, new SchedulePostViewModel.Factory());
            return fragment;
        }

        private NewsFeedItemMapper.LocalNewsItemMapper createLocalNewsItemMapper() {
            return new NewsFeedItemMapper.LocalNewsItemMapper(createNewsContentMapper());
        }

        private SearchCitiesUseCase createSearchCitiesUseCase() {
            return new SearchCitiesUseCase((CoroutineDispatcher) dispatcherProvider.get(), createSearchRepository());
        }

        /**
         * Street search reads the same garbage calendar repository provider as the calendar and
         * subscription factories, plus the street repository provider.
         */
        private app.viewmodel.PageViewModel.Factory createStreetSearchViewModelFactory() {
            return new app.viewmodel.PageViewModel.Factory(new garbage.calendar.remote.GarbageCalendarRemote((app.api2.CitiesApiClient) databaseProvider.get()), (pages.PageRepository) pageDaoProvider.get());
        }

        private Button injectButton2(Button button) {
            button.theme = (ThemeColors) themeColorsProvider.get();
            return button;
        }

        private FloatingProgressBar injectProgressBar(FloatingProgressBar bar) {
            bar.theme = (ThemeColors) themeColorsProvider.get();
            return bar;
        }

        private SearchActivity injectSearchActivity2(SearchActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsProvider.get());
            SearchActivityInjector.injectViewModelFactory(activity, createSearchViewModelFactory());
            SearchActivityInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            activity.sharedState = createErrorAndLoadingHelper();
            return activity;
        }

        private ItemsViewModel.ItemsViewModelFactory createSubscriptionViewModelFactory() {
            return new ItemsViewModel.ItemsViewModelFactory(
                    new GarbageCalendarRemote((app.api2.CitiesApiClient) databaseProvider.get()),
                    (users.UserRepository) userDaoProvider.get());
        }

        private CategoryFilteredPagesActivity injectCategoryPagesActivity(CategoryFilteredPagesActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsProvider.get());
            CategoryFilteredPagesInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            activity.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            activity.factory = new app.pages4.PageConnectionsViewModel.Factory(
                    new app.city.usecase.ResolveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveCityOrPageUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    createCityCreateUseCase(),
                    createPageSelectionSource(),
                    new app.page2.PageFetchUseCase(dispatcher, pageRepository()),
                    new app.city.usecase.FetchUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    createPageSelectionMapper());
            return activity;
        }

        private FloatingTextView injectFloatingText(FloatingTextView view) {
            view.theme = (ThemeColors) themeColorsProvider.get();
            return view;
        }

        private SearchFragment injectSearchScreen(SearchFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsProvider.get());
            SearchFragmentInjector.injectViewModelFactory(fragment, createSearchViewModelFactory());
            SearchFragmentInjector.injectScreenLoadingAnimator(fragment, createScreenLoadingAnimator());
            fragment.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            return fragment;
        }

        /**
         * The calendar and subscription factories read the same repository and settings store
         * providers. Whether the two screens see one store therefore depends on those providers'
         * bindings.
         */
        private app.viewmodel.UserViewModel.Factory createGarbageCalendarViewModelFactory() {
            return new app.viewmodel.UserViewModel.Factory(new garbage.calendar.remote.GarbageCalendarRemote((app.api2.CitiesApiClient) databaseProvider.get()), (users.UserRepository) userDaoProvider.get());
        }

        /**
         * This activity receives only the three shared members and no screen-specific
         * dependencies.
         */
        private CertificatesMissingActivity injectCertificatesActivity(CertificatesMissingActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsProvider.get());
            return activity;
        }

        private EvneNorActivity injectGarbageCalendarActivity(EvneNorActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsProvider.get());
            GarbageCalendarActivityInjector.injectViewModelFactory(activity, createGarbageCalendarViewModelFactory());
            GarbageCalendarActivityInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            // A new notification scheduler is created each time the activity is injected.
            activity.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            activity.inAppReview = createReviewPrompter();
            return activity;
        }

        private SearchInputView injectSearchInputView2(SearchInputView view) {
            view.theme = (ThemeColors) themeColorsProvider.get();
            return view;
        }

        private PageAboutViewModel.Factory createPageAboutViewModelFactory() {
            return new PageAboutViewModel.Factory(createPageSaveUseCase(), createPageAboutRepository());
        }

        /**
         * The entry mapper and the holiday mapper each create their own DateTimeConverter, so one
         * data mapper holds two converters.
         */
        private GarbageCalendarDataMapper createGarbageCalendarDataMapper() {
            return new GarbageCalendarDataMapper(createGarbageCalendarEntryMapper(), createGarbageHolidayMapper());
        }

        @Override
        public void injectBirthDatePickerFragment(BirthDatePickerFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsProvider.get());
            BirthDatePickerFragmentInjector.injectViewModelFactory(fragment, new app.connections.DateChangeViewModel.Factory());
        }

        private EvneNorStreetSearchActivity injectStreetSearchActivity(
                EvneNorStreetSearchActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsProvider.get());
            activity.imageLoader = (ImageLoader) imageLoaderProvider.get();
            GarbageCalendarStreetSearchActivityInjector.injectViewModelFactory(activity,
                    createStreetSearchViewModelFactory());
            GarbageCalendarStreetSearchActivityInjector.injectScreenLoadingAnimator(activity,
                    createScreenLoadingAnimator());
            return activity;
        }

        @Override
        public void injectOpeningHoursFragment(OpeningHoursFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsProvider.get());
            injection.DependencyInjector.injectSecondary(fragment, createScreenLoadingAnimator());
            fragment.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            fragment.viewModelFactory = new openinghours.OpeningHoursDetailViewModel.Factory(
                    new app.openinghours3.OpeningHoursLoader((CoroutineDispatcher) dispatcherProvider.get(), createOpeningHoursRepository()),
                    new app.openinghours3.OpeningHoursRefresher((CoroutineDispatcher) dispatcherProvider.get(), createOpeningHoursRepository()));
        }

        private SearchView injectSearchView2(SearchView view) {
            view.theme = (ThemeColors) themeColorsProvider.get();
            return view;
        }

        private GarbageHolidayMapper createGarbageHolidayMapper() {
            return new GarbageHolidayMapper(new DateTimeConverter());
        }

        @Override
        public void injectChangeNameFragment(ChangeNameFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsProvider.get());
            ChangeNameFragmentInjector.injectViewModelFactory(fragment, new app.connections.NameChangeViewModel.Factory());
        }

        private EvneNorSubscriptionActivity injectSubscriptionActivity(
                EvneNorSubscriptionActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsProvider.get());
            GarbageCalendarSubscriptionActivityInjector.injectViewModelFactory(activity,
                    createSubscriptionViewModelFactory());
            GarbageCalendarSubscriptionActivityInjector.injectScreenLoadingAnimator(activity,
                    createScreenLoadingAnimator());
                    activity.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            return activity;
        }

        private SegmentedControlView injectSegmentedControl(SegmentedControlView view) {
            return view;
        }

        private PhotoAlbumUseCase createPhotoAlbumUseCase() {
            return new PhotoAlbumUseCase((CoroutineDispatcher) dispatcherProvider.get(), createPhotoAlbumRepository());
        }

        private GarbageTypeSettingsMapper createGarbageTypeSettingsMapper() {
            return new GarbageTypeSettingsMapper(new GarbageTypeSettingMapper());
        }

        @Override
        public void injectChangePasswordFragment(ChangePasswordFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsProvider.get());
            ChangePasswordFragmentInjector.injectViewModelFactory(fragment, createChangePasswordViewModelFactory());
        }

        /**
         * This fragment receives no view model factory, router or loading animator.
         */
        private GarbageAreaFragment injectGarbageAreaFragment(GarbageAreaFragment fragment) {
            HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsProvider.get());
            FragmentBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            return fragment;
        }

        /**
         * Only the error handler comes from a provider. The factory, animator and router are
         * created anew for each injection.
         */
        private PageAboutActivity injectPageAboutActivity2(PageAboutActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsProvider.get());
            activity.sharedHelper = (ImageLoader) imageLoaderProvider.get();
            PageAboutActivityInjector.injectViewModelFactory(activity, createPageAboutViewModelFactory());
            PageAboutActivityInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            activity.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            return activity;
        }
    private Provider itemActionQueueProvider;
    private Provider scanRepositoryProvider;
    private Provider imageUploadQueueProvider;
    private Provider imageLoaderFactoryProvider;
    private Provider pageRepositoryProvider;
    private Provider userRepositoryProvider;
    private Provider workerDependencyProvider;
    private Provider apiClientProvider;
    private Provider shortcutLauncherProvider;
    private Provider citiesFileProvider;
    private Provider authSessionProvider;
    private Provider wasteCalendarsSettingsProvider;

    private ImageItemMapper createImageItemMapper() {
      return new ImageItemMapper(createMediaItemMapper());
    }

    private SyncFcmToken createSyncFcmToken() {
      // The object from dispatcherProvider is cast to CoroutineDispatcher and passed as the first argument here.
      // The same cast and position repeat in every use case and handler below that takes it.
      return new SyncFcmToken((CoroutineDispatcher) dispatcherProvider.get(), createNotificationsRepository(), createFcmRepository());
    }

    private app.notifications.NotificationsDataSource createNotificationsRepository() {
      return new app.notifications.repository.NotificationsRepository(new app.notification2.LazyRetrofitService((retrofit2.Retrofit) retrofitProvider.get()), new app.mapper6.CanceledEventMapper(), new app.mapper6.EventItemMapper(new app.mapper6.EventItemMapper.CanceledEventMapper(), new app.mapper6.EventItemMapper.GarbageReminderMapper(), new app.mapper6.EventItemMapper.GenericMapper(), new app.mapper6.EventItemMapper.MemberInvitationMapper(), new app.mapper6.EventItemMapper.NonProfitApplicationMapper(), new app.mapper6.EventItemMapper.PublishedPostMapper(), new app.mapper6.EventItemMapper.RelationRequestMapper()));
    }

    private GarbageNotificationSettingsMapper createGarbageNotificationSettingsMapper() {
      return new GarbageNotificationSettingsMapper(new NotificationTimeMapper(), createGarbageNotificationTypeMapper());
    }

    private CityListUseCase createCityListUseCase() {
      return new CityListUseCase((CoroutineDispatcher) dispatcherProvider.get(), createCityRepositoryImpl());
    }

    private RelationInserter createRelationInserter() {
      return new RelationInserter((CoroutineDispatcher) dispatcherProvider.get(), createRelationRepository());
    }

    /**
     * Returns the same instance it was given, after all fields are set.
     */
    private SelectCollectMethodSheet injectSelectCollectMethodSheet(SelectCollectMethodSheet instance) {
      // The three base bindings shared by fragments, sheets and dialogs: analytics tracker, log
      // file manager and theme colors. Screen-specific bindings follow them.
      HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

        @Override
        public void injectImagePickerFragment(ImagePickerFragment fragment) {
            // The image picker routes to injectCouponImageView.
            injectCouponImageView(fragment);
        }

    @Override
    public void injectEnvironmentSwitch(app.ui.environment.EnvironmentSwitchFragment target) {
      HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
    }

    @Override
    public void injectRedeemBonusCardSheet(com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.RedeemBonusCardSheet target) {
      HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
      target.setImageLoader((ImageLoader) imageLoaderProvider.get());
    }

    @Override
    public void injectCouponRedeemDialog(com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponRedeemDialog target) {
      HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
      target.setImageLoader((ImageLoader) imageLoaderProvider.get());
    }

    private ImagePickerFragment injectCouponImageView(ImagePickerFragment instance) {
      ScreenBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ScreenBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ScreenBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      ImagePickerInjector.bindFileProvider(instance, (CitiesFileProvider) citiesFileProvider.get());
      return instance;
    }

    private PhotosActivity injectPhotosActivity(PhotosActivity instance) {
      // The base bindings shared by activities. Here the theme goes through ViewStateBinder
      // instead of FragmentBinder.
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      // Each setter receives the object passed here, whatever its name suggests. For example,
      // injectSession gets the search-intent helper and injectAnalytics gets the item data mapper.
      // Match bindings by argument type when editing.
      PhotosActivityInjector.injectSession(instance, createSearchIntentHelper());
      PhotosActivityInjector.injectRouter(instance, (app.image3.ImageLoader) imageLoaderProvider.get());
      PhotosActivityInjector.injectViewModel(instance, createErrorAndLoadingHelper());
      PhotosActivityInjector.injectAnalytics(instance, createItemDataMapper());
      instance.viewModelFactory = galleryViewModelFactory();
      return instance;
    }

    @Override
    public void injectSelectProfileFragment(SelectProfileFragment instance) {
      HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      ProfileShareInjector.injectInteractor(instance, createPageSelectionViewModelFactory());
      ProfileShareInjector.injectNavigator(instance, createSearchIntentHelper());
      // A new StateMapper is created for each injected screen, so no mapper instance is shared
      // across screens.
      ProfileShareInjector.injectViewModel(instance, new StateMapper());
      ProfileShareInjector.injectMapper(instance, createErrorAndLoadingHelper());
    }

    private MarkCreator createMarkCreator() {
      return new MarkCreator(new MarkAttributesFactory());
    }

    /**
     * Nine positional sub-mappers, each new per call. The order differs from
     * createServiceItemMapper, where the non-profit status mapper is sixth instead of last, so
     * match arguments to constructor parameters rather than copying positions between the two.
     */
    private ExtendedItemMapper createExtendedItemMapper() {
      return new ExtendedItemMapper(
          new ExtendedItemMapper.CanceledEventIdMapper(), new ExtendedItemMapper.GarbageReminderV1Mapper(), new ExtendedItemMapper.GarbageReminderV2Mapper(), new ExtendedItemMapper.GenericItemMapper(), new ExtendedItemMapper.MemberInvitationItemMapper(),
          new ExtendedItemMapper.PublishedPostItemMapper(), new ExtendedItemMapper.RelationRequestItemMapper(), new ExtendedItemMapper.ReportItemMapper(), new ExtendedItemMapper.NonProfitStatusMapper());
    }

    private ResultEventHandler createResultEventHandler() {
      return new ResultEventHandler((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createEventSource());
    }

    private FailureResultMapper createFailureResultMapper() {
      // The application object is cast to CitiesApplication. The provider must yield that
      // subclass, or this throws ClassCastException.
      return new FailureResultMapper((CitiesApplication) applicationProvider.get());
    }

    private MediaItemMapper.EditsMapper createEditsMapper() {
      // Crop, resize and rotate in this order, like createModificationsMapper. Both lists are
      // positional.
      return new MediaItemMapper.EditsMapper(
          new MediaItemMapper.EditsMapper.CropMapper(), new MediaItemMapper.EditsMapper.ResizeMapper(), new MediaItemMapper.EditsMapper.RotateMapper());
    }

    private CityUpdateUseCase createCityUpdateUseCase() {
      return new CityUpdateUseCase((CoroutineDispatcher) dispatcherProvider.get(), createCityRepositoryImpl());
    }

        @Override
        public void injectConnectButton(ConnectButton view) {
            injectConnectButton2(view);
        }

    private ConnectButton injectConnectButton2(ConnectButton instance) {
      // Custom views receive only the theme colors, with no error or result handlers.
      ThemedConnectButtonBinder.applyTheme(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    @Override
    public void injectImageUploadWorker(ImageUploadWorker target) {
      injectImageUploadWorker2(target);
    }

    private ImageUploadWorker injectImageUploadWorker2(ImageUploadWorker instance) {
      // The worker gets no UI bindings, only the worker dependency from its provider and a fresh
      // upload repository.
      ImageUploadWorkerInjector.injectUploadRepository(instance, createUploadRepository());
      instance.shrinkSingleFileUseCase = new usecase.ShrinkSingleFileUseCase((CitiesApplication) applicationProvider.get());
      return instance;
    }

    private PostContentActivity injectPostContentActivity(PostContentActivity instance) {
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      instance.viewModelFactory = createPostEditViewModelFactory();
      instance.screenLoadingAnimator = createSearchIntentHelper();
      instance.errorHelper = createErrorAndLoadingHelper();
      return instance;
    }

    private app.event.PostEditViewModel.PostEditViewModelFactory createPostEditViewModelFactory() {
      CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
      CitiesApplication application = (CitiesApplication) applicationProvider.get();
      uploadmapping.UploadResponseDomainParcelMapper uploadResponseMapper = new uploadmapping.UploadResponseDomainParcelMapper(
          new mapping4.ParcelDomainMapper(new app.album.mapper.MetaDataMapper(), new mapping4.ParcelItemMapper(), new mapping3.ImageMapper()));
      return new app.event.PostEditViewModel.PostEditViewModelFactory(
          createPhotoAlbumUseCase(),
          new app.article.load.ArticleLoader(dispatcher, createArticleRepository()),
          new app.search.EntitySearchUseCase(dispatcher, new app.session2.SessionDataSource(dispatcher, createCurrentUserIdUseCase()), createSearchRepository()),
          createCityCreateUseCase(),
          new app.pagecontact.ContactPageUseCaseImpl(dispatcher, pageRepository()),
          new app.post.CreatePostUseCaseImpl(dispatcher, createPostRepository()),
          new upload.DeleteLocalTempFilesUseCase(dispatcher, application.getContentResolver()),
          new upload.DownloadFileUseCase(dispatcher, (OkHttpClient) httpClientProvider.get(), application.getCacheDir()),
          new app.user2.UserEventSender(dispatcher, createCurrentUserIdUseCase(), createEventSource()),
          createPageSaveUseCase(),
          new app.post.GetPostRequestImpl(dispatcher, buildPostUpdateUseCase()),
          new app.mention.MentionableRelationsUseCaseImpl(dispatcher, ((retrofit2.Retrofit) retrofitProvider.get()).create(relations.remote.RelationsService.class)),
          new app.mapper3.TranslationDetailMapper(new app.mapping.translation.ShortcutModelMapper()),
          new mapper.StateMapper(),
          new app.post.UpdatePostUseCaseImpl(dispatcher, createPostRepository()),
          new app.post.UpdatePostVisibilityUseCaseImpl(dispatcher, createPostApi(), createPostItemMapper()),
          createUploadSingleFileUseCase(),
          new mapper.UploadStateMapper(new mapper.UploadStateMapper.FailedMapper(),
              new mapper.UploadStateMapper.UploadedMapper(new filemappers.UploaderMapper()), new mapper.UploadStateMapper.UploadingMapper()),
          new mapper.UploadItemMapper(new mapper.UploadItemMapper.EditedMapper(uploadResponseMapper), new mapper.UploadItemMapper.FailedMapper(),
              new mapper.UploadItemMapper.UploadedMapper(createItemDataMapper(), uploadResponseMapper), new mapper.UploadItemMapper.UploadingMapper()));
    }

    @Override
    public void injectShortcutBottomSheet(ShortcutBottomSheet instance) {
      ScreenBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ScreenBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ScreenBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      ClientFieldSetters.setCache(instance, new shortcuts.viewmodel.ShortcutTreeViewModel.ViewModelFactory(
          new domain.usecase.CityQueryUseCase((CoroutineDispatcher) dispatcherProvider.get(), createCityRepositoryImpl()),
          new app.page.query.PageShortcutsUseCase((CoroutineDispatcher) dispatcherProvider.get(), (LazyCitiesApi) citiesApiProvider.get(), createShortcutMapper())));
      ClientFieldSetters.setCallback(instance, (ShortcutLauncher) shortcutLauncherProvider.get());
      ClientFieldSetters.setOptions(instance, createScreenLoadingAnimator());
      ClientFieldSetters.setConfig(instance, createErrorAndLoadingHelper());
    }

    private ReasonMapper.CityConnectionReasonMapper createCityConnectionReasonMapper() {
      return new ReasonMapper.CityConnectionReasonMapper(new ReasonMapper.PageFollowedReasonMapper());
    }

    private ServiceItemMapper createServiceItemMapper() {
      // The same set of item kinds as createExtendedItemMapper, in a different order. Check the
      // ServiceItemMapper constructor before reordering.
      return new ServiceItemMapper(
          new ServiceItemMapper.CanceledEventMapper(), new ServiceItemMapper.GarbageReminderV1Mapper(), new ServiceItemMapper.GarbageReminderV2Mapper(), new ServiceItemMapper.GenericMapper(), new ServiceItemMapper.MemberInvitationMapper(),
          new ServiceItemMapper.NonProfitStatusMapper(), new ServiceItemMapper.PublishedPostMapper(), new ServiceItemMapper.RelationRequestMapper(), new ServiceItemMapper.ReportMapper());
    }

    private CreateProfileEntityImpl createCreateProfileEntity() {
      return new CreateProfileEntityImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
    }

    private ItemDataMapper.ModificationsMapper createModificationsMapper() {
      return new ItemDataMapper.ModificationsMapper(
          new ItemDataMapper.ModificationsMapper.CropMapper(), new ItemDataMapper.ModificationsMapper.ResizeMapper(), new ItemDataMapper.ModificationsMapper.RotateMapper());
    }

    private CityCreateUseCase createCityCreateUseCase() {
      return new CityCreateUseCase((CoroutineDispatcher) dispatcherProvider.get(), createCityRepositoryImpl());
    }

    private UserDataLoadHandler createUserDataLoadHandler() {
      return new UserDataLoadHandler((CoroutineDispatcher) dispatcherProvider.get(), createWasteManagementRepository(), createCurrentUserIdUseCase());
    }

    @Override
    public void injectConstraintLayout(ConstraintLayout target) {
      // The target is the app's ConstraintLayout, but the helper is named injectConstraintView.
      injectConstraintView(target);
    }

    private ConstraintLayout injectConstraintView(ConstraintLayout instance) {
      ThemedConstraintLayoutBinder.applyTheme(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    @Override
    public void injectBaseImageView(BaseImageView target) {
      injectBaseImageView2(target);
    }

    private BaseImageView injectBaseImageView2(BaseImageView instance) {
      BaseImageViewInjector.injectTheme(instance, (ThemeColors) themeColorsProvider.get());
      instance.imageLoader = (app.imaging.ImageLoader) imagingImageLoaderProvider.get();
      return instance;
    }

    private PostCreatedFragment injectPostCreatedFragment(PostCreatedFragment instance) {
      HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private ShowLocationActivity injectShowLocationActivity(ShowLocationActivity instance) {
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private MemberInvitationViewModel.Factory createMemberInvitationViewModelFactory() {
      return new MemberInvitationViewModel.Factory(createCreateProfileEntity(), createInvitationDetailsSource(), createInvitationActionHandler());
    }

    private PageRelationsViewModel.Factory createPageRelationsViewModelFactory() {
      // createCityListUseCase and createCityUpdateUseCase each build a separate
      // CityRepositoryImpl, so the list and update paths do not share a repository instance.
      return new PageRelationsViewModel.Factory(createCityListUseCase(), createCityUpdateUseCase(), createPageRelationUseCase(), createRelationInserter());
    }

    /**
     * Ten positional arguments whose order must match the WasteManagementRepository constructor.
     * The mappers and the service are new on each call, while the calendar settings come from
     * wasteCalendarsSettingsProvider.
     */
    private WasteManagementRepository createWasteManagementRepository() {
        return new app.wastemanagement.WasteManagementRepository(createGarbageNotificationSettingsMapper(), garbageAreaWithPlansMapper(), garbageSubAreaMapper(), garbageAreaListMapper(), garbageAreaDataMapper(), createGarbageCalendarDataMapper(), createGarbageTypeSettingsMapper(), createNotificationSettingsMapper(), ((retrofit2.Retrofit) retrofitProvider.get()).create(app.wastemanagement.WasteManagementService.class), createWasteManagementNodeMapper());
    }

    private AddressMapper createAddressMapper() {
      return new AddressMapper(createLocationDataMapper());
    }

    private ItemUpdateHandler createItemUpdateHandler() {
      return new ItemUpdateHandler((CoroutineDispatcher) dispatcherProvider.get(), createWasteManagementRepository());
    }

    private EventItemMapper createEventItemMapper() {
      return new EventItemMapper(createMediaItemMapper(), createListingMapper());
    }

    @Override
    public void injectContactDetailFragment(ContactDetailFragment instance) {
      ScreenBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ScreenBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ScreenBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      instance.viewModelFactory = new app.contact.state.ContactDetailViewModel.Factory(new app.contact.state.PostEditorOps(),
          new app.pagecontact.ContactPageUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), pageRepository()),
          createPageSaveUseCase(), createPermissionsChecker());
    }

    private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity instance) {
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private PostDetailActivity injectPostDetailActivity(PostDetailActivity instance) {
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      // These five FormBinder calls are repeated in injectLikedPostsActivity and
      // injectPostListActivity. Each call creates new navigators and mappers, so the three
      // activities never share them.
      PostDetailInjector.injectViewModelFactory(instance, createPostScreenViewModelFactory());
      PostDetailInjector.injectSearchHelper(instance, createSearchIntentHelper());
      instance.unusedDependency = new services.FeedService();
      instance.errorHelper = new errors.ErrorHelper();
      instance.shareableMapper = new mapper.StateMapper();
      bindPostCreation(instance);
      instance.postContextParcelMapper = new InteractionItemMapper();
      return instance;
    }

    private ReportingView injectReportingView(ReportingView instance) {
      return instance;
    }

    private MediaItemMapper.EditStateMapper createEditStateMapper() {
      // VisibleAreaMapper is nested in EditsMapper but is passed as a separate argument.
      // createEditsMapper does not build it.
      return new MediaItemMapper.EditStateMapper(createEditsMapper(), new MediaItemMapper.EditsMapper.VisibleAreaMapper());
    }

    private PageRepositoryImpl createPageRepository() {
        return new app.data.PageRepositoryImpl(createPageResponseMapper(), new app.mapper2.DetailMapper(), createPersonMapper(), createPageContactMapper(), new mapping3.ValueMapper(), createPageSectionMapper(), new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), createListingMapper(), (LazyCitiesApi) citiesApiProvider.get(), createPageStatsMapper(), createShortcutMapper());
    }

    private PhoneItemMapper createPhoneItemMapper() {
      return new PhoneItemMapper(new ReverseItemMapper());
    }

    private ContactListActivity injectContactListActivity(ContactListActivity instance) {
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      ContactListInjector.injectSearchHelper(instance, createSearchIntentHelper());
      ContactListInjector.injectRouter(instance, (app.image3.ImageLoader) imageLoaderProvider.get());
      ContactListInjector.injectErrorHelper(instance, createErrorAndLoadingHelper());
      instance.viewModelFactory = new app.contact.state.PageContactsViewModel.Factory(
          new app.page2.PageSyncUseCase((CoroutineDispatcher) dispatcherProvider.get(), pageRepository()),
          new app.page2.PageUpdateUseCase((CoroutineDispatcher) dispatcherProvider.get(), pageRepository()));
      return instance;
    }

    @Override
    public void injectLanguageSelectFragment(LanguageSelectFragment instance) {
      HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
    }

    private PostInsightsFragment injectPostInsightsFragment(PostInsightsFragment instance) {
      HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      PostInsightsInjector.injectSearchHelper(instance, createSearchIntentHelper());
      instance.factory = new app.norreto.PostInsightsViewModel.PostInsightsViewModelFactory(
          new app.norreto.ErrorMapper((CitiesApplication) applicationProvider.get()),
          new ownership.ContentStreamFetcherImpl((CoroutineDispatcher) dispatcherProvider.get(), buildPostUpdateUseCase()),
          new ownership.PostAuthorUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createPostDeleteUseCase()),
          new app.statistics.sync.StatisticsSaver((CoroutineDispatcher) dispatcherProvider.get(), createStatisticsRepository()));
      return instance;
    }

    @Override
    public void injectSortDialogFragment(SortDialogFragment instance) {
      HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
    }

    private ItemDataMapper.EditsMapper createItemDataEditsMapper() {
      // Same shape as createEditStateMapper, using ItemDataMapper's own nested types.
      return new ItemDataMapper.EditsMapper(createModificationsMapper(), new ItemDataMapper.ModificationsMapper.VisibleAreaMapper());
    }

    private DeleteEventHandler createDeleteEventHandler() {
      return new DeleteEventHandler((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createEventSource());
    }

    private WasteManagementNodeMapper createWasteManagementNodeMapper() {
        return new app.wastemanagement.mapping.WasteManagementNodeMapper(createDocumentConverter(), new app.wastemanagement.mapping.ShortcutMapper(new app.wastemanagement.mapping.ShortcutMapper.ShortcutContentMapper(new app.wastemanagement.mapping.ShortcutMapper.ExternalUrlShortcutMapper(), new app.wastemanagement.mapping.ShortcutMapper.FileShortcutMapper())));
    }

    private LocationDataMapper createLocationDataMapper() {
      return new LocationDataMapper(new CoordinateMapper());
    }

    private EventsRepository createEventsRepository() {
      return new EventsRepository((LazyApiClient) apiClientProvider.get());
    }

    /**
     * Builds a fresh use case and a fresh user repository on every call. Callers that also call
     * createUserRepositoryImpl directly therefore hold separate repositories.
     */
    private app.connections.ChangePasswordViewModel.Factory createChangePasswordViewModelFactory() {
      return new app.connections.ChangePasswordViewModel.Factory(
          new app.city.usecase.AddUserLinkImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()),
          new app.city.usecase.SaveUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
    }

    private app.pages4.PageViewModel2.PageViewModelFactory filesListViewModelFactory() {
      return new app.pages4.PageViewModel2.PageViewModelFactory(createPageSaveUseCase(),
          new app.page2.PageDeleteUseCase((CoroutineDispatcher) dispatcherProvider.get(), pageRepository()),
          new app.page2.PageClearUseCase((CoroutineDispatcher) dispatcherProvider.get(), pageRepository()));
    }

    private app.pagination2.CityRepository createCityRepositoryImpl() {
      return new cities.CityRepositoryImpl(
          new app.mapping.GroupMapper(createMediaItemMapper(), new app.mapping.translation.ShortcutItemMapper()),
          new app.api3.LazyApiDelegate((retrofit2.Retrofit) retrofitProvider.get()),
          new app.mapping.EventMapper(createLocationDataMapper(),
              new app.mapping.ItemMapper(new app.mapping.ItemMapper.OfficialMapper(new app.mapping.translation.ShortcutItemMapper()),
                  new app.mapping.ItemMapper.PageCategoryMapper(new app.mapping.translation.ShortcutItemMapper()),
                  new app.mapping.ItemMapper.PostCategoryMapper(new app.mapping.translation.ShortcutItemMapper())),
              createEventTimeMapper(), createMediaItemMapper(), new app.mapping.SummaryMapper(), createListingMapper()),
          new app.mapper.CityItemMapper(new app.mapper.CityDetailMapper(createLocationDataMapper(), createEventTimeMapper(), createMediaItemMapper())),
          createPageStatsMapper(),
          new app.mapping.LocationMapper(createMediaItemMapper(), createEventTimeMapper()),
          createShortcutMapper());
    }

    private app.events5.EventsApi createEventSource() {
      return new app.events.repository.EventRepository(createEventsRepository(),
          new app.mapping6.DetailMapper(createDocumentConverter(), createMediaItemMapper(), createDelegateFileLoader(), createLocationDataMapper(), createListingMapper()));
    }

    private app.request2.GetEventByIdUseCase createEventDetailLoader() {
      return new app.user2.UserEventSender((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createEventSource());
    }

    private app.request2.GetInterestedEventsUseCase createUserIdEventHandler() {
      return new app.user2.UserIdEventHandler((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createEventSource());
    }

    private bonus.viewmodel.BonusHubViewModel.ViewModelFactory nfcViewModelFactory() {
      return new bonus.viewmodel.BonusHubViewModel.ViewModelFactory((users.UserRepository) userDaoProvider.get(),
          (app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(), (pages.PageRepository) pageDaoProvider.get());
    }

    private CurrentUserIdUseCaseImpl createCurrentUserIdUseCase() {
      return new CurrentUserIdUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl());
    }

    @Override
    public void injectCountryPickerFragment(CountryPickerFragment instance) {
      HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
    }

    private LikedPostsActivity injectLikedPostsActivity(LikedPostsActivity instance) {
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      LikedPostsInjector.injectSearchHelper(instance, createSearchIntentHelper());
      LikedPostsInjector.injectRouter(instance, (app.image3.ImageLoader) imageLoaderProvider.get());
      LikedPostsInjector.injectErrorHelper(instance, createErrorAndLoadingHelper());
      LikedPostsInjector.injectShortcutLauncher(instance, (ShortcutLauncher) shortcutLauncherProvider.get());
      LikedPostsInjector.injectSession(instance, createItemDataMapper());
      LikedPostsInjector.injectMapper(instance, new StateMapper());
      instance.viewModelFactory = createLikedPostsViewModelFactory();
      instance.postNavigator = postNavigator();
      instance.postContextMapper = new InteractionItemMapper();
      return instance;
    }

    private void bindPostCreation(app.share.BasePostCreationActivity target) {
      target.router = postNavigator();
      target.postCreationInteractor = new app.navigation2.FeedScreenNavigator();
    }

    private PostListActivity injectPostListActivity(PostListActivity instance) {
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      PostListInjector.injectRecommendationMapper(instance, createPostListViewModelFactory());
      PostListInjector.injectSearchHelper(instance, createSearchIntentHelper());
      PostListInjector.injectRouter(instance, (app.image3.ImageLoader) imageLoaderProvider.get());
      PostListInjector.injectErrorHelper(instance, createErrorAndLoadingHelper());
      PostListInjector.injectShortcutLauncher(instance, (ShortcutLauncher) shortcutLauncherProvider.get());
      PostListInjector.injectSession(instance, createItemDataMapper());
      PostListInjector.injectMapper(instance, new StateMapper());
      bindPostCreation(instance);
      instance.postContextParcelMapper = new InteractionItemMapper();
      return instance;
    }

    private StartActivity injectStartActivity(StartActivity instance) {
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      // Unlike the other activities, this one gets no ViewStateBinder theme binding. Only the
      // HTTP client and the start view model factory follow the two base handlers.
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      instance.okHttpClient = (okhttp3.OkHttpClient) httpClientProvider.get();
      instance.viewModelFactory = createStartViewModelFactory();
      return instance;
    }

    private app.connections.AccountViewModel.Factory createAccountViewModelFactory() {
      return new app.connections.AccountViewModel.Factory(createAccountLoader(), createAccountSettingsSource(), createDigestTokenUseCase(), createAccountProfileSource(), createAccountUpdater(), createAccountRemover(), createAccountSessionHandler());
    }

    private PageSelectionViewModel.Factory createPageSelectionViewModelFactory() {
      return new PageSelectionViewModel.Factory(createPageSelectionSource(), createPageSelectionMapper(), createPermissionsChecker());
    }

    private WasteCalendarsViewModel.Factory createWasteCalendarsViewModelFactory() {
      return new WasteCalendarsViewModel.Factory(createItemFetchHandler(), createUserDataLoadHandler(), createCalendarSettingsHandler());
    }

    private EventDetailViewModel.EventDetailViewModelFactory createEventDetailViewModelFactory() {
      // createResultEventHandler and createDeleteEventHandler each create their own
      // current-user-id use case and event source.
      return new EventDetailViewModel.EventDetailViewModelFactory(createEventDetailLoader(), createUserIdEventHandler(), createResultEventHandler(), createDeleteEventHandler(), createPermissionsChecker());
    }

    private CouponDetailActivity injectCouponDetailActivity(CouponDetailActivity instance) {
      ResultBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      CouponDetailInjector.injectCouponSource(instance, createSearchIntentHelper());
      CouponDetailInjector.injectImageLoader(instance, (app.image3.ImageLoader) imageLoaderProvider.get());
      CouponDetailInjector.injectCouponTracker(instance, (ItemActionQueue) itemActionQueueProvider.get());
      CouponDetailInjector.injectCouponRouter(instance, createReviewPrompter());
      CouponDetailInjector.injectCouponPresenter(instance, createErrorAndLoadingHelper());
      instance.viewModelFactory = createDetailViewModelFactoryInstance();
      return instance;
    }

        /**
         * LinearLayout targets go to injectToolbarLayout, not to a helper named after the view.
         */
        @Override
        public void injectLinearLayout(LinearLayout view) {
            injectToolbarLayout(view);
        }

    private LinearLayout injectToolbarLayout(LinearLayout instance) {
      ThemedLinearLayoutBinder.applyTheme(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    @Override
    public void injectPostMenuDialogFragment(PostMenuDialogFragment instance) {
      HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) analyticsTrackerProvider.get());
      HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      PostMenuInjector.injectNavigator(instance, createPostNavigator());
      PostMenuInjector.injectInteractionMapper(instance, new InteractionItemMapper());
      instance.viewModelFactory = createPostDetailViewModelFactory();
    }

        /**
         * Every provider is dereferenced without a null check, so all of them must be set before
         * any inject or factory method runs.
         */
        private Provider tokenStoreProvider;
        private Provider connectionMonitorProvider;
        private Provider apiServiceProvider;
        private Provider linkHandlerProvider;
        private Provider themeProvider;
        private Provider localStoreProvider;
        private Provider application;
        private Provider apiClientFactory;
        private Provider accountStoreProvider;
        private Provider storeProvider;
        private Provider localCacheProvider;
        private Provider sessionProvider;
        private Provider scopeProvider;
        private Provider telemetryProvider;


        /**
         * Views receive only a theme provider, taken from the same provider the screens use.
         */
        private SubsamplingScaleImageView injectImageView(SubsamplingScaleImageView view) {
            view.theme = (ThemeColors) themeColorsProvider.get();
            return view;
        }

        private PageViewModel.Factory pageViewModelFactory() {
            return new PageViewModel.Factory(pageFeedUseCase(), followedPagesUseCase(), pageUseCase());
        }



        @Override
        public void injectUserFragment(com.evtevan.v2.features.user.ui.screens.UserFragment fragment) {
        FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
        fragment.viewModelFactory = createUserProfileViewModelFactory();
        }

        /**
         * ApiClientFactory comes from a provider, not a helper. LoginActivity, MainActivity,
         * AuthManager and SettingsViewModel.Factory all get whatever that provider's get()
         * returns.
         */
        private LoginActivity injectLoginActivity(LoginActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            loginui.LoginActivityInjector.injectViewModelFactory(activity, loginViewModelFactory());
            return activity;
        }

        /**
         * Receives the same theme injection as injectTextView2, plus a link handler through
         * PostTextViewInjector.
         */
        private PostTextView injectPostTextView2(PostTextView view) {
            view.logger = (LogFileManager) logFileManagerProvider.get();
            view.theme = (ThemeColors) themeColorsProvider.get();
            return view;
        }

        @Override
        public void injectSupportActivity(SupportActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
        }


        private CreateReportActivity injectCreateReportActivity(CreateReportActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            reporting.injection.CreateReportInjector.bindCreateListener(activity, createReportViewModelFactory());
            activity.errorAndLoadingHelper = createErrorAndLoadingHelper();
            activity.preferences = (AppPreferences) preferencesProvider.get();
            return activity;
        }

        private LottieButton injectLottieButton2(LottieButton button) {
            button.theme = (ThemeColors) themeColorsProvider.get();
            return button;
        }

        private SwipeRefreshLayout injectSwipeRefreshLayout2(SwipeRefreshLayout layout) {
            layout.theme = (ThemeColors) themeColorsProvider.get();
            return layout;
        }

        /**
         * createServiceItemMapper() is also called by injectPushService. Each call runs the helper
         * again, so the activity and the service get what two separate calls return.
         */
        private MainActivity injectMainActivity(MainActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            activity.sharedPrefs = (AppPreferences) preferencesProvider.get();
            activity.nfcHelper = new nfc.NfcHelper((CitiesApplication) applicationProvider.get());
            activity.pushNotificationDomainMapper = createExtendedItemMapper();
            activity.pushNotificationHashmapDomainMapper = createServiceItemMapper();
            activity.factory = createHomeViewModelFactory();
            return activity;
        }

        private app.mainscreen.HomeViewModel.HomeViewModelFactory createHomeViewModelFactory() {
            return new app.mainscreen.HomeViewModel.HomeViewModelFactory(new app.notification.usecase.FetchUnreadCount((CoroutineDispatcher) dispatcherProvider.get(), createNotificationsRepository()), createCityCreateUseCase(), new app.mainscreen.usecases.GetStartingTabUseCase((CoroutineDispatcher) dispatcherProvider.get(), (app.imaging.SessionStore) sessionStoreProvider.get()), createPageSaveUseCase(), new app.mainscreen.usecases.SaveStartingTabUseCase((CoroutineDispatcher) dispatcherProvider.get(), (app.imaging.SessionStore) sessionStoreProvider.get()), createPageUpdates(), new app.city.usecase.GetCurrentUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }

        private ProgressBar injectProgressBar2(ProgressBar bar) {
            bar.theme = (ThemeColors) themeColorsProvider.get();
            return bar;
        }

        private Switch injectSwitch2(Switch switchView) {
            switchView.theme = (ThemeColors) themeColorsProvider.get();
            return switchView;
        }

        private app.gallery.albums.GalleryViewModel.GalleryViewModelFactory galleryViewModelFactory() {
            return new app.gallery.albums.GalleryViewModel.GalleryViewModelFactory(
                    new app.album2.AlbumRepositoryUseCase((CoroutineDispatcher) dispatcherProvider.get(),
                            new app.repository3.PagedRepository((app.network2.CitiesApi) citiesApiProvider.get(), new app.album.mapper.ImageRecordMapper(createMediaItemMapper()))),
                    new app.album2.PhotoAlbumSecondaryUseCase((CoroutineDispatcher) dispatcherProvider.get(), createPhotoAlbumRepository()));
        }

        private app.album2.repository.PhotoAlbumRepository createPhotoAlbumRepository() {
            return new app.album2.repository.PhotoAlbumRepository(new app.repository3.AlbumRepository((app.network2.CitiesApi) citiesApiProvider.get(), albumItemMapper()));
        }

        /**
         * Maintenance and TOS activities receive only the shared three members and no view model
         * factory.
         */
        private MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            return activity;
        }

        private TOSActivity injectTosActivity(TOSActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            activity.updateUserUseCase = createPageUpdates();
            return activity;
        }

        /**
         * The settings view model factory is built once per fragment injection, so a recreated
         * fragment gets a new factory.
         */
        private com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment injectNotificationSettingsFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment fragment) {
            FragmentBinder.bindDelegate(fragment, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindAnalytics(fragment, (MatomoAnalytics) analyticsTrackerProvider.get());
            HolderErrorBinder.bindLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            fragment.factory = createMemberInvitationViewModelFactory();
            fragment.loadingAnimator = createScreenLoadingAnimator();
            return fragment;
        }

        private MapActivity injectMapActivity(MapActivity activity) {
            ViewStateBinder.bindState(activity, (ThemeColors) themeColorsProvider.get());
            ResultBinder.bindAnalytics(activity, (MatomoAnalytics) analyticsTrackerProvider.get());
            ResultBinder.bindLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            di.map.MapActivityInjector.injectViewModelFactory(activity, mapViewModelFactory());
            activity.screenLoadingAnimator = createScreenLoadingAnimator();
            activity.imageParcelMapper = createItemDataMapper();
            activity.uiHelper = createErrorAndLoadingHelper();
            return activity;
        }

        /**
         * The service is not a screen. It gets no session store, link handler or theme, only
         * notification dependencies.
         */
        private PushNotificationService injectPushService(PushNotificationService service) {
            service.setFCMTokenUseCase = createSyncFcmToken();
            service.notificationMapper = createServiceItemMapper();
            return service;
        }

        /**
         * Mention and link parsers are created for each mapper. postRepository() also calls this
         * helper, so the post repository and the comment view model factory hold different mapper
         * instances.
         */
        private app.mapper2.ReviewMapper.CommentMapper commentMapper() {
            return new app.mapper2.ReviewMapper.CommentMapper();
        }

        /**
         * Donut charts, dots, Lottie buttons and text buttons all go through ThemedViewInjector.
         * Text views, switches, radio buttons, progress bars, image views and swipe layouts each
         * use their own injector.
         */
        private DonutChartView injectDonutChartView2(DonutChartView view) {
            view.theme = (ThemeColors) themeColorsProvider.get();
            return view;
        }

        private RadioButton injectRadioButton2(RadioButton button) {
            button.theme = (ThemeColors) themeColorsProvider.get();
            return button;
        }

        private TextButton injectTextButton2(TextButton button) {
            button.theme = (ThemeColors) themeColorsProvider.get();
            return button;
        }

        private DotView injectDotView2(DotView view) {
            view.theme = (ThemeColors) themeColorsProvider.get();
            return view;
        }

        private TextView injectTextView2(TextView view) {
            view.theme = (ThemeColors) themeColorsProvider.get();
            return view;
        }
        private dagger.internal.Factory okHttpClientProvider;
        private dagger.internal.Factory localeProvider;
        private dagger.internal.Factory connectivityProvider;
        private dagger.internal.Factory schedulerProvider;
        private dagger.internal.Factory cacheManagerProvider;
        private dagger.internal.Factory galleryComposerProvider;
        private dagger.internal.Factory bonusProgramStoreProvider;
        private dagger.internal.Factory deviceIdProvider;
        private dagger.internal.Factory coordinatorProvider;
        private dagger.internal.Factory locationProvider;
        private dagger.internal.Factory clockProvider;
        private dagger.internal.Factory myAccountProvider;
        private dagger.internal.Factory calendarProvider;
        private Provider bonusWorldAnalyticsProvider;
        private dagger.internal.Factory reportProvider;

        /**
         * Activities take the same three shared bindings first: error handler, result handler and
         * theme state. The screen's own setters follow. Each create call here builds a fresh
         * helper, so this screen shares none of these objects with other screens.
         */
        private DuplicateExternalNewsListActivity injectDuplicateExternalNewsListActivity(DuplicateExternalNewsListActivity instance) {
            ResultBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            PostActivityInjector.setSearchHelper(instance, createSearchIntentHelper());
            PostActivityInjector.setImageLoader(instance, (app.image3.ImageLoader) imageLoaderProvider.get());
            // The feed builder slot takes the error-and-loading helper. The same factory fills the
            // feed repository slot of the configuration screen and the error helper slot of the
            // city list.
            PostActivityInjector.setFeedBuilder(instance, createErrorAndLoadingHelper());
            PostActivityInjector.setComponent(instance, createItemDataMapper());
            instance.externalNewsInteractor = new app.navigation2.ExternalNewsNavigator((LogFileManager) logFileManagerProvider.get());
            instance.viewModelFactory = createExternalNewsDuplicatesViewModelFactory();
            return instance;
        }

        /**
         * After the shared bindings, the screen loader comes from createSearchIntentHelper, the
         * same factory that fills the search helper slot of the news list screen.
         */
        private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
            ResultBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            MyAccountInjector.setScreenLoader(instance, createSearchIntentHelper());
            instance.viewModelFactory = createAccountViewModelFactory();
            return instance;
        }

        /**
         * Fragments bind through HolderErrorBinder and FragmentBinder, where activities use
         * ResultBinder and ViewStateBinder. The coupon mapper slot receives the image loader
         * value.
         */
        @Override
        public void injectCouponDetailFragment(CouponDetailFragment instance) {
            HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            CouponScreenInjector.injectCouponMapper(instance, (app.image3.ImageLoader) imageLoaderProvider.get());
        }

        /**
         * Only the three shared bindings. This fragment gets no screen-specific members.
         */
        @Override
        public void injectTimePickerFragment(TimePickerFragment instance) {
            HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
        }

        /**
         * A new converter is built on every call. The text item mapper and the file data loader
         * each get their own converter, and each call to those builds yet another.
         */
        private DocumentConverter createDocumentConverter() {
            return new DocumentConverter(createItemCountDocumentNodes(), createMarkMapper());
        }

        private ContentBlockMapper.TextBlockMapper createTextItemMapper() {
            return new ContentBlockMapper.TextBlockMapper(createDocumentConverter());
        }

        /**
         * The data source is built new. The report store comes from the report provider and is
         * cast on read.
         */
        private ArticleRepositoryImpl createArticleRepository() {
            return new app.article.ArticleRepositoryImpl(new app.mapping2.ItemMapper(new app.mapping5.ItemMapper(), createDelegateFileLoader(), createMediaItemMapper(), createDocumentConverter(), createListingMapper()), ((retrofit2.Retrofit) retrofitProvider.get()).create(app.network.retrofit.ArticlesApi.class));
        }

        /**
         * The filtered feed, local news and regional news use cases are all built new for each factory.
         */
        private NewsListViewModel.Factory createNewsListFactory() {
            return new NewsListViewModel.Factory(createCityFeedUseCase(),
                    new app.post.GetLocalNewsUseCase((CoroutineDispatcher) dispatcherProvider.get(), createNewsRepository()),
                    new app.post.GetRegionalNewsUseCase((CoroutineDispatcher) dispatcherProvider.get(), createNewsRepository()));
        }

        private app.post.NewsRepository createNewsRepository() {
            return new app.post.NewsRepository(((retrofit2.Retrofit) retrofitProvider.get()).create(api.content.ExternalNewsApi.class), createNewsContentMapper());
        }

        private app.post.GetCityFeedUseCase createCityFeedUseCase() {
            return new app.post.GetCityFeedUseCase((CoroutineDispatcher) dispatcherProvider.get(),
                    new app.post.FeedRepository(new api.content.LazyUploadApi((retrofit2.Retrofit) retrofitProvider.get()), createNewsFeedItemMapper(),
                            createPostItemMapper(), new feed.mapper.PostWithReasonMapper(createPostItemMapper(), reasonMapper())),
                    new feed.mapper.ItemTypeMapper());
        }

        private NewsFeedItemMapper createNewsFeedItemMapper() {
            return new NewsFeedItemMapper(createLocalNewsItemMapper(), createExternalNewsItemMapper(), new NewsFeedItemMapper.PostItemMapper(createPostItemMapper()),
                    new NewsFeedItemMapper.PostGroupMapper(createPostItemMapper()), new NewsFeedItemMapper.RegionalNewsItemMapper(createNewsContentMapper()));
        }

        private ImageGalleryOpener createImageGalleryOpener() {
            return new ImageGalleryOpener(createItemDataMapper());
        }

        /**
         * Only the three shared fragment bindings.
         */
        @Override
        public void injectEnterCodeDialogFragment(EnterCodeDialogFragment instance) {
            HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
        }

        /**
         * Four setters follow the shared bindings. The presenter, error-and-loading helper and
         * search helper are new for this screen. The preferences come from the provider.
         */
        private MyWelbeTorConfigurationActivity injectBonusWorldConfigurationActivity(MyWelbeTorConfigurationActivity instance) {
            ResultBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            SettingsInjector.setFeedRepository(instance, createErrorAndLoadingHelper());
            SettingsInjector.setScreenLoader(instance, createSearchIntentHelper());
            SettingsInjector.setPreferences(instance, (AppPreferences) preferencesProvider.get());
            instance.viewModelFactory = createBonusWorldViewModelFactory();
            return instance;
        }

        /**
         * The auth interactor is built per call. The login fragment gets a separate instance, so
         * state held in one is not seen by the other.
         */
        private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
            ResultBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            instance.viewModelFactory = createSignInViewModelFactory();
            return instance;
        }

    @Override
    public void injectToolbar(Toolbar target) {
      injectToolbar2(target);
    }

        /**
         * Views such as the toolbar get only the theme colors. They take no error or result
         * handler.
         */
        private Toolbar injectToolbar2(Toolbar instance) {
            ToolbarThemeInjector.injectTheme(instance, (ThemeColors) themeColorsProvider.get());
            return instance;
        }

        /**
         * The time mapper is built directly. The type mapper comes from its own create method.
         */
        private NotificationSettingsMapper2 createNotificationSettingsMapper() {
            return new NotificationSettingsMapper2(new NotificationTimeMapper(), createNotificationTypeMapper());
        }

        /**
         * Article and contact mappers each get their own media item and listing mappers. The
         * contact mapper also gets a category mapper.
         */
        private app.feed.mapping.ArticleMapper createArticleMapper() {
            return new app.feed.mapping.ArticleMapper(createMediaItemMapper(), createListingMapper());
        }

        private ItemFetchHandler createItemFetchHandler() {
            return new ItemFetchHandler((CoroutineDispatcher) dispatcherProvider.get(), createRecommendationService());
        }

        /**
         * Many mappers call this method, and each one receives its own media item mapper. The area
         * and export info mappers are constructed directly with no arguments.
         */
        private MediaItemMapper createMediaItemMapper() {
            return new MediaItemMapper(new AreaMapper(), createUploadMetaDataMapper(), new ExportInfoMapper());
        }

        /**
         * Only the three shared fragment bindings.
         */
        private ScanSuccessDialogFragment injectScanSuccessDialog(ScanSuccessDialogFragment instance) {
            HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            return instance;
        }

        /**
         * After the shared bindings, the image loader is set through ReferenceInjector.
         */
        @Override
        public void injectFilteringExplanationFragment(FilteringExplanationFragment instance) {
            HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            ReferenceInjector.setImageLoader(instance, (app.image3.ImageLoader) imageLoaderProvider.get());
        }

        /**
         * The login screen binds through DialogBinder and HolderBinder, not the fragment binders.
         * Its auth interactor is separate from the one the register activity gets.
         */
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            HolderBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            instance.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            instance.viewModelFactory = createContactCheckViewModelContactCheckViewModelFactory();
            instance.sharedViewModelFactory = createSignInViewModelFactory();
            return instance;
        }

        /**
         * Only the error and result handlers. Unlike the other fragments here, this one gets no
         * theme delegate from FragmentBinder.
         */
        @Override
        public void injectEmptyStateFragment(EmptyStateFragment instance) {
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
        }

        /**
         * Both arguments are built new, including a new DocumentConverter.
         */
        private FileDataLoader createFileDataLoader() {
            return new FileDataLoader(createDelegateFileLoader(), createDocumentConverter());
        }

        /**
         * Status and participant mappers are constructed directly. The media item mapper is a
         * fresh instance with its own chain.
         */
        private InitiatedRelationMapper createInitiatedRelationMapper() {
            return new InitiatedRelationMapper(new RelationStatusMapper(), new RelationParticipantMapper(), createMediaItemMapper());
        }

        /**
         * After the shared bindings, the flow factory and the EID helper are built new for each
         * activity instance.
         */
        private EIDActivity injectEIDActivity(EIDActivity instance) {
            ResultBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            instance.eidErrorHelper = new app.errors.messages.ErrorMessageMapper((CitiesApplication) applicationProvider.get());
            instance.viewModelFactory = createEidLoginViewModelFactory();
            return instance;
        }

        /**
         * The presenter, screen loader and error helper are all built new for this activity.
         */
        private MyCityCitiesActivity injectMyCityCitiesActivity(MyCityCitiesActivity instance) {
            ResultBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            MyCityInjector.setScreenLoader(instance, createSearchIntentHelper());
            instance.factory = createCitySearchViewModelFactory();
            instance.viewModelFactory = instance.factory;
            return instance;
        }

        private app.cityoverview.CitySearchViewModel.Factory createCitySearchViewModelFactory() {
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            return new app.cityoverview.CitySearchViewModel.Factory(
                    new app.city.usecase.GetUserUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.FollowLoyaltyUseCaseImpl(dispatcher, (app.api2.CitiesApiClient) databaseProvider.get(),
                            new app.city.usecase.ConnectCityPageUseCaseImpl(dispatcher, createCityCreateUseCase(), createCurrentUserIdUseCase(), createUserRepositoryImpl())),
                    new app.city.usecase.UnfollowCityUseCase(dispatcher, (app.api2.CitiesApiClient) databaseProvider.get(),
                            new app.city.usecase.DisconnectFromCityAndCityPageUseCaseImpl(dispatcher, createCityCreateUseCase(), createCurrentUserIdUseCase(), createUserRepositoryImpl())),
                    new domain.usecase.CityFetchUseCase(dispatcher, createCityRepositoryImpl()),
                    new domain.usecase.SearchCitiesUseCase(dispatcher, createSearchRepository()),
                    new app.city.usecase.UpdateUserSettingsUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()));
        }

        /**
         * Preferences and image loader both come from providers. This screen needs no new object.
         */
        private ChangeAuthenticationFragment injectChangeAuthenticationFragment(ChangeAuthenticationFragment instance) {
            HolderErrorBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            HolderErrorBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            AuthenticationInjector.setPreferences(instance, (AppPreferences) preferencesProvider.get());
            AuthenticationInjector.setImageLoader(instance, (app.image3.ImageLoader) imageLoaderProvider.get());
            return instance;
        }

        /**
         * Only the three shared activity bindings.
         */
        private UpdateRequiredActivity injectUpdateRequiredActivity(UpdateRequiredActivity instance) {
            ResultBinder.bindAnalytics(instance, (MatomoAnalytics) bonusWorldAnalyticsProvider.get());
            ResultBinder.bindLogFileManager(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            return instance;
        }

        /**
         * The application value is cast to CitiesApplication, so this provider must yield that
         * exact application type.
         */
        private AppErrorMapper createAppErrorMapper() {
            return new AppErrorMapper((CitiesApplication) application.get());
        }

        /**
         * The text item mapper built here carries its own DocumentConverter, separate from any
         * other content block mapper.
         */
        private ContentBlockMapper createContentBlockMapper() {
            return new ContentBlockMapper(createDataMapper(), createMediaItemMapperForItem(), createTextItemMapper());
        }

        /**
         * Like the initiated relation mapper, plus a category mapper. Each argument is a new
         * instance.
         */
        private CategorizedRelationMapper createCategorizedRelationMapper() {
            return new app.relations.mapping.CategorizedRelationMapper(new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), new app.relations.mapping.RelationParticipantMapper(), new app.relations.mapping.RelationStatusMapper(), createMediaItemMapper());
        }

        /**
         * Overrides return nothing. The helper's return value is dropped, because injection
         * changes the passed object in place. Several helper names differ from their target type,
         * for example SortDialogFragment goes to injectNoticeBoardView. The call in each override
         * is the only link between a target and its bindings.
         */
        @Override
        public void injectPlayServicesDialog(PlayServicesDialogFragment fragment) {
            injectPlayServicesDialogFragment(fragment);
        }

        @Override
        public void injectEventList(EventListActivity activity) {
            injectEventListActivity2(activity);
        }

        @Override
        public void injectNfcDisabled(NfcDisabledFragment fragment) {
            injectNfcDisabledFragment(fragment);
        }

        @Override
        public void injectBonusWorldFiltering(WelbeTorFilteringActivity activity) {
            injectBonusWorldFilteringActivity(activity);
        }

        @Override
        public void injectLoading(LoadingFragment fragment) {
            injectLoadingFragment(fragment);
        }

        @Override
        public void injectDotView(DotView view) {
            injectDotView2(view);
        }

        @Override
        public void injectVerificationCode(VerificationCodeFragment fragment) {
            injectVerificationCodeFragment(fragment);
        }

        @Override
        public void injectFloatingTextView(FloatingTextView view) {
            injectFloatingText(view);
        }

        @Override
        public void injectExternalNewsList(ExternalNewsListActivity activity) {
            injectExternalNewsListActivity2(activity);
        }

        @Override
        public void injectCategoryFilteredPages(CategoryFilteredPagesActivity activity) {
            injectCategoryPagesActivity(activity);
        }

        @Override
        public void injectFilesList(FilesListActivity activity) {
            injectFilesListActivity(activity);
        }

        @Override
        public void injectRegister(RegisterActivity activity) {
            injectRegisterActivity(activity);
        }

        @Override
        public void injectPageAbout(PageAboutActivity activity) {
            injectPageAboutActivity2(activity);
        }

        @Override
        public void injectMyCity(MyCityFragment fragment) {
            injectMyCityFragment(fragment);
        }

        @Override
        public void injectShowLocation(ShowLocationActivity activity) {
            injectShowLocationActivity(activity);
        }

        @Override
        public void injectCouponDetail(CouponDetailFragment fragment) {
            injectCouponDetailFragment(fragment);
        }

        @Override
        public void injectHistory(HistoryFragment fragment) {
            injectHistoryFragment(fragment);
        }

        @Override
        public void injectScanSuccess(ScanSuccessDialogFragment fragment) {
            injectScanSuccessDialog(fragment);
        }

        @Override
        public void injectGarbageSettingDialog(GarbageSettingDialogFragment fragment) {
            injectGarbageScreen(fragment);
        }

        @Override
        public void injectWasteTime(WasteTimeFragment fragment) {
            injectWasteTimeFragment(fragment);
        }

        @Override
        public void injectGarbagePlans(GarbagePlansFragment fragment) {
            injectGarbageCalendarScreen(fragment);
        }

        /**
         * Injects the application object itself. The application provider is a separate field,
         * read by the error mapper.
         */
        @Override
        public void injectCitiesApplication(CitiesApplication application) {
            injectApplication(application);
        }

        @Override
        public void injectTos(TosFragment fragment) {
            injectTosFragment(fragment);
        }

        @Override
        public void injectReportDetail(ReportDetailActivity activity) {
            injectReportDetailActivity(activity);
        }

        @Override
        public void injectMain(MainActivity activity) {
            injectMainActivity(activity);
        }

        @Override
        public void injectBonusCards(BonusCardsFragment fragment) {
            injectBonusCardsFragment(fragment);
        }

        @Override
        public void injectDonutChartView(DonutChartView view) {
            injectDonutChartView2(view);
        }

        @Override
        public void injectSortDialog(SortDialogFragment fragment) {
            // The sort dialog routes to injectNoticeBoardView.
            injectNoticeBoardView(fragment);
        }

        @Override
        public void injectUpdateRequired(UpdateRequiredActivity activity) {
            injectUpdateRequiredActivity(activity);
        }

        @Override
        public void injectLanguageSelect(LanguageSelectFragment fragment) {
            // The language picker routes to injectLinkView.
            injectLinkView(fragment);
        }

        @Override
        public void injectPostMenuDialog(lanrorix.PostMenuDialogFragment fragment) {
            injectBaseDialog(fragment);
        }

        @Override
        public void injectItemDigestLink(ItemDigestLink view) {
            // ItemDigestLink routes to injectGalleryFragment.
            injectGalleryFragment(view);
        }

        @Override
        public void injectEid(EIDActivity activity) {
            injectEIDActivity(activity);
        }

        /**
         * Targets here include non-screen objects such as this request path builder.
         */
        @Override
        public void injectRequestPath(RequestPathBuilder instance) {
            injectRequestPathBuilder(instance);
        }

        @Override
        public void injectFilteringExplanation(FilteringExplanationFragment fragment) {
            injectFilteringExplanationFragment(fragment);
        }

        @Override
        public void injectNfcSelect(NfcSelectFragment fragment) {
            injectNfcSelectFragment(fragment);
        }

        @Override
        public void injectInterests(InterestsFragment fragment) {
            // The interests screen routes to injectSettingsFragment.
            injectSettingsFragment(fragment);
        }

        @Override
        public void injectSearch(SearchActivity activity) {
            injectSearchActivity2(activity);
        }

        @Override
        public void injectNotificationTime(NotificationTimeFragment fragment) {
            injectNotificationTimeFragment(fragment);
        }

        @Override
        public void injectPostContent(PostContentActivity activity) {
            injectPostContentActivity(activity);
        }

        @Override
        public void injectResetPassword(ResetPasswordActivity activity) {
            injectResetPasswordActivity(activity);
        }

        @Override
        public void injectCityDetail(CityDetailActivity activity) {
            injectCityDetail2(activity);
        }

        @Override
        public void injectCityInfo(citysettings.CityInfoActivity activity) {
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            activity.cityInfoUseCase = new app.city.usecase2.CityInfoUseCaseImpl(dispatcher,
                    new domain.usecase.CityCreateUseCase(dispatcher, createCityRepositoryImpl()));
        }

        @Override
        public void injectTerms(TermsFragment fragment) {
            injectTermsFragment(fragment);
        }

        @Override
        public void injectPostTextView(PostTextView view) {
            injectPostTextView2(view);
        }

        @Override
        public void injectBonusWorldHome(BonusWorldHomeFragment fragment) {
            injectBonusWorldHomeFragment(fragment);
        }

        @Override
        public void injectMyBonusWorldConfiguration(MyWelbeTorConfigurationActivity activity) {
            injectBonusWorldConfigurationActivity(activity);
        }

        @Override
        public void injectBottomButton(BottomButton view) {
            injectBottomButton2(view);
        }

        @Override
        public void injectEidWebView(EIDWebView view) {
            injectEidWebView2(view);
        }

        @Override
        public void injectMaintenance(MaintenanceActivity activity) {
            injectMaintenanceActivity2(activity);
        }

        @Override
        public void injectSelectCollectMethod(SelectCollectMethodSheet fragment) {
            // The collect method sheet routes to injectSelectCollectMethodSheet.
            injectSelectCollectMethodSheet(fragment);
        }

        @Override
        public void injectGarbageReminder(GarbageReminderFragment fragment) {
            injectGarbageEditor(fragment);
        }

        @Override
        public void injectGarbageCalendarStreetSearch(EvneNorStreetSearchActivity activity) {
            injectStreetSearchActivity(activity);
        }

        @Override
        public void injectPhoneNumberView(PhoneNumberView view) {
            injectPhoneNumberView2(view);
        }

        @Override
        public void injectRadioButton(RadioButton view) {
            injectRadioButton2(view);
        }

        @Override
        public void injectCouponList(CouponListActivity activity) {
            injectCouponListActivity2(activity);
        }

        @Override
        public void injectSubsamplingScaleImageView(SubsamplingScaleImageView view) {
            injectImageView(view);
        }

        @Override
        public void injectProgressBar(ProgressBar view) {
            injectProgressBar2(view);
        }

        @Override
        public void injectBonusCardList(SeldeNexListActivity activity) {
            injectBonusCardListActivity2(activity);
        }

        @Override
        public void injectWasteAreaSheet(WasteAreaBottomSheet fragment) {
            injectWasteAreaBottomSheet(fragment);
        }

        @Override
        public void inject(WasteAreaBottomSheet fragment) {
            injectWasteAreaBottomSheet(fragment);
        }

        @Override
        public void injectWebView(WebViewActivity activity) {
            injectWebViewActivity(activity);
        }

        @Override
        public void injectNotificationSettings(NotificationSettingsFragment fragment) {
            injectNotificationSettingsFragment(fragment);
        }

        @Override
        public void injectNotificationSettings(com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment target) {
            injectNotificationSettingsFragment(target);
        }

        @Override
        public void injectChangeAuthentication(ChangeAuthenticationFragment fragment) {
            injectChangeAuthenticationFragment(fragment);
        }

        @Override
        public void injectChangeAuthentication(app.auth.signin.ChangeAuthenticationFragment target) {
            injectChangeAuthenticationFragment(target);
        }

        @Override
        public void injectPushNotificationService(PushNotificationService service) {
            injectPushService(service);
        }

        @Override
        public void injectSelectProfile(SelectProfileFragment fragment) {
            // The profile picker routes to injectArticleListView.
            injectArticleListView(fragment);
        }

        @Override
        public void injectDuplicateExternalNewsList(DuplicateExternalNewsListActivity activity) {
            injectDuplicateExternalNewsListActivity(activity);
        }

        @Override
        public void injectEventFilter(EventFilterDialog fragment) {
            injectEventFilterDialog(fragment);
        }

        @Override
        public void injectReportList(ReportListActivity activity) {
            injectReportListActivity(activity);
        }

        @Override
        public void injectSelectLocation(SelectLocationActivity activity) {
            injectSelectLocation2(activity);
        }

        @Override
        public void injectPhotos(PhotosActivity activity) {
            injectPhotosActivity2(activity);
        }

        @Override
        public void injectBirthDatePicker(BirthDatePickerFragment fragment) {
            // The birth date picker routes to injectUserScreen.
            injectUserScreen(fragment);
        }

    @Override
    public void injectImageDetail(ImageDetailActivity target) {
      injectImageDetailActivity(target);
    }

    @Override
    public void injectImageDetail(com.evtevan.v2.features.image.ui.screens.ImageDetailActivity activity) {
      injectV2ImageDetail(activity);
    }

        @Override
        public void injectCheckBox(CheckBox view) {
            injectCheckBox2(view);
        }

        @Override
        public void injectNotificationSettings2(NotificationSettingsFragment2 fragment) {
            injectSettingsFragment2(fragment);
        }

        @Override
        public void injectActiveBonusCards(ActiveBonusCardsFragment fragment) {
            injectActiveBonusCardsFragment(fragment);
        }

        @Override
        public void injectPassword(PasswordFragment fragment) {
            injectAppPasswordFragment(fragment);
        }

        @Override
        public void injectPassword(app.auth.signin.PasswordFragment target) {
            injectPasswordFragment(target);
        }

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
      // injectNotificationsScreen and com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment uses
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
    public void injectPostInsights(PostInsightsFragment target) {
      injectPostInsightsFragment(target);
    }

    @Override
    public void injectBirthDate(BirthDateFragment target) {
      injectBirthDateFragment(target);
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
      injectMoreOptionsDialogFragment(target);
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
    public void injectPageSelection(PageSelectionFragment target) {
      injectPageSelectionFragment(target);
    }

    @Override
    public void injectGarbageCalendar(EvneNorActivity target) {
      injectGarbageCalendarActivity(target);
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
    public void injectBonusCardDetail(SeldeNexDetailActivity target) {
      injectBonusCardDetailActivity(target);
    }

    @Override
    public void injectSchedulePost(SchedulePostFragment target) {
      injectSchedulePostFragment(target);
    }

    @Override
    public void injectBonusCardDetailScreen(BonusCardDetailFragment target) {
      // The override name injectBonusCardDetailScreen is given to the fragment, while the activity
      // uses injectBonusCardDetail.
      injectBonusCardDetailFragment(target);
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
    public void injectLoginScreen(LoginFragment target) {
      // The override name injectLoginScreen is given to LoginFragment, while LoginActivity uses
      // injectLogin. These two are easy to confuse when adding callers.
      injectLoginFragment(target);
    }

    @Override
    public void injectSelectSubImage(SelectSubImageActivity target) {
      // The helper is the shortened injectSubImage, not injectSelectSubImageActivity.
      injectSubImage(target);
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
    public void injectShortcuts(ShortcutBottomSheet target) {
      injectShortcutBottomSheet(target);
    }

    @Override
    public void injectNfcScan(scan.ui.NfcScanFragment target) {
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
    public void injectCityFeed(CityFeedFragment target) {
      injectCityFeedFragment(target);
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
    public void injectEventList(events.EventListFragment target) {
      injectEventListFragment(target);
    }

    @Override
    public void injectEidIntro(eidscreens.EidIntroFragment target) {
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
    public void injectGarbageCalendarSubscription(EvneNorSubscriptionActivity target) {
      // The helper is the bare injectSubscriptionActivity. The garbage calendar part of the
      // target's name is not in it.
      injectSubscriptionActivity(target);
    }

    @Override
    public void injectWasteManagement(DorvaRaActivity target) {
      injectWasteManagementActivity(target);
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
	
        // Members injection for the screens that no helper above covers: the bindings of their base
        // class, then each injected member that a binding of this component provides.
        private void injectAccountSearchFragment(account.AccountSearchFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectActiveBonusCardsFragment(app.bonusworld.ui.ActiveBonusCardsFragment target) {
            ScreenBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            ScreenBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ScreenBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        }

        @Override
        public void injectAdFragment(ads.AdFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectAdapterItem(ui.stamp.StampAdapterItem.StampViewHolder target) {
            target.themeV2 = (ThemeColors) themeColorsProvider.get();
            target.stampAnimator = new animation.OvershootReveal();
            target.themeDrawables = (app.ui.theme.ThemeDrawables) themeDrawablesProvider.get();
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
        }

        @Override
        public void injectAddNfcFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.AddNfcFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectApplication(com.evtevan.cities.CitiesApplication target) {
            target.remote = (app.api2.CitiesApiClient) databaseProvider.get();
            target.sharedPreferences = (AppPreferences) preferencesProvider.get();
            target.sharedPreferencesV2 = (app.imaging.SessionStore) sessionProvider.get();
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.logger = (LogFileManager) logFileManagerProvider.get();
            target.authenticator = (app.errorfilter.TokenAuthenticator) sessionRefreshInterceptorProvider.get();
            target.handshakeCertificates = (okhttp3.tls.HandshakeCertificates) cacheProvider.get();
            target.userRepository = (users.UserRepository) userDaoProvider.get();
            target.removeFCMTokenUseCase = new app.notification.usecase.ResetNotificationPrefs((CoroutineDispatcher) dispatcherProvider.get(),
                    createNotificationsRepository(), (app.imaging.SessionStore) sessionStoreProvider.get());
        }

        private void injectArticleListView(app.share.SelectProfileFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = createPageSelectionViewModelFactory();
            target.loadingAnimator = createScreenLoadingAnimator();
            target.errorHelper = createErrorAndLoadingHelper();
            target.shareableMapper = new mapper.StateMapper();
        }

        private void injectBaseDialog(lanrorix.PostMenuDialogFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectBirthDateFragment(app.birthdate.BirthDateFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.ivLoadingAnimator = createScreenLoadingAnimator();
            target.fileProvider = (CitiesFileProvider) fileProviderProvider.get();
            target.sharedFactory = createOnboardingViewModelFactory();
            target.viewModelFactory = createBirthDateViewModelFactory();
        }

        @Override
        public void injectBonusCardsFragment(app.brisatec.BonusCardsFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.errorHelper = createErrorAndLoadingHelper();
            target.userRepository = (users.UserRepository) userDaoProvider.get();
            target.viewModelFactory = bonusWorldViewModelFactory();
            target.navigator = createStatisticsRepository();
        }

        @Override
        public void injectBonusNfcFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.BonusNfcFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
        }

        @Override
        public void injectCalendarConfigurationSheet(com.evtevan.v2.features.dorvara.ui.screens.CalendarConfigurationSheet target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = createAreaConnectionViewModelFactory();
            target.sharedFactory = createWasteCalendarsViewModelFactory();
        }

        @Override
        public void injectCalendarEventsFragment(app.events.screen.EventsFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.preferences = createErrorAndLoadingHelper();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.analytics = (ImageLoader) imageLoaderProvider.get();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            target.viewModelFactory = new app.events.PastEventsViewModel.Factory(
                    new app.events.GetEventsPastUseCase(dispatcher, createEventSource()),
                    createUserIdEventHandler(),
                    new app.user2.ResultEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource()),
                    new app.user2.DeleteEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource()));
        }

        @Override
        public void injectCalendarSubscriptionBottomSheet(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.CalendarSubscriptionBottomSheet target) {
        ScreenBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        ScreenBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        ScreenBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectChangeAuthenticationFragment(app.auth.signin.ChangeAuthenticationFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (ImageLoader) imageLoaderProvider.get();
            target.injector = (AppPreferences) preferencesProvider.get();
        }

        private void injectCheckBox2(com.evtevan.v2.core.ui.views.CheckBox target) {
            target.theme = (ThemeColors) themeColorsProvider.get();
        }

        private void injectChip2(com.evtevan.v2.core.ui.views.button.Chip target) {
            target.theme = (ThemeColors) themeColorsProvider.get();
            target.imageLoader = (app.imaging.ImageLoader) imagingImageLoaderProvider.get();
        }

        private void injectCircularList(com.evtevan.v2.core.ui.views.circularList.CircularListView target) {
            target.themeColors = (ThemeColors) themeColorsProvider.get();
        }

        @Override
        public void injectCitiesImageDetail(com.evtevan.cities.features.images.ui.screens.ImageDetailActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectCitiesImageView2(com.evtevan.cities.core.ui.views.CitiesImageView target) {
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
            target.imageDataDomainMapper = createMediaItemMapper();
        }

        private void injectCityDetail2(com.evtevan.v2.features.city.ui.screens.CityDetailActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            target.viewModelFactory = new citydetail.CityDetailViewModel.Factory(
                    new domain.usecase.CityCreateUseCase(dispatcher, createCityRepositoryImpl()),
                    new domain.usecase.CityQueryUseCase(dispatcher, createCityRepositoryImpl()),
                    new app.city.usecase.GetUserUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveCityOrPageUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    createPostListHelper(),
                    new app.posts.usecase.ReactToUseCase(new app.post.AddPostReactionUseCase(dispatcher, createPostRepository())),
                    new app.posts.usecase.DeleteReactionUseCase(new app.post.RemovePostReactionUseCase(dispatcher, createPostRepository())),
                    new app.posts.usecase.GetOfficialPostsUseCase(createPostListHelper()),
                    new app.posts.usecase.CityFeedUseCase(createCityFeedUseCase()));
            target.appEnvironment = ((app.imaging.SessionStore) sessionStoreProvider.get()).getEnvironment();
            target.dataLoadingErrorHelper = new uihelpers.DataLoadingErrorHelper();
            target.shortcutHandler = new shortcuthandling.ShortcutHandler();
            target.setOrganization(new organizations.OrganizationProvider());
            target.shareableMapper = new mapper.StateMapper();
            bindPostCreation(target);
            target.postContextParcelMapper = new InteractionItemMapper();
        }

        @Override
        public void injectContainerFragment(containers.ContainerFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectCouponListActivity2(com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens.CouponListActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.sharedPreferences = (AppPreferences) preferencesProvider.get();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.errorHelper = createErrorAndLoadingHelper();
            target.circularRevealAnimator = new animations.CircularRevealAnimator();
            target.viewModelFactory = new bonusworld.BonusWorldViewModel.ViewModelFactory((app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(),
                    new app.bonusworld.RequestHandler((app.api2.CitiesApiClient) databaseProvider.get()));
        }

        @Override
        public void injectCouponListBottomSheet(app.bonusworld.ui.CouponListBottomSheet target) {
            app.bonusworld.ui.CouponListInjector.setPresenter(target, (ThemeDrawables) themeDrawablesProvider.get());
        }

        private void injectDetailFragment(details.DetailFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectEIDFragment(com.evtevan.v2.features.eid.ui.screens.EIDFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectEIDUser(com.evtevan.v2.features.eid.ui.screens.EIDUserActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.errorHelper = new app.errors.messages.ErrorMessageMapper((CitiesApplication) applicationProvider.get());
            target.viewModelFactory = createScaleAwareModelFactory();
        }

        private void injectEditorFragment(editor.EditorFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectEidScreen(com.evtevan.v2.features.eid.ui.screens.EIDFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectEidUserActivity(com.evtevan.v2.features.eid.ui.screens.EIDUserActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.errorHelper = new app.errors.messages.ErrorMessageMapper((CitiesApplication) applicationProvider.get());
            target.viewModelFactory = createScaleAwareModelFactory();
        }

        private void injectEidWebView2(com.evtevan.v2.features.eid.ui.views.EIDWebView target) {
            target.theme = (ThemeColors) themeColorsProvider.get();
        }

        private void injectEmptyContentFragment(common.EmptyContentFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectEmptyStateDialogFragment(emptystate.EmptyStateDialogFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectEventFilterDialog(com.evtevan.v2.features.events.ui.screens.EventFilterDialog target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectEventListActivity2(com.evtevan.v2.features.events.ui.screens.EventListActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.themeRepository = (ImageLoader) imageLoaderProvider.get();
            target.preferences = createErrorAndLoadingHelper();
            target.dateFormatter = (formatting.DateFormatter) dateFormatterProvider.get();
        }

        @Override
        public void injectEventsFragment(com.evtevan.v2.features.events.ui.screens.EventsFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.preferences = createErrorAndLoadingHelper();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
        }

        private void injectEventsScreen(com.evtevan.v2.features.events.ui.screens.EventsFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.preferences = createErrorAndLoadingHelper();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            target.viewModelFactory = new app.events.EventListViewModel.Factory(
                    new app.user2.EventForwarder(dispatcher, createEventSource()),
                    new app.user2.EventForwarder(dispatcher, createEventSource()),
                    createUserIdEventHandler(),
                    new app.user2.ResultEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource()),
                    new app.user2.DeleteEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource()));
        }

        private void injectGarbageCalendarScreen(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbagePlansFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectExternalNewsListActivity2(com.evtevan.v2.features.feed.ui.screens.ExternalNewsListActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.viewModelFactory = createNewsListFactory();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.uiHelper = (ImageLoader) imageLoaderProvider.get();
            target.styleHelper = createErrorAndLoadingHelper();
            target.dataStore = createItemDataMapper();
            target.externalNewsInteractor = new app.navigation2.ExternalNewsNavigator((LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectFeedFragment(app.feed.ui.FeedFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.imageMapper = new images.ImageMapper(createItemDataMapper());
            target.viewModelFactory = new app.feed4.FeedViewModel.Factory(
                    new app.post.GetUserFeedUseCase((CoroutineDispatcher) dispatcherProvider.get(), new api.content.LazyUploadApi((retrofit2.Retrofit) retrofitProvider.get()),
                            (app.imaging.SessionStore) sessionStoreProvider.get(), new feed.mapper.PostWithReasonMapper(createPostItemMapper(), reasonMapper())),
                    createPermissionsChecker(),
                    new app.city.usecase.GetUserUseCase((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.posts.usecase.ReactToUseCase(new app.post.AddPostReactionUseCase((CoroutineDispatcher) dispatcherProvider.get(), createPostRepository())),
                    new app.posts.usecase.DeleteReactionUseCase(new app.post.RemovePostReactionUseCase((CoroutineDispatcher) dispatcherProvider.get(), createPostRepository())),
                    new app.model.ownership.GetUserPostReactionsUseCase((CoroutineDispatcher) dispatcherProvider.get(), createPostRepository(), (app.imaging.SessionStore) sessionStoreProvider.get()));
            target.sharedViewModelFactory = new mainfeed.FeedSharedViewModel.Factory();
            target.urlMapper = new downloads.UrlMapper();
            target.shareableMapper = new mapper.StateMapper();
            target.router = postNavigator();
            target.postCreationInteractor = new app.navigation2.FeedScreenNavigator();
            target.postContextParcelMapper = new InteractionItemMapper();
        }

        private void injectGalleryFragment(app.digest.ItemDigestLink target) {
            target.citiesAPI = (app.api2.CitiesApiClient) databaseProvider.get();
        }

        private void injectGalleryFragment(gallery.GalleryFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectGarbageAreaSearchFragment(com.evtevan.v2.features.dorvara.ui.screens.GarbageAreaSearchFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = new wastesearch.SearchViewModel.Factory(
                    new app.data.handler.ItemMoveHandler((CoroutineDispatcher) dispatcherProvider.get(), createWasteManagementRepository()),
                    new app.data.handler.ItemSaveHandler((CoroutineDispatcher) dispatcherProvider.get(), createWasteManagementRepository()));
            target.sharedFactory = createWasteCalendarsViewModelFactory();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
        }

        private void injectGarbageEditor(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageReminderFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectGarbagePlansFragment(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbagePlansFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectGarbageReminderFragment(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageReminderFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectGarbageScreen(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageSettingDialogFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectGarbageSettingDialogFragment(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageSettingDialogFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectGarbageTypesFragment(com.evtevan.v2.features.dorvara.ui.screens.GarbageTypesFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = new app.garbage3.GarbageTypeSelectionViewModel.GarbageTypeSelectionViewModelFactory();
        }

        private void injectGarbageWebView2(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageWebViewActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.inAppReview = createReviewPrompter();
            target.viewModelFactory = new app.viewmodel.FormViewModel.FormViewModelFactory((users.UserRepository) userDaoProvider.get(),
                    new GarbageCalendarRemote((app.api2.CitiesApiClient) databaseProvider.get()));
        }

        @Override
        public void injectGlobalBonusPointsFragment(app.binding.GlobalBonusPointsFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
        }

        @Override
        public void injectHistoryFragment(app.brisatec.HistoryFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.analytics = (ImageLoader) imageLoaderProvider.get();
            target.userRepository = (users.UserRepository) userDaoProvider.get();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.viewModelFactory = createBonus2BonusWorldViewModelFactory();
            target.colorProvider = createErrorAndLoadingHelper();
        }

        @Override
        public void injectHomeFeedFragment(home.HomeFeedFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectHomeFragment(home.HomeFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectImageDetailActivity(com.evtevan.cities.features.images.ui.screens.ImageDetailActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectImageLoaderViewHolder(com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder target) {
            target.themeV2 = (ThemeColors) themeColorsProvider.get();
            target.themeDrawables = (app.ui.theme.ThemeDrawables) themeDrawablesProvider.get();
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
        }

        @Override
        public void injectInterestsFragment(app.birthdate.InterestsFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.sharedFactory = createOnboardingViewModelFactory();
            target.viewModelFactory = createInterestsViewModelFactory();
        }

        private void injectLinkView(app.language.picker.LanguageSelectFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectLoadingDialogFragment(app.loading.dialog.LoadingDialogFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectLoadingFragment(app.onboarding.LoadingFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.sharedViewModelFactory = createEidLoginViewModelFactory();
        }

        private void injectMaintenanceActivity2(com.evtevan.v2.core.ui.screens.MaintenanceActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectMapFilterBottomSheet(maps.MapFilterBottomSheet target) {
        ScreenBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        ScreenBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        ScreenBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectMediaFragment(media.MediaFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectMenuFragment(menu.MenuFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectMoreOptionsDialogFragment(com.evtevan.v2.features.page.ui.screens.MoreOptionsDialogFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = new mapper.StateMapper();
        }

        @Override
        public void injectNameFragment(registration.NameFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectNfcConfigurationFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcConfigurationFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
        }

        @Override
        public void injectNfcDisabledFragment(scan.ui.NfcDisabledFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectNfcScanInstructionFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcScanInstructionFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectNfcScanTutorialFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcScanTutorialFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectNoticeBoardView(com.evtevan.v2.features.notice_board.ui.screens.SortDialogFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectNotificationCenterFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationCenterFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectNotificationListFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationListFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectNotificationOptionsFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationOptionsFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectNotificationScreen(com.evtevan.v2.features.notifications.ui.screens.NotificationGenericFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectNotificationSettingsFragment(notification.settings.NotificationSettingsFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = new app.relations4.NotificationSettingsViewModel.Factory(
                    new app.city.usecase.SaveUserUseCaseImpl2((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    getImagesUseCase());
        }

        @Override
        public void injectNotificationSettingsFragment2(com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment2 target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.loadingAnimator = createScreenLoadingAnimator();
            target.factory = new app.relations4.RelationsViewModel.Factory(
                    new app.relations3.PageRelationsLoader((CoroutineDispatcher) dispatcherProvider.get(), createRelationRepository()),
                    new app.relations3.CityRelationsLoader((CoroutineDispatcher) dispatcherProvider.get(), createRelationRepository()),
                    new app.relations3.RelationsDeleter((CoroutineDispatcher) dispatcherProvider.get(), createRelationRepository()),
                    createCityCreateUseCase(),
                    createPageSaveUseCase());
        }

        private void injectSettingsFragment2(notification.settings.NotificationSettingsFragment2 target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = new app.relations4.PushTestViewModel.Factory(
                    new app.notification.usecase.SendTestPushNotification((CoroutineDispatcher) dispatcherProvider.get(), createNotificationsRepository()),
                    createUpdateFcmUseCase());
        }

        @Override
        public void injectNotificationSettingsPageDetailFragment(notification.settings.PageDetailFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.pageDomainParcelMapper = createItemMapper();
        }

        @Override
        public void injectNotificationTimeFragment(com.evtevan.v2.features.dorvara.ui.screens.NotificationTimeFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = new app.garbage3.WasteManagementDateTimeViewModel.ViewModelFactory();
        }

        private void injectNotificationsScreen(com.evtevan.v2.features.notifications.ui.screens.NotificationPreferencesFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectOnboardingActivity(com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2 target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.factory = createOnboardingViewModelFactory();
        }

        @Override
        public void injectOnboardingEidFragment(app.onboarding.EidFragment target) {
            DialogBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            DialogBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            target.sharedViewModelFactory = createEidLoginViewModelFactory();
        }

        @Override
        public void injectOptionsBottomSheetFragment(com.evtevan.v2.features.user.ui.screens.OptionsBottomSheetFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectPageDetail2(com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2 target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            target.imageMapper = createItemDataMapper();
            target.dateFormatter = (formatting.DateFormatter) dateFormatterProvider.get();
            target.shortcutHandler = new shortcut.ShortcutLauncher();
            target.pageMapper = createItemMapper();
            target.shareableMapper = new mapper.StateMapper();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            target.viewModelFactory = new app.pages4.PageViewModel.Factory(createPageSaveUseCase(), createPostListHelper(),
                    new app.city.usecase.RemoveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    createPermissionsChecker(), createDigestTokenUseCase(),
                    new app.model.ownership.GetUserPostReactionsUseCase(dispatcher, createPostRepository(), (app.imaging.SessionStore) sessionStoreProvider.get()),
                    new app.statistics.sync.StatisticsLoader(dispatcher, createStatisticsRepository()),
                    new app.page2.PageLookupUseCase(dispatcher, pageRepository()),
                    new app.city.usecase.ResolveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveCityOrPageUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.post.AddPostReactionUseCase(dispatcher, createPostRepository()),
                    new app.post.RemovePostReactionUseCase(dispatcher, createPostRepository()));
            FormBinder.bindExternalNewsNavigator(target, createExternalNewsNavigator());
            FormBinder.bindExternalNewsListNavigator(target, createExternalNewsListNavigator());
            FormBinder.bindInteractionItemMapper(target, new InteractionItemMapper());
            FormBinder.bindPostNavigator(target, createPostNavigator());
            FormBinder.bindFeedScreenNavigator(target, new FeedScreenNavigator());
        }

        /** Page and post statistics, and the upload of usage-log batches. */
        private app.statistics.repository.StatisticsRepositoryImpl createStatisticsRepository() {
            retrofit2.Retrofit retrofit = (retrofit2.Retrofit) retrofitProvider.get();
            app.mapping4.ItemDataMapper dataMapper = new app.mapping4.ItemDataMapper();
            return new app.statistics.repository.StatisticsRepositoryImpl(
                    new app.mapping4.AppLogsMapper(new app.mapping4.NativeItemMapper(new app.mapping4.NativeItemMapper.NativeItemConverter()),
                            new app.mapping4.CompositeItemMapper(
                                    new app.mapping4.ImpressionMapper(new app.mapping4.ImpressionMapper.CityImpressionMapper(),
                                            new app.mapping4.ImpressionMapper.PageImpressionMapper(), new app.mapping4.ImpressionMapper.PostImpressionMapper()),
                                    new app.mapping4.PostInteractionMapper(new app.mapping4.PostInteractionMapper.PostInteractionEventMapper(new app.mapping4.SessionItemMapper())),
                                    new app.mapping4.DateRangeMapper())),
                    new app.api3.LazyApiDelegate(retrofit), (app.network2.LazyCitiesApi) citiesApiProvider.get(),
                    new app.mapping4.SummaryMapper(dataMapper), new app.mapping4.PeriodItemMapper(dataMapper),
                    new app.mapping4.MeasurementItemMapper(), new app.mapping4.TitleItemMapper(),
                    retrofit.create(statistics.StatisticsApi.class), new app.mapping4.PeriodDataMapper(dataMapper));
        }

        private void injectPageRelations2(com.evtevan.v2.features.page._features.relations.ui.screens.PageRelationsActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.viewModelFactory = createPageRelationsViewModelFactory();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.errorHandler = createErrorAndLoadingHelper();
        }

        @Override
        public void injectPageSelectionFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.PageSelectionFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.errorHelper = createErrorAndLoadingHelper();
            target.viewModelFactory = createCityViewModelCityViewModelFactory();
        }

        @Override
        public void injectPasswordFragment(app.auth.signin.PasswordFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.navigatorFactory = new app.password2.VerificationCodeViewModel.VerificationCodeViewModelFactory();
            target.viewModelFactory = new app.password2.ChangePasswordViewModel.ChangePasswordViewModelFactory(
                    new app.city.usecase.ChangePasswordWithTokensUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }

        private void injectAppPasswordFragment(app.password.PasswordFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.sharedViewModelFactory = createSignInViewModelFactory();
            target.viewModelFactory = new auth.RegisterViewModel.Factory(createRegisterUserUseCase());
        }

        private void injectPhoneNumberView2(com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView target) {
            listeners.PhoneNumberInjector.bindPhoneFormatter(target, (ThemeColors) themeColorsProvider.get());
        }

        private void injectPhotoAlbum2(com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.router = postNavigator();
            target.resourceProvider = resourceProvider();
            target.viewModelFactory = pageViewModelFactory();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            target.postCreationInteractor = new app.navigation2.FeedScreenNavigator();
            target.imageMapper = createItemDataMapper();
            target.shareableMapper = new mapper.StateMapper();
        }

        private void injectPhotoCollection2(com.evtevan.v2.core.ui.views.image.PhotoCollectionView target) {
            target.theme = (ThemeColors) themeColorsProvider.get();
        }

        private void injectPhotoEditor2(com.evtevan.v2.core.ui.screens.PhotoEditorActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.imageView = (app.imaging.ImageLoader) imagingImageLoaderProvider.get();
        }

        private void injectPhotosActivity2(com.evtevan.v2.features.page._features.photos.ui.screens.PhotosActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.viewModelFactory = galleryViewModelFactory();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
            target.dataLoadingErrorHelper = createErrorAndLoadingHelper();
            target.imageMapper = createItemDataMapper();
        }

        private void injectPickerFragment(pickers.PickerFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectPlayServicesDialogFragment(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.PlayServicesDialogFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectPostCategoryDialogFragment(com.evtevan.v2.features.feed.ui.screens.PostCategoryDialogFragment target) {
            ScreenBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            ScreenBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ScreenBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            target.viewModelFactory = new app.event.SelectPostCategoryViewModel.Factory(
                    new app.post.GetPostCategoriesUseCaseImpl(dispatcher, createPostRepository()),
                    new app.post.GetRecommendedPostCategoriesUseCaseImpl(dispatcher, createPostListHelper()));
        }

        @Override
        public void injectProceedFragment(com.evtevan.cities.core.ui.screens.ProceedFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
            target.sharedPreferences = (AppPreferences) preferencesProvider.get();
        }

        @Override
        public void injectProfileSearchFragment(app.birthdate.SearchFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.sharedFactory = createOnboardingViewModelFactory();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            target.viewModelFactory = new app.cities.CitiesViewModel.Factory(
                    new app.cities.domain.CitiesUseCaseImpl(dispatcher, createCityRepositoryImpl()),
                    new app.city.usecase.GetUserUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveCityOrPageUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new domain.usecase.SearchCitiesUseCase(dispatcher, createSearchRepository()),
                    new app.city.usecase.UpdateUserSettingsUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()));
        }

        @Override
        public void injectPromotionDetailFragment(app.promotion2.PromotionDetailFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
            target.urlMovementMethod = new app.ui.LinkClickHandler();
        }

        @Override
        public void injectPublishChannelsFragment(com.evtevan.v2.features.feed.ui.screens.PublishChannelsFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            target.factory = new app.event.PublishToChannelViewModel.Factory(
                    new domain.usecase.CityListUseCase(dispatcher, createCityRepositoryImpl()),
                    new domain.usecase.CityUpdateUseCase(dispatcher, createCityRepositoryImpl()),
                    createPageRelationUseCase(),
                    buildPostUpdateUseCase(),
                    new app.post.PublishToCitiesUseCaseImpl(dispatcher, createPostRepository()));
        }

        @Override
        public void injectRegistrationBirthDateFragment(app.birthdate.BirthDateFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.ivLoadingAnimator = createScreenLoadingAnimator();
            target.fileProvider = (CitiesFileProvider) fileProviderProvider.get();
            target.sharedFactory = createOnboardingViewModelFactory();
            target.viewModelFactory = createBirthDateViewModelFactory();
        }

        @Override
        public void injectRegistrationPasswordFragment(app.password.PasswordFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
        }

        @Override
        public void injectRegistrationSignInFragment(registration.SignInFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectReportingScreen(com.evtevan.cities.features.services._features.reporting.ui.screens.SelectReportCategoryFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.viewModelFactory = createCategoriesViewModelFactory();
        }

        @Override
        public void injectRequestPathBuilder(requests.RequestPathBuilder target) {
        }

        private void injectScanExplanationFragment(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanExplanationFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
        }

        @Override
        public void injectScanFragment(scan.ui.ScanFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
        }

        @Override
        public void injectScanHintFragment(scan.ui.ScanHintFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
        }

        @Override
        public void injectScanResultDialogFragment(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanResultDialogFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectScanSuccessDialogFragment(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectScanSuccessDialogFragment2(com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment2 target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = (AppPreferences) preferencesProvider.get();
        }

        @Override
        public void injectSchedulePostFragment(com.evtevan.v2.features.feed.ui.screens.SchedulePostFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = new SchedulePostViewModel.Factory();
        }

        @Override
        public void injectSearchFragment(com.evtevan.v2.features.search.ui.screens.SearchFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.dataLoadingErrorHelper = createErrorAndLoadingHelper();
        }

        @Override
        public void injectSearchFragment2(app.birthdate.SearchFragment2 target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.sharedFactory = createOnboardingViewModelFactory();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            target.viewModelFactory = new app.cities.SearchViewModel.SearchViewModelFactory(
                    new app.city.usecase.GetUserUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveCityOrPageUseCase(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.FetchUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    createPageSelectionSource(), createPageSelectionMapper());
        }

        @Override
        public void injectBonusCardDetailFragment(com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.BonusCardDetailFragment target) {
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            app.bonuscard.inject.BonusCardDetailFieldInjector.injectField(target, (app.image3.ImageLoader) imageLoaderProvider.get());
        }

        @Override
        public void injectBonusCardHistoryFragment(com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.BonusCardHistoryFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectBonusCardListActivity2(com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.errorHelper = createErrorAndLoadingHelper();
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
            target.sharedPreferences = (AppPreferences) preferencesProvider.get();
            target.userRepository = (users.UserRepository) userDaoProvider.get();
            target.viewModelFactory = bonusWorldViewModelFactory();
            target.circularRevealAnimator = new animations.CircularRevealAnimator();
        }

        private void injectSelectLocation2(com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.errorAndLoadingHelper = createErrorAndLoadingHelper();
            target.viewModelFactory = new app.reporting.CityViewModel.Factory(createCityCreateUseCase());
        }

        @Override
        public void injectSelectProfileDialog(app.ui.profileselect.SelectProfileDialog target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.imageMapper = createItemDataMapper();
        }

        @Override
        public void injectSelectReportCategoryFragment(com.evtevan.cities.features.services._features.reporting.ui.screens.SelectReportCategoryFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.viewModelFactory = createCategoriesViewModelFactory();
        }

        @Override
        public void injectCityFeedFragment(app.fragments.CityFeedFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.imageLoader = (ImageLoader) imageLoaderProvider.get();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            target.viewModelFactory = new app.cityoverview.CityFeedViewModel.Factory(
                    new app.posts.usecase.CityFeedUseCase(createCityFeedUseCase()),
                    new app.user.usecase.ConnectedPageIdsUseCase(new app.city.usecase.RemoveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl())),
                    new app.posts.usecase.DeleteReactionUseCase(new app.post.RemovePostReactionUseCase(dispatcher, createPostRepository())),
                    new domain.usecase.CityCreateUseCase(dispatcher, createCityRepositoryImpl()),
                    new app.city.usecase.GetCityShortcutTreeUseCase(new domain.usecase.CityQueryUseCase(dispatcher, createCityRepositoryImpl())),
                    new app.posts.usecase.GetOfficialPostsUseCase(createPostListHelper()),
                    new app.request2.InterestedEventsUseCase(createUserIdEventHandler()),
                    new app.events.usecase.InterestedUseCase(new app.user2.ResultEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource())),
                    new app.posts.usecase.ReactToUseCase(new app.post.AddPostReactionUseCase(dispatcher, createPostRepository())),
                    new app.events.usecase.UninterestedUseCase(new app.user2.DeleteEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource())),
                    createPermissionsChecker(),
                    new app.posts.usecase.UserPostReactionsUseCase(new app.model.ownership.GetUserPostReactionsUseCase(dispatcher, createPostRepository(), (app.imaging.SessionStore) sessionStoreProvider.get())));
            target.sharedViewModelFactory = new viewmodel.SharedFeedViewModel.Factory();
            target.paginationHelper = new paging.PaginationHelper();
            target.shortcutHandler = new shortcuthandling.ShortcutHandler();
            target.analyticsTracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.shareableMapper = new mapper.StateMapper();
            target.postCreationInteractor = new app.navigation2.FeedScreenNavigator();
            target.router = postNavigator();
        }

        @Override
        public void injectServicesFragment(services.ServicesFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.viewModelFactory = createServiceListViewModelViewModelFactory();
        }

        private void injectSettingsFragment(app.birthdate.InterestsFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.screenLoadingAnimator = createScreenLoadingAnimator();
            target.sharedFactory = createOnboardingViewModelFactory();
            target.viewModelFactory = createInterestsViewModelFactory();
        }

        private void injectSettingsPage(account.SettingsPageFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        @Override
        public void injectShareDialogFragment(app.share.ShareDialogFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.shareableMapper = new mapper.StateMapper();
        }

        private void injectSignInDialogFragment(onboarding.SignInDialogFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectSignInFragment(app.auth.signin.SignInFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.sharedViewModelFactory = new app.password2.VerificationCodeViewModel.VerificationCodeViewModelFactory();
            target.viewModelFactory = createResetPasswordViewModelResetPasswordViewModelFactory();
        }

        @Override
        public void injectSignInFragment(app.onboarding.SignInFragment target) {
            DialogBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            DialogBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            target.viewModelFactory = new app.eid2.VerifyUserViewModel.ViewModelFactory(createEosLoginUserUseCase());
            target.sharedViewModelFactory = createEidLoginViewModelFactory();
        }

        private void injectSubImage(com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectTermsFragment(app.onboarding.TermsFragment target) {
            DialogBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            DialogBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            target.sharedViewModelFactory = createEidLoginViewModelFactory();
        }

        @Override
        public void injectTosFragment(com.evtevan.v2.features.tos.ui.screens.TosFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        private void injectUserScreen(com.evtevan.v2.features.user.ui.screens.BirthDatePickerFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.factory = new app.connections.DateChangeViewModel.Factory();
        }

        private void injectUserScreen(com.evtevan.v2.features.user.ui.screens.UserFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        target.viewModelFactory = createUserProfileViewModelFactory();
        }

        private void injectV2ImageDetail(com.evtevan.v2.features.image.ui.screens.ImageDetailActivity target) {
            ResultBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            ResultBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            ViewStateBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.imageMapper = createItemDataMapper();
        }

        @Override
        public void injectVerificationCodeFragment(app.password.VerificationCodeFragment target) {
            HolderBinder.bindState(target, (ThemeColors) themeColorsProvider.get());
            target.tracker = (MatomoAnalytics) analyticsTrackerProvider.get();
            target.sharedViewModelFactory = createSignInViewModelFactory();
            target.viewModelFactory = new auth.RegistrationViewModel.RegistrationViewModelFactory(createRegisterUserUseCase(),
                    new app.marker.VerifyUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl(),
                            new app.city.usecase.CreateUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl())));
        }

        private void injectVerificationFragment(app.auth.signin.VerificationFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
            target.sharedViewModelFactory = new app.password2.VerificationCodeViewModel.VerificationCodeViewModelFactory();
            target.viewModelFactory = new app.password2.ResetPasswordViewModel2.ResetPasswordViewModelFactory(
                    new app.city.usecase.ObserveUserImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()),
                    new app.city.usecase.DeleteUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }

        private auth.SignInViewModel.Factory createSignInViewModelFactory() {
            return new auth.SignInViewModel.Factory(createUpdateFcmUseCase());
        }

        private app.marker.RegisterUserUseCase createRegisterUserUseCase() {
            return new app.marker.RegisterUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl());
        }

        @Override
        public void injectVisitStats(app.entity.VisitStats target) {
            app.entity.VisitStatsInjector.injectStatsRepository(target, (app.api2.CitiesApiClient) databaseProvider.get());
        }

        @Override
        public void injectWasteAreaBottomSheet(com.evtevan.v2.features.dorvara.ui.screens.WasteAreaBottomSheet target) {
        ScreenBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        ScreenBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        ScreenBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            target.factory = new app.garbage3.WasteManagementViewModel.WasteManagementViewModelFactory(
                    new app.data.handler.ItemFetchHandler((CoroutineDispatcher) dispatcherProvider.get(), createWasteManagementRepository()), createDigestTokenUseCase());
        }

        @Override
        public void injectWasteTimeFragment(com.evtevan.v2.features.dorvara.ui.screens.WasteTimeFragment target) {
            HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
            HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
            FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        }

        @Override
        public void injectWidgetFragment(widgets.WidgetFragment target) {
        FragmentBinder.bindDelegate(target, (ThemeColors) themeColorsProvider.get());
        HolderErrorBinder.bindAnalytics(target, (MatomoAnalytics) analyticsTrackerProvider.get());
        HolderErrorBinder.bindLogFileManager(target, (LogFileManager) logFileManagerProvider.get());
        }

        // Providers that the helpers above call and that no piece wrote out: each builds the type its
        // caller takes, from the component's shared bindings, new on every call like the other helpers.
        private app.mapper3.EventItemMapper.EventDataMapper eventDataMapper() {
            return new app.mapper3.EventItemMapper.EventDataMapper(new app.mapping6.DetailMapper(createDocumentConverter(), createMediaItemMapper(), createDelegateFileLoader(), createLocationDataMapper(), createListingMapper()), createMediaItemMapper(), createLocationDataMapper(), createDocumentConverter());
        }

        private app.album.mapper.PhotoAlbumMapper albumItemMapper() {
            return new app.album.mapper.PhotoAlbumMapper(new app.album.mapper.ImageRecordMapper(createMediaItemMapper()), new app.album.mapper.PhotoAlbumMapper.SubAlbumMapper());
        }

        private feed.mapper.NewsFeedItemMapper.RegionalNewsItemMapper createAdFeedItemMapper() {
            return new feed.mapper.NewsFeedItemMapper.RegionalNewsItemMapper(new feed.mapper.NewsArticleMapper(new app.converter2.DateTimeConverter(), createMediaItemMapper(), new app.converter2.LocaleConverter()));
        }

        private garbage.usecase.WasteManagementSystemUseCase createCalendarSettingsHandler() {
            return new app.data.handler.ItemSyncHandler((CoroutineDispatcher) dispatcherProvider.get(), createWasteManagementRepository());
        }

        private app.mapper3.ContentBlockMapper.FileBlockMapper createDataMapper() {
            return new app.mapper3.ContentBlockMapper.FileBlockMapper();
        }

        private mapping3.ItemMapper createDelegateFileLoader() {
            return new mapping3.ItemMapper(createMediaItemMapper(), new mapping3.UploaderMapper());
        }

        private app.ui.ErrorAndLoadingHelper createErrorAndLoadingHelper() {
            return new app.ui.ErrorAndLoadingHelper((app.ui.theme.ThemeDrawables) themeDrawablesProvider.get());
        }

        private app.mapping.TranslatedItemMapper createEventTimeMapper() {
            return new app.mapping.TranslatedItemMapper(new app.mapping.translation.ShortcutItemMapper());
        }

        private app.mapping.ItemMapper createEventVenueMapper() {
            return new app.mapping.ItemMapper(new app.mapping.ItemMapper.OfficialMapper(new app.mapping.translation.ShortcutItemMapper()), new app.mapping.ItemMapper.PageCategoryMapper(new app.mapping.translation.ShortcutItemMapper()), new app.mapping.ItemMapper.PostCategoryMapper(new app.mapping.translation.ShortcutItemMapper()));
        }

        private app.wastemanagement.mapping.GarbageAreaListMapper createGarbageAreaListMapper() {
            return garbageAreaListMapper();
        }

        private app.wastemanagement.mapping.NotificationSettingsMapper createGarbageNotificationTypeMapper() {
            return notificationSettingsMapper();
        }

        private app.converter.NodeFactory createItemCountDocumentNodes() {
            return new app.converter.NodeFactory(createMarkCreator(), new app.converter.NodeAttributesFactory());
        }

        private app.album.mapper.ItemDataMapper createItemDataMapper() {
            return new app.album.mapper.ItemDataMapper(new app.album.mapper.MetaDataMapper(), new app.album.mapper.ItemDataMapper.EditsMapper(new app.album.mapper.ItemDataMapper.ModificationsMapper(new app.album.mapper.ItemDataMapper.ModificationsMapper.CropMapper(), new app.album.mapper.ItemDataMapper.ModificationsMapper.ResizeMapper(), new app.album.mapper.ItemDataMapper.ModificationsMapper.RotateMapper()), new app.album.mapper.ItemDataMapper.ModificationsMapper.VisibleAreaMapper()), new app.album.mapper.ItemDataMapper.UploaderMapper());
        }

        private app.wastemanagement.mapping.GarbageAreaDataMapper createWasteCalendarMapper() {
            return garbageAreaDataMapper();
        }

        private app.mapper5.ListingMapper createListingMapper() {
            return new app.mapper5.ListingMapper(createAddressMapper(), new mapper.ThreeFieldMapper(), createPhoneItemMapper(), new app.mapper5.WebsiteItemMapper(), createLocationDataMapper(), new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper(), new app.hours.mapper.HoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper(createDocumentConverter(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ClosedInfoMapper(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ExceptionDayMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()), new app.hours.mapper.HoursMapper.OpeningHoursMapper.RegularHoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()))), new app.mapping8.ReverseItemMapper(), createDocumentConverter(), new app.mapper5.ContactMethodMapper());
        }

        private app.converter.MarkMapper createMarkMapper() {
            return new app.converter.MarkMapper(new app.converter.AttributesMapper(new app.converter.MarkAttributesFactory()), new app.converter.MarkAttributesFactory());
        }

        private app.mapper3.ContentBlockMapper.ImageBlockMapper createMediaItemMapperForItem() {
            return new app.mapper3.ContentBlockMapper.ImageBlockMapper(createMediaItemMapper());
        }

        private app.location.LocationDataMapper createMediaMapper() {
            return createLocationDataMapper();
        }

        private feed.mapper.NewsArticleMapper createNewsContentMapper() {
            return new feed.mapper.NewsArticleMapper(new app.converter2.DateTimeConverter(), createMediaItemMapper(), new app.converter2.LocaleConverter());
        }

        private app.wastemanagement.mapping.NotificationSettingsMapper createNotificationTypeMapper() {
            return notificationSettingsMapper();
        }

        private app.mapper4.OrganizationMapper createOrganizationMapper() {
            return new app.mapper4.OrganizationMapper(new app.mapper4.OrganizationMapper.AdminMapper(createMediaItemMapper()), new app.mapper4.OrganizationMapper.ManagerMapper(new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper()), new app.mapper4.OrganizationMapper.GuestMapper());
        }

        private mapping3.TreeMapper createPageContactMapper() {
            return new mapping3.TreeMapper(new mapping3.ItemMapper(createMediaItemMapper(), new mapping3.UploaderMapper()), new mapping3.TreeMapper.ChildMapper());
        }

        private app.mapper2.ReviewMapper createPageResponseMapper() {
            return new app.mapper2.ReviewMapper(new app.mapper2.PersonMapper(new mapper.ThreeFieldMapper(), createPhoneItemMapper(), createMediaItemMapper(), createDocumentConverter(), new app.mapping8.ReverseItemMapper()), commentMapper());
        }

        private app.relations.mapping.RelationListMapper createPageStatsMapper() {
            return new app.relations.mapping.RelationListMapper(createInitiatedRelationMapper(), createCategorizedRelationMapper());
        }

        private app.mapper2.PersonMapper createPersonMapper() {
            return new app.mapper2.PersonMapper(new mapper.ThreeFieldMapper(), createPhoneItemMapper(), createMediaItemMapper(), createDocumentConverter(), new app.mapping8.ReverseItemMapper());
        }

        private app.reporting.ReportViewModel.Factory createReportViewModelFactory() {
            return new app.reporting.ReportViewModel.Factory(new requests.ActionRequestHandler((app.api2.CitiesApiClient) databaseProvider.get()));
        }

        private app.album.mapper.MediaItemMapper createResourceProvider() {
            return createMediaItemMapper();
        }

        private loading.ScreenLoadingAnimator createSearchIntentHelper() {
            return createScreenLoadingAnimator();
        }

        private shortcuts.mapping.ShortcutMapper createShortcutMapper() {
            return new shortcuts.mapping.ShortcutMapper(new shortcuts.mapping.LeafMapper(new shortcuts.mapping.ShortcutReferenceMapper()));
        }

        private app.mapper5.ListingMapper createTextFormatter() {
            return new app.mapper5.ListingMapper(createAddressMapper(), new mapper.ThreeFieldMapper(), createPhoneItemMapper(), new app.mapper5.WebsiteItemMapper(), createLocationDataMapper(), new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper(), new app.hours.mapper.HoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper(createDocumentConverter(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ClosedInfoMapper(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ExceptionDayMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()), new app.hours.mapper.HoursMapper.OpeningHoursMapper.RegularHoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()))), new app.mapping8.ReverseItemMapper(), createDocumentConverter(), new app.mapper5.ContactMethodMapper());
        }

        private app.album.mapper.MediaItemMapper.EditStateMapper createUploadMetaDataMapper() {
            return createEditStateMapper();
        }

        private repository.UploadRepository createUploadRepository() {
            return new repository.UploadRepository((app.api2.CitiesApiClient) databaseProvider.get());
        }

        private app.wastemanagement.mapping.GarbageSubAreaMapper createWasteAreaDetailMapper() {
            return garbageSubAreaMapper();
        }

        private app.wastemanagement.mapping.GarbageAreaWithPlansMapper createWasteAreaMapper() {
            return garbageAreaWithPlansMapper();
        }

        private app.wastemanagement.mapping.NotificationSettingsMapper createWasteService() {
            return notificationSettingsMapper();
        }

        private app.wastemanagement.mapping.GarbageCalendarDataMapper createWasteTypeMapper() {
            return createGarbageCalendarDataMapper();
        }

        private app.event.NewsListViewModel.Factory externalNewsListViewModelFactory() {
            return createNewsListFactory();
        }

        private app.album.mapper.ItemDataMapper feedAdapter() {
            return new app.album.mapper.ItemDataMapper(new app.album.mapper.MetaDataMapper(), new app.album.mapper.ItemDataMapper.EditsMapper(new app.album.mapper.ItemDataMapper.ModificationsMapper(new app.album.mapper.ItemDataMapper.ModificationsMapper.CropMapper(), new app.album.mapper.ItemDataMapper.ModificationsMapper.ResizeMapper(), new app.album.mapper.ItemDataMapper.ModificationsMapper.RotateMapper()), new app.album.mapper.ItemDataMapper.ModificationsMapper.VisibleAreaMapper()), new app.album.mapper.ItemDataMapper.UploaderMapper());
        }

        private app.mapper3.ContentBlockMapper.TextBlockMapper fileSizeFormatter() {
            return new app.mapper3.ContentBlockMapper.TextBlockMapper(createDocumentConverter());
        }

        private app.mapper3.ContentBlockMapper.ImageBlockMapper fileTypeMapper() {
            return new app.mapper3.ContentBlockMapper.ImageBlockMapper(createMediaItemMapper());
        }

        private feed.mapper.ReasonMapper.CityReasonMapper followReasonMapper() {
            return new feed.mapper.ReasonMapper.CityReasonMapper(new feed.mapper.ReasonMapper.PageFollowedReasonMapper());
        }

        private app.wastemanagement.mapping.GarbageAreaDataMapper.SubAreaContainerMapper garbagePlanMapper() {
            return new app.wastemanagement.mapping.GarbageAreaDataMapper.SubAreaContainerMapper(new app.wastemanagement.mapping.GarbageAreaDataMapper.SubAreaPlanMapper());
        }

        private app.mapper5.ListingMapper imageMapper() {
            return new app.mapper5.ListingMapper(createAddressMapper(), new mapper.ThreeFieldMapper(), createPhoneItemMapper(), new app.mapper5.WebsiteItemMapper(), createLocationDataMapper(), new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper(), new app.hours.mapper.HoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper(createDocumentConverter(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ClosedInfoMapper(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ExceptionDayMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()), new app.hours.mapper.HoursMapper.OpeningHoursMapper.RegularHoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()))), new app.mapping8.ReverseItemMapper(), createDocumentConverter(), new app.mapper5.ContactMethodMapper());
        }

        private feed.mapper.ReasonMapper.CityConnectionReasonMapper recommendationReasonMapper() {
            return new feed.mapper.ReasonMapper.CityConnectionReasonMapper(new feed.mapper.ReasonMapper.PageFollowedReasonMapper());
        }

        private app.mapper3.RecordMapper.RecordDataMapper recordDataMapper() {
            return new app.mapper3.RecordMapper.RecordDataMapper(createMediaItemMapper());
        }

        private app.reporting.ReportingViewModel.Factory reportDetailViewModelFactory() {
            return new app.reporting.ReportingViewModel.Factory((users.UserRepository) userDaoProvider.get(), new requests.ActionRequestHandler((app.api2.CitiesApiClient) databaseProvider.get()), new requests.ChatRequestHandler((app.api2.CitiesApiClient) databaseProvider.get()));
        }

        private app.viewdata.ViewModelFactory bonusWorldFilteringViewModelFactory() {
            return new app.viewdata.ViewModelFactory((app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(), (users.UserRepository) userDaoProvider.get(), (pages.PageRepository) pageDaoProvider.get(), (AppPreferences) preferencesProvider.get(), (MatomoAnalytics) analyticsTrackerProvider.get());
        }

        private app.article.viewmodel.ArticleListViewModel.Factory articleListViewModelFactory() {
            return new app.article.viewmodel.ArticleListViewModel.Factory(new app.article.load.ArticleDetailLoader((CoroutineDispatcher) dispatcherProvider.get(), createArticleRepository()));
        }

        private app.reporting.CategoriesViewModel.Factory createCategoriesViewModelFactory() {
            return new app.reporting.CategoriesViewModel.Factory(new requests.ActionRequestHandler((app.api2.CitiesApiClient) databaseProvider.get()));
        }

        private bonus.viewmodel.CityViewModel.CityViewModelFactory createCityViewModelCityViewModelFactory() {
            return new bonus.viewmodel.CityViewModel.CityViewModelFactory((users.UserRepository) userDaoProvider.get(), (pages.PageRepository) pageDaoProvider.get());
        }

        private app.viewmodel2.DetailViewModel.Factory createDetailViewModelFactoryInstance() {
            return new app.viewmodel2.DetailViewModel.Factory(new cities.base.ListPresenter((app.api2.CitiesApiClient) databaseProvider.get()), (app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(), (users.UserRepository) userDaoProvider.get());
        }

        private app.mapper5.ItemMapper createItemMapper() {
            return new app.mapper5.ItemMapper(new app.mapper5.TranslationMapper(new app.mapping.translation.ShortcutModelMapper()), createItemDataMapper(), new app.mapper5.BasicItemMapper(), new app.mapper5.PhoneItemMapper(new app.mapping8.ItemMapper()), new app.mapper5.EmailItemMapper(), new app.mapping8.ItemMapper());
        }

        private bonus.viewmodel.BonusWorldViewModelFactory createNfcSelectViewModelFactory() {
            return new bonus.viewmodel.BonusWorldViewModelFactory((app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(), (users.UserRepository) userDaoProvider.get(), (pages.PageRepository) pageDaoProvider.get(), new app.bonusworld.RequestHandler((app.api2.CitiesApiClient) databaseProvider.get()));
        }

        private app.page.query.PagesWithIncludeRequest createPageSaveUseCase() {
            return pageSaveUseCase();
        }

        private app.page.query.GetPagesUseCase createPageSelectionSource() {
            return createPageEntityUseCase();
        }

        private app.navigation2.PostNavigator createPostNavigator() {
            return postNavigator();
        }

        private app.ui.ReviewPrompter createReviewPrompter() {
            return new app.ui.ReviewPrompter((CitiesApplication) applicationProvider.get(), (AppPreferences) preferencesProvider.get());
        }

        private app.sydaza.BonusWorldViewModelFactory createBonusWorldViewModelFactory() {
            return new app.sydaza.BonusWorldViewModelFactory((app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(), (users.UserRepository) userDaoProvider.get(), (pages.PageRepository) pageDaoProvider.get());
        }

        private app.pages3.AlbumPageRequest followedPagesUseCase() {
            return createPhotoAlbumUseCase();
        }

        private app.page.query.PagesWithIncludeRequest pageFeedUseCase() {
            return pageSaveUseCase();
        }

        private app.navigation2.ExternalNewsListNavigator createExternalNewsListNavigator() {
            return new app.navigation2.ExternalNewsListNavigator((LogFileManager) logFileManagerProvider.get());
        }

        private app.navigation2.ExternalNewsNavigator createExternalNewsNavigator() {
            return new app.navigation2.ExternalNewsNavigator((LogFileManager) logFileManagerProvider.get());
        }

        private app.mapper.PageItemMapper createPageSectionMapper() {
            return new app.mapper.PageItemMapper(new app.mapper.PoiDetailMapper(createLocationDataMapper(), new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper(), new app.hours.mapper.HoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper(createDocumentConverter(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ClosedInfoMapper(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ExceptionDayMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()), new app.hours.mapper.HoursMapper.OpeningHoursMapper.RegularHoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper())))));
        }

        private notices.api.NoticeApi pageRepository() {
            return createPageRepository();
        }

        private app.fcm.FcmRepository createFcmRepository() {
            return new app.fcm.FcmRepository((app.imaging.SessionStore) sessionStoreProvider.get());
        }

        private viewmodels.ScanViewModel.ScanViewModelFactory scanViewModelFactory() {
            return new viewmodels.ScanViewModel.ScanViewModelFactory((app.bonusworld.BonusWorldInteractor) feedDaoProvider.get());
        }

        private app.bonusworld.viewmodel.BonusWorldViewModel.Factory bonusWorldViewModelFactory() {
            return new app.bonusworld.viewmodel.BonusWorldViewModel.Factory((app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(), (users.UserRepository) userDaoProvider.get(), (pages.PageRepository) pageDaoProvider.get(), new app.bonusworld.RequestHandler((app.api2.CitiesApiClient) databaseProvider.get()));
        }

        private app.garbage3.AreaConnectionViewModel.Factory createAreaConnectionViewModelFactory() {
            return new app.garbage3.AreaConnectionViewModel.Factory(createItemUpdateHandler(), new app.data.handler.ItemDeleteHandler((CoroutineDispatcher) dispatcherProvider.get(), createWasteManagementRepository()), createFailureResultMapper(), new app.data.handler.ItemCountHandler((CoroutineDispatcher) dispatcherProvider.get(), createWasteManagementRepository()), new app.data.handler.ItemCreateHandler((CoroutineDispatcher) dispatcherProvider.get(), createWasteManagementRepository()), createUserDataLoadHandler());
        }

        private app.bonus2.BonusWorldViewModel.Factory createBonus2BonusWorldViewModelFactory() {
            return new app.bonus2.BonusWorldViewModel.Factory((app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(), (users.UserRepository) userDaoProvider.get());
        }

        private garbage.GarbageRepository createRecommendationService() {
            return createWasteManagementRepository();
        }

        private bonusworld.BonusWorldViewModel.Factory createBonusWorldBonusWorldViewModelFactory() {
            return new bonusworld.BonusWorldViewModel.Factory((app.bonusworld.BonusWorldInteractor) feedDaoProvider.get(), new app.bonusworld.RequestHandler((app.api2.CitiesApiClient) databaseProvider.get()));
        }

        private login.StartViewModel.Factory createStartViewModelFactory() {
            return new login.StartViewModel.Factory((app.imaging.SessionStore) sessionStoreProvider.get(), new app.city.usecase.GetUserByIdImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }

        private app.event.ExternalNewsDuplicatesViewModel.Factory createExternalNewsDuplicatesViewModelFactory() {
            return new app.event.ExternalNewsDuplicatesViewModel.Factory(new app.model.ownership.DuplicatesUseCase((CoroutineDispatcher) dispatcherProvider.get(), new app.post.NewsRepository(((retrofit2.Retrofit) retrofitProvider.get()).create(api.content.ExternalNewsApi.class), createNewsContentMapper())));
        }

        private relation.MapEventHandler createPageRelationUseCase() {
            return new app.relations3.RelationUpdater((CoroutineDispatcher) dispatcherProvider.get(), new app.relations2.RelationsRepository(new app.relations.mapping.CityMapper(createInitiatedRelationMapper()), new app.relations.mapping.PageMapper(createCategorizedRelationMapper()), new app.relations.mapping.RelationMapper(createInitiatedRelationMapper(), createCategorizedRelationMapper()), ((retrofit2.Retrofit) retrofitProvider.get()).create(relations.remote.RelationsService.class)));
        }

        private relations.RelationsService createRelationRepository() {
            return new app.relations2.RelationsRepository(new app.relations.mapping.CityMapper(createInitiatedRelationMapper()), new app.relations.mapping.PageMapper(createCategorizedRelationMapper()), new app.relations.mapping.RelationMapper(createInitiatedRelationMapper(), createCategorizedRelationMapper()), ((retrofit2.Retrofit) retrofitProvider.get()).create(relations.remote.RelationsService.class));
        }

        private app.services.ServiceListViewModel.ViewModelFactory createServiceListViewModelViewModelFactory() {
            return new app.services.ServiceListViewModel.ViewModelFactory(new usecase.CityInfoUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), new app.storage.upload.UploadRepository(new app.mapping7.ItemMapper(), new app.remote.LazyRetrofitApi((retrofit2.Retrofit) retrofitProvider.get()))));
        }

        private app.article.viewmodel.ArticleDetailViewModel.Factory articleDetailViewModelFactory() {
            return new app.article.viewmodel.ArticleDetailViewModel.Factory(new app.article.load.ArticleLoader((CoroutineDispatcher) dispatcherProvider.get(), createArticleRepository()), new app.city.usecase.PermissionsCheckerImpl((CoroutineDispatcher) dispatcherProvider.get(), new app.city.usecase.PermissionsUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()), new app.city.usecase.Permissions51UseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl())));
        }

        private app.account.requests.PendingPermissionsAlt createInvitationDetailsSource() {
            return new app.city.usecase.ConnectEntityUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
        }

        private app.cities.OnboardingViewModel.Factory createOnboardingViewModelFactory() {
            return new app.cities.OnboardingViewModel.Factory(new app.city.usecase.UpdateUserMappedImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl(), new app.city.mapping.OnboardingMapper(new app.city.mapping.OnboardingMapper.StatusMapper(new app.city.mapping.OnboardingMapper.SingleDateTimeMapper(), new app.city.mapping.OnboardingMapper.TripleDateTimeMapper(), new app.city.mapping.OnboardingMapper.OffsetDateTimeMapper()))));
        }

        private app.account.requests.UserPermissionsUseCase createPermissionsChecker() {
            return new app.city.usecase.PermissionsCheckerImpl((CoroutineDispatcher) dispatcherProvider.get(), new app.city.usecase.PermissionsUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()), new app.city.usecase.Permissions51UseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }

        private app.password2.ResetPasswordViewModel.ResetPasswordViewModelFactory createResetPasswordViewModelResetPasswordViewModelFactory() {
            return new app.password2.ResetPasswordViewModel.ResetPasswordViewModelFactory(new app.city.usecase.DeleteUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }

        private eidstate.ScaleAwareModel.Factory createScaleAwareModelFactory() {
            return new eidstate.ScaleAwareModel.Factory(createUserRepositoryImpl(), new app.errors.messages.ErrorMessageMapper((CitiesApplication) applicationProvider.get()));
        }

        private app.mapper4.UserOrganizationMapper createUserOrganizationMapper() {
            return new app.mapper4.UserOrganizationMapper(new app.city.mapping.UserMapper(createMediaItemMapper(), onboardingMetaDataMapper(), new app.mapping8.ReverseItemMapper(), new app.interests.mapper.UserInterestsMapper()), createOrganizationMapper());
        }

        private app.network2.LazyAuthApi createLazyAuthApi() {
            return new app.network2.LazyAuthApi((retrofit2.Retrofit) retrofitProvider.get());
        }

        private app.marker.HeaderMarker createUpdateFcmUseCase() {
            return new app.marker.UpdateFcmUseCase((CoroutineDispatcher) dispatcherProvider.get(), new app.fcmtoken.LocalFcmTokenSource((app.imaging.SessionStore) sessionStoreProvider.get()), createSyncFcmToken());
        }

        /** The digest-token request, also where a screen asks for MarkerType. */
        private app.digest.domain.DigestTokenUseCaseImpl createDigestTokenUseCase() {
            return new app.digest.domain.DigestTokenUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(),
                    new app.repository.DigestTokenRepository(new mapping2.ItemMapper(), createUserOrganizationMapper(),
                            new app.remote.mapper.AuthMapper(createUserOrganizationMapper(), new app.remote.mapper.ProfileMapper(createLocationDataMapper(), createMediaItemMapper())),
                            createLazyAuthApi()));
        }

        private operations.LoginOperation createLoginOperation() {
            return new auth.session.LoginHandler((CoroutineDispatcher) dispatcherProvider.get(),
                    new app.repository.DigestTokenRepository(new mapping2.ItemMapper(), createUserOrganizationMapper(),
                            new app.remote.mapper.AuthMapper(createUserOrganizationMapper(), new app.remote.mapper.ProfileMapper(createLocationDataMapper(), createMediaItemMapper())),
                            createLazyAuthApi()),
                    new app.remote.mapper.PayloadMapper(new app.remote.mapper.EidMapper()), createUpdateFcmUseCase(), createUserRepositoryImpl());
        }

        private usecase.EosLoginUserUseCase createEosLoginUserUseCase() {
            return new usecase.EosLoginUserUseCaseImpl(createLazyAuthApi(), new app.mapper4.ContactInfoMapper(), createUserOrganizationMapper(), (app.imaging.SessionStore) sessionStoreProvider.get());
        }

        private app.eid2.EidLoginViewModel.Factory createEidLoginViewModelFactory() {
            return new app.eid2.EidLoginViewModel.Factory(
                    new app.eid2.usecases.ClearTempDataUseCaseImpl((app.imaging.SessionStore) sessionStoreProvider.get()),
                    new app.eid2.usecases.ConnectEidUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()),
                    new app.eid2.usecases.CreateNewUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()),
                    createLoginOperation(),
                    new app.errors.messages.ErrorMessageMapper((CitiesApplication) applicationProvider.get()),
                    new app.eid2.usecases.UpdateTempDataUseCaseImpl((app.imaging.SessionStore) sessionStoreProvider.get()));
        }

        private login.LoginViewModel.Factory loginViewModelFactory() {
            return new login.LoginViewModel.Factory(createLoginOperation(), createEosLoginUserUseCase());
        }

        private api2.RemoteApi createUserRepositoryImpl() {
            return new app.user.repository.UserRepositoryImpl(new app.mapper4.UserOrganizationMapper(new app.city.mapping.UserMapper(createMediaItemMapper(), onboardingMetaDataMapper(), new app.mapping8.ReverseItemMapper(), new app.interests.mapper.UserInterestsMapper()), createOrganizationMapper()), new app.mapper4.ItemMapper(), new app.city.mapping.CityMapper.CityPageMapper(createEventTimeMapper(), new app.city.mapping.ImageV2Mapper(createMediaItemMapper()), createListingMapper()), new app.city.mapping.CityMapper(new app.city.mapping.CityMapper.CityPageMapper(createEventTimeMapper(), new app.city.mapping.ImageV2Mapper(createMediaItemMapper()), createListingMapper())), new app.mapper4.ContactTypeMapper(), new app.mapper4.ContactWrapperMapper(), new app.remote.mapper.ProfileMapper(createLocationDataMapper(), createMediaItemMapper()), new app.remote.mapper.PayloadMapper(new app.remote.mapper.EidMapper()), createMediaItemMapper(), new app.city.mapping.NotificationSettingsMapper(), createOrganizationMapper(), new app.city.mapping.PagesMapper.CommunityPageMapper(new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), new app.city.mapping.ImageV2Mapper(createMediaItemMapper()), new app.city.mapping.NotificationSettingsMapper()), new app.city.mapping.PagesMapper(new app.city.mapping.PagesMapper.CommunityPageMapper(new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), new app.city.mapping.ImageV2Mapper(createMediaItemMapper()), new app.city.mapping.NotificationSettingsMapper())), new app.city.mapping.ProfileItemMapper(), new app.city.mapping.PermissionsMapper(new app.city.mapping.MemberMapper(createMediaItemMapper(), new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), new app.city.mapping.RoleCodeMapper()), createMemberRoleMapper(), new app.city.mapping.MemberDetailMapper(createMediaItemMapper(), new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), new app.city.mapping.RoleCodeMapper()), new app.city.mapping.RoleItemMapper(new app.city.mapping.RoleCodeMapper())), new app.mapper4.ValueMapper(), (app.imaging.SessionStore) sessionStoreProvider.get(), new app.mapper4.LabelMapper(), new app.mapper4.PairMapper(), new app.city.mapping.EnumValueMapper(), new app.city.mapping.UserMapper(createMediaItemMapper(), onboardingMetaDataMapper(), new app.mapping8.ReverseItemMapper(), new app.interests.mapper.UserInterestsMapper()), new app.city.mapping.DateMapper(), new api.LazyRetrofitApi((retrofit2.Retrofit) retrofitProvider.get()));
        }

        private app.account.requests.PageNotificationSettings getImagesUseCase() {
            return new app.city.usecase.UpdateUserInfoUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
        }

        private app.account.requests.UserPermissionsUseCase groupUseCase() {
            return new app.city.usecase.PermissionsCheckerImpl((CoroutineDispatcher) dispatcherProvider.get(), new app.city.usecase.PermissionsUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()), new app.city.usecase.Permissions51UseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }

        private app.cityoverview.MyCityViewModel.CityViewModelFactory myCityViewModelFactory() {
            return new app.cityoverview.MyCityViewModel.CityViewModelFactory(createCityCreateUseCase(), new app.city.usecase.GetUserUseCase((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()), new app.city.usecase.UpdateUserSettingsUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()), new app.city.usecase.PermissionsCheckerImpl((CoroutineDispatcher) dispatcherProvider.get(), new app.city.usecase.PermissionsUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()), new app.city.usecase.Permissions51UseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl())));
        }

        private app.account.requests.UserPermissionsUseCase pageUseCase() {
            return new app.city.usecase.PermissionsCheckerImpl((CoroutineDispatcher) dispatcherProvider.get(), new app.city.usecase.PermissionsUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()), new app.city.usecase.Permissions51UseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }

        private auth.ContactCheckViewModel.ContactCheckViewModelFactory createContactCheckViewModelContactCheckViewModelFactory() {
            return new auth.ContactCheckViewModel.ContactCheckViewModelFactory(new app.city.usecase.DeleteUserImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()), new app.city.usecase.GetUsersImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }

        private app.cities.InterestsViewModel.Factory createInterestsViewModelFactory() {
            return new app.cities.InterestsViewModel.Factory(new usecase.InterestsQueryImpl((CoroutineDispatcher) dispatcherProvider.get(),
                    new app.interests.UserInterestsRepository(new app.interests.mapper.UserInterestsMapper(), new app.api.LazyApi((retrofit2.Retrofit) retrofitProvider.get()))),
                    createPageUpdates());
        }

        private app.account.requests.PageUpdates createPageUpdates() {
            return new app.city.usecase.UpdateUserMappedImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl(), new app.city.mapping.OnboardingMapper(new app.city.mapping.OnboardingMapper.StatusMapper(new app.city.mapping.OnboardingMapper.SingleDateTimeMapper(), new app.city.mapping.OnboardingMapper.TripleDateTimeMapper(), new app.city.mapping.OnboardingMapper.OffsetDateTimeMapper())));
        }
        // Collaborators of the factories above (account, connections, posts, notices, page about,
        // invitations, page selection, map); each call builds new objects, as the create* methods do.

        private app.connections.ConnectionsViewModel.Factory connectionsViewModelFactory() {
            return new app.connections.ConnectionsViewModel.Factory(
                    new app.city.usecase.ResolveUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveCityOrPageUseCase((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.FollowLoyaltyUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), (app.api2.CitiesApiClient) databaseProvider.get(),
                            new app.city.usecase.ConnectCityPageUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCityCreateUseCase(), createCurrentUserIdUseCase(), createUserRepositoryImpl())),
                    new app.city.usecase.UnfollowCityUseCase((CoroutineDispatcher) dispatcherProvider.get(), (app.api2.CitiesApiClient) databaseProvider.get(),
                            new app.city.usecase.DisconnectFromCityAndCityPageUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCityCreateUseCase(), createCurrentUserIdUseCase(), createUserRepositoryImpl())),
                    new app.city.usecase.GetUserConnectionsImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()));
        }

        private app.account.requests.PasswordChanges createAccountLoader() {
            return new app.city.usecase.AddUserLinkImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
        }

        private app.account.requests.DisconnectUserUseCase createAccountSettingsSource() {
            return new app.city.usecase.DisconnectUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
        }

        private app.account.requests.PasswordLastModifiedUseCase createAccountProfileSource() {
            return new app.city.usecase.PasswordLastModifiedUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl());
        }

        /** Clears the user's birth date (My account's remove). */
        private app.account.requests.OwnPageUpdates createAccountUpdater() {
            return new app.city.usecase.RemoveBirthdayUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
        }

        private app.account.requests.PageUpdates createAccountRemover() {
            return createPageUpdates();
        }

        /** Uploads one file to the storage (POST uploads), for the post editor and the profile image. */
        private upload.UploadSingleFileUseCase createUploadSingleFileUseCase() {
            return new upload.UploadSingleFileUseCase((CoroutineDispatcher) dispatcherProvider.get(),
                    new app.storage.upload2.UploadRepositoryImpl(new app.network4.LazyAreaService((retrofit2.Retrofit) retrofitProvider.get()),
                            new mapping4.DataDomainMapper(new app.album.mapper.AreaMapper(), new mapping4.ItemDtoMapper(), new mapping3.UploaderMapper())),
                    (app.imaging.SessionStore) sessionStoreProvider.get());
        }

        private app.city.usecase.SetProfileImageUseCaseImpl createSetProfileImageUseCase() {
            return new app.city.usecase.SetProfileImageUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(),
                    new app.city.usecase.ProfileImageUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl(), createMediaItemMapper()),
                    createUploadSingleFileUseCase());
        }

        private app.connections.UserProfileViewModel.ViewModelFactory createUserProfileViewModelFactory() {
            return new app.connections.UserProfileViewModel.ViewModelFactory(createDigestTokenUseCase(),
                    new app.connections.FailureMessageMapper((CitiesApplication) applicationProvider.get()),
                    new app.city.usecase.UserOrganizationsUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    createSetProfileImageUseCase(), createAccountSessionHandler());
        }

        private app.cities.BirthDateViewModel.Factory createBirthDateViewModelFactory() {
            return new app.cities.BirthDateViewModel.Factory(createAccountSessionHandler(), createPageUpdates(), createSetProfileImageUseCase(),
                    new app.errors.messages.ErrorMessageMapper((CitiesApplication) applicationProvider.get()));
        }

        private app.account.requests.UserUseCase createAccountSessionHandler() {
            return new app.city.usecase.GetCurrentUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl());
        }

        private app.post.PostRepository createPostRepository() {
            return new app.post.PostRepository(new api.content.LazyRelationsApi((retrofit2.Retrofit) retrofitProvider.get()),
                    new app.mapper3.AuthorMapper(new app.mapping5.ItemMapper()), new TranslationMapper(new app.mapping.translation.ShortcutItemMapper()),
                    createContentBlockMapper(), createPostItemMapper(), new app.mapper3.ResolvedItemMapper(),
                    new app.mapper3.PostDetailMapper(createContentBlockMapper()), new app.mapper3.ContentListMapper(), new app.mapper3.AttributeItemMapper());
        }

        /** The filtered post list's feed view model (app.event.FeedViewModel): posts, reactions and event interest. */
        private app.event.FeedViewModel.Factory createFilteredPostsViewModelFactory() {
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            return new app.event.FeedViewModel.Factory(
                    new app.city.usecase.RemoveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.post.RemovePostReactionUseCase(dispatcher, createPostRepository()),
                    new domain.usecase.CityCreateUseCase(dispatcher, createCityRepositoryImpl()),
                    new domain.usecase.CityQueryUseCase(dispatcher, createCityRepositoryImpl()),
                    createPostListHelper(),
                    new app.post.GetUserFeedUseCase(dispatcher, new api.content.LazyUploadApi((retrofit2.Retrofit) retrofitProvider.get()),
                            (app.imaging.SessionStore) sessionStoreProvider.get(), new feed.mapper.PostWithReasonMapper(createPostItemMapper(), reasonMapper())),
                    new app.request2.InterestedEventsUseCase(createUserIdEventHandler()),
                    new app.user2.ResultEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource()),
                    new app.post.AddPostReactionUseCase(dispatcher, createPostRepository()),
                    new app.user2.DeleteEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource()),
                    createPermissionsChecker(),
                    new app.model.ownership.GetUserPostReactionsUseCase(dispatcher, createPostRepository(), (app.imaging.SessionStore) sessionStoreProvider.get()));
        }

        /** The liked posts' view model (app.event.ReactionsViewModel): the posts the user reacted to, reactions and event interest. */
        private app.event.ReactionsViewModel.Factory createLikedPostsViewModelFactory() {
            CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
            return new app.event.ReactionsViewModel.Factory(
                    new app.city.usecase.RemoveUserUseCaseImpl(dispatcher, createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.post.RemovePostReactionUseCase(dispatcher, createPostRepository()),
                    createPostListHelper(),
                    new app.request2.InterestedEventsUseCase(createUserIdEventHandler()),
                    new app.user2.ResultEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource()),
                    new app.post.AddPostReactionUseCase(dispatcher, createPostRepository()),
                    new app.user2.DeleteEventHandler(dispatcher, createCurrentUserIdUseCase(), createEventSource()),
                    createPermissionsChecker(),
                    new app.model.ownership.GetUserPostReactionsUseCase(dispatcher, createPostRepository(), (app.imaging.SessionStore) sessionStoreProvider.get()));
        }

        private api.content.PostApi createPostApi() {
            return new api.content.LazyRelationsApi((retrofit2.Retrofit) retrofitProvider.get());
        }

        private app.model.ownership.QueryRequests createPostListHelper() {
            return new app.post.GetPostsUseCase((CoroutineDispatcher) dispatcherProvider.get(), createPostApi(), (app.imaging.SessionStore) sessionStoreProvider.get(), createPostItemMapper());
        }

        private app.account.requests.UserPermissionsUseCase createPostListMapper() {
            return createPermissionsChecker();
        }

        private app.model.ownership.DeletePostUseCase createPostCommentsUseCase() {
            return new app.post.DeletePostUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createPostApi());
        }

        private app.model.ownership.GetPostAuthorUseCase createPostDeleteUseCase() {
            return new app.post.GetPostAuthorUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createPostApi(), new app.mapper3.AuthorMapper(new app.mapping5.ItemMapper()));
        }

        private app.model.ownership.GetPostUseCase buildPostUpdateUseCase() {
            return new app.post.GetPostUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createPostApi(), createPostItemMapper());
        }

        private postviewmodel.PostDetailViewModel.Factory createPostScreenViewModelFactory() {
            return new postviewmodel.PostDetailViewModel.Factory(buildPostUpdateUseCase(), (app.imaging.SessionStore) sessionStoreProvider.get(),
                    new app.post.AddPostReactionUseCase((CoroutineDispatcher) dispatcherProvider.get(), createPostRepository()));
        }

        private app.mapper3.PostItemMapper createPostItemMapper() {
            return new app.mapper3.PostItemMapper(createFeedPostMapper(), new app.mapper3.PostItemMapper.ResourcePostMapper(new app.mapping5.ItemMapper(),
                    new TranslationMapper(new app.mapping.translation.ShortcutItemMapper()), new app.mapper3.ContactMapper(new app.mapping.translation.ShortcutItemMapper()),
                    createImageItemMapper(), createPostContentMapper(), createListingMapper(), createPostResourceMapper()));
        }

        private app.mapper3.PostItemMapper.PostMapper createFeedPostMapper() {
            return new app.mapper3.PostItemMapper.PostMapper(new app.mapping5.ItemMapper(), new TranslationMapper(new app.mapping.translation.ShortcutItemMapper()),
                    new app.mapper3.ContactMapper(new app.mapping.translation.ShortcutItemMapper()), createImageItemMapper(), createPostContentMapper(), createListingMapper());
        }

        private app.mapper3.ItemMapper createPostContentMapper() {
            return new app.mapper3.ItemMapper(new app.mapper3.ItemMapper.FileItemMapper(new mapping3.UploaderMapper()),
                    new app.mapper3.ItemMapper.ImageItemMapper(createMediaItemMapper()), new app.mapper3.ItemMapper.TextItemMapper(createDocumentConverter()));
        }

        private app.mapper3.ItemMapper2 createPostResourceMapper() {
            return new app.mapper3.ItemMapper2(albumMapper(),
                    new ArticleMapper(new app.mapping2.ItemMapper(new app.mapping5.ItemMapper(), createDelegateFileLoader(), createMediaItemMapper(), createDocumentConverter(), createListingMapper())),
                    recordMapper(), eventMapper(), tagMapper(), playlistMapper(), new app.mapper3.EventItemMapper(eventDataMapper()),
                    new app.mapper3.FileMapper(new app.mapper3.FileMapper.FileDataMapper()), new app.mapper3.FileFolderMapper(new app.mapper3.FileFolderMapper.FileFolderDataMapper()),
                    new app.mapper3.PageMapper(new app.mapper3.PageMapper.PageDataMapper(new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper())),
                    createListingMapper(), new app.mapper3.PageItemMapper(createListingMapper(), createFeedPostMapper()),
                    new app.mapper3.PostItemMapper2(new app.mapper3.PostItemMapper2.PostItemDirectMapper()));
        }

        private app.noticeboard.OfficialNoticeDetailViewModel.Factory officialNoticeDetailViewModelFactory() {
            return new app.noticeboard.OfficialNoticeDetailViewModel.Factory(createCityCreateUseCase(), new app.errors.defaults.DaErrorMapper(),
                    new app.query.NoticeQueryImpl((CoroutineDispatcher) dispatcherProvider.get(),
                            new app.notice.NoticeRepositoryImpl(new app.api3.LazyApiDelegate((retrofit2.Retrofit) retrofitProvider.get()), createFileDataLoader())));
        }

        private api.service.ServiceApi createOpeningHoursRepository() {
            return new app.openinghours.OpeningHoursRepositoryImpl(new app.network2.LazyUserApi((retrofit2.Retrofit) retrofitProvider.get()),
                    new app.hours.mapper.HoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper(createDocumentConverter(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ClosedInfoMapper(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ExceptionDayMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()), new app.hours.mapper.HoursMapper.OpeningHoursMapper.RegularHoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()))),
                    new app.hours.mapper.HolidayItemMapper(new app.hours.mapper.DateItemMapper(new app.mapping.translation.ShortcutItemMapper())));
        }

        private app.openinghours.OpeningHoursPageRequest createPageAboutRepository() {
            return new app.openinghours3.OpeningHoursLoader((CoroutineDispatcher) dispatcherProvider.get(),
                    new app.openinghours.OpeningHoursRepositoryImpl(new app.network2.LazyUserApi((retrofit2.Retrofit) retrofitProvider.get()),
                            new app.hours.mapper.HoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper(createDocumentConverter(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ClosedInfoMapper(), new app.hours.mapper.HoursMapper.OpeningHoursMapper.ExceptionDayMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()), new app.hours.mapper.HoursMapper.OpeningHoursMapper.RegularHoursMapper(new app.hours.mapper.HoursMapper.OpeningHoursMapper.TimeRangeMapper()))),
                            new app.hours.mapper.HolidayItemMapper(new app.hours.mapper.DateItemMapper(new app.mapping.translation.ShortcutItemMapper()))));
        }

        private app.account.requests.PendingPermissionUseCase createInvitationActionHandler() {
            return new app.city.usecase.DeleteUserUseCaseImpl2((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
        }

        private app.search2.FilteredSearch createPageSelectionMapper() {
            return new app.search.EntityFilterSearchInteractor((CoroutineDispatcher) dispatcherProvider.get(),
                    new app.session2.SessionDataSource((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase()), createSearchRepository());
        }

        private app.city.CityPagesViewModel.Factory mapViewModelFactory() {
            return new app.city.CityPagesViewModel.Factory(
                    new app.page2.PageFetchUseCase((CoroutineDispatcher) dispatcherProvider.get(), pageRepository()),
                    new domain.usecase.CityAddressesUseCase((CoroutineDispatcher) dispatcherProvider.get(), createCityRepositoryImpl()),
                    new app.city.usecase.ResolveUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.ResolveCityOrPageUseCase((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.screen.CityMapPagesUseCase((CoroutineDispatcher) dispatcherProvider.get(), pageRepository()),
                    new app.city.usecase.FetchUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl()),
                    new app.city.usecase.GetCurrentUserUseCaseImpl((CoroutineDispatcher) dispatcherProvider.get(), createUserRepositoryImpl()));
        }
        private search.data.SearchRepository createSearchRepository() {
            return new search.data.SearchRepository(
                    new app.mappers.ItemMapper(new app.mappers.PageItemMapper(createMediaItemMapper(), createListingMapper()),
                            new app.mappers.CityItemMapper(createLocationDataMapper(), new app.mapping.TranslatedItemMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper()),
                            new app.mappers.ContactItemMapper(createMediaItemMapper(), createListingMapper()), createEventItemMapper(),
                            new app.mappers.FileItemMapper(createListingMapper()), new FolderItemMapper(createListingMapper()),
                            new app.mappers.CategoryItemMapper(createLocationDataMapper(), new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper())),
                    new app.search.mappers.OverviewMapper(createSearchFeedItemMapper()),
                    new app.search.mappers.RecentSearchListMapper(new app.search.mappers.RecentSearchListMapper.RecentSearchMapper()),
                    createSearchFeedItemMapper(),
                    new app.search.mappers.SearchResultListMapper(createSearchFeedItemMapper()),
                    new network.service.LazyApiService((retrofit2.Retrofit) retrofitProvider.get()));
        }

        private app.feed.mapping.FeedItemMapper createSearchFeedItemMapper() {
            return new app.feed.mapping.FeedItemMapper(createArticleMapper(),
                    new app.feed.mapping.CityMapper(createLocationDataMapper(), new app.mapping.TranslatedItemMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper()),
                    new app.feed.mapping.ContactMapper(new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper()), createMediaItemMapper(), createListingMapper()),
                    new app.feed.mapping.ContactFolderMapper(createListingMapper()),
                    new app.feed.mapping.EventMapper(createMediaItemMapper(), createLocationDataMapper(), createDocumentConverter(), createListingMapper()),
                    new app.feed.mapping.FileMapper(createListingMapper()), new app.feed.mapping.FileFolderMapper(createListingMapper()),
                    new app.feed.mapping.NoticeMapper(createFileDataLoader()),
                    new app.feed.mapping.PostMapper(createMediaItemMapper(), new app.mapper5.CategoryMapper(new app.mapping.translation.ShortcutItemMapper())),
                    new app.feed.mapping.PostItemMapper(createPostItemMapper()));
        }
        private app.search3.SearchViewModel.SearchViewModelFactory createSearchViewModelFactory() {
            search.data.SearchRepository searchRepository = createSearchRepository();
            app.session2.SessionDataSource scopeSource = new app.session2.SessionDataSource((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase());
            return new app.search3.SearchViewModel.SearchViewModelFactory(
                    new app.search.EntitySearchUseCase((CoroutineDispatcher) dispatcherProvider.get(), scopeSource, searchRepository),
                    new app.search.ClearHistoryUseCase((CoroutineDispatcher) dispatcherProvider.get(), searchRepository),
                    new app.user2.UserIdEventHandler((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createEventSource()),
                    createResultEventHandler(),
                    new app.search.EntitySearchInteractor((CoroutineDispatcher) dispatcherProvider.get(), scopeSource, searchRepository),
                    new app.search.LoadHistoryUseCase((CoroutineDispatcher) dispatcherProvider.get(), searchRepository),
                    new app.search.SearchUseCase((CoroutineDispatcher) dispatcherProvider.get(), searchRepository),
                    new app.search.SaveRecentSearchUseCase((CoroutineDispatcher) dispatcherProvider.get(),
                            new app.search.mappers.RecentSearchContentMapper(new app.search.mappers.RecentSearchContentMapper.ObjectContentMapper(), new app.search.mappers.RecentSearchContentMapper.TextContentMapper()),
                            searchRepository),
                    new app.search.EmptyResultUseCase((CoroutineDispatcher) dispatcherProvider.get()),
                    new app.search.EntityFilterSearchInteractor((CoroutineDispatcher) dispatcherProvider.get(), scopeSource, searchRepository),
                    new DeleteEventHandler((CoroutineDispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(), createEventSource()),
                    new app.search.mappers.TargetMapper());
        }
}
}
