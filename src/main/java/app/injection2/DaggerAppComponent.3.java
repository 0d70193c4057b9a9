package app.injection2;

import account.AccountViewModel;
import account.DeleteAccountViewModel;
import account.EditProfileViewModel;

import analytics.AnalyticsTracker;

import article.ArticleStateMapper;
import article.ArticleViewModel;

import articlemapping.ArticleItemMapper;

import articleui.ArticleDetailActivity_MembersInjector;
import articleui.ArticleListActivity_MembersInjector;

import auth.RefreshSessionUseCase;

import base.BaseActivity_MembersInjector;
import base.BaseDialogFragment_MembersInjector;
import base.BaseFragment_MembersInjector;
import base.ThemedActivity_MembersInjector;
import base.ThemedDialogFragment_MembersInjector;
import base.ThemedFragment_MembersInjector;

import app.digest.ItemActionQueue;

import bonuscarddetail.SeldeNexDetailActivity_MembersInjector;

import bonuscardlist.SeldeNexListActivity_MembersInjector;

import bonuscards.SeldeNexClickHandler;

import bonusfiltering.WelbeTorFilteringActivity_MembersInjector;

import bonusoffers.BonusOfferFragment;
import bonusoffers.BonusOfferFragment_MembersInjector;

import app.welbetor.ui.WelbeTorHomeFragment;
import bonusworldhome.WelbeTorHomeFragment_MembersInjector;

import categories.GetCategoriesUseCase;

import citycontent.CityContentMapper;

import citydata.CitiesRemoteDataSource;

import app.city.mapping.CityMapper;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.core.data.CitiesFileProvider;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder_MembersInjector;
import com.evtevan.cities.core.ui.screens.WebViewActivity;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity;
import com.evtevan.cities.features.bonus_world._features.filtering.ui.screens.WelbeTorFilteringActivity;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanInfoDialog;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanResultDialog;
import com.evtevan.cities.features.bonus_world._features.scan.ui.views.ScanOverlay;
import com.evtevan.cities.features.bonus_world._features.scan.ui.views.ScanOverlay_MembersInjector;
import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.screens.NoInternetActivity;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedRecyclerView;
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity;
import com.evtevan.v2.features.article.ui.screens.ArticleListActivity;
import com.evtevan.v2.features.events.ui.screens.EventsOverviewFragment;
import com.evtevan.v2.features.feed.ui.screens.ExternalNewsListActivity;
import com.evtevan.v2.features.notice_board.ui.screens.NoticeListActivity;
import com.evtevan.v2.features.notice_board.ui.screens.OfficialNoticeDetailActivity;
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity;
import com.evtevan.v2.features.page.ui.screens.AllPagesActivity;
import com.evtevan.v2.features.page.ui.screens.FilesListActivity;
import com.evtevan.v2.features.dorvara.ui.screens.GarbageTypeSelectionDialog;
import com.evtevan.v2.features.dorvara.ui.screens.WasteInfoDialog;

import app.mapper3.AlbumMapper;
import app.mapper3.ArticleMapper;
import app.mapper3.ContentBlockMapper;
import contentmapping.ContentItemMapper;
import app.mapper3.EventMapper;
import app.mapper3.PlaylistMapper;
import contentmapping.PostContentMapper;
import app.mapper3.RecordMapper;
import app.mapper3.TagMapper;

import digest.GetDigestTokenUseCase;

import digestmapping.DigestTokenMapper;

import app.ui.theme.ThemeDrawables;

import ei.J_2;

import events.BaseEventsFragment_MembersInjector;
import events.EventListFragment;
import events.EventListFragment_MembersInjector;
import events.EventsOverviewFragment_MembersInjector;

import externalnews.ExternalNewsListActivity_MembersInjector;

import favorites.LoadFavoritesUseCase;
import favorites.UpdateFavoritesUseCase;

import feed.FeedViewModel;

import feed.mapper.PostWithReasonMapper;
import feed.mapper.ReasonMapper;

import files.DownloadFileUseCase;

import formatting.DateLabelFormatter;

import garbagetypes.GarbageTypeSelectionDialog_MembersInjector;

import images.ImageLoader;

import interestmapping.InterestMapper;

import interests.UserInterestsMapper;

import itemmapping.FeedItemMapper;
import app.mappers.FolderItemMapper;

import app.logging.LogFileManager;

import login.SessionValidator;

import app.navigation2.ExternalNewsNavigator;
import navigation.PageNavigator;
import app.navigation2.PostNavigator;

import navigationui.NavigationActivity_MembersInjector;

import app.network2.LazyCitiesApi;
import network.LazyNoticeApi;

import noticeboard.NoticeListActivity_MembersInjector;
import noticeboard.OfficialNoticeDetailActivity_MembersInjector;

import noticecategories.NoticeCategoriesViewModel;

import noticemapping.NoticeMapper;

import notices.NoticeRepositoryImpl;

import notificationsui.NotificationCenterActivity_MembersInjector;
import notificationsui.NotificationSettingsDialog;
import notificationsui.NotificationSettingsDialog_MembersInjector;

import notificationviewmodels.NotificationItemViewModel;

import onboarding.OnboardingCityMapper;
import onboarding.OnboardingMapper;
import app.city.mapping.OnboardingMetaDataMapper;
import onboarding.OnboardingStateMapper;
import onboarding.OnboardingStepMapper;

import pagesui.AllPagesActivity_MembersInjector;
import pagesui.FilesListActivity_MembersInjector;

import app.page2.PageClearUseCase;
import app.page2.PageDeleteUseCase;
import app.page2.PageLookupUseCase;
import app.page2.PageSaveUseCase;
import app.page2.PageSyncUseCase;
import app.page2.PageUpdateUseCase;

import app.post2.PostFetchUseCase;
import app.post2.PostSuspendUseCase;

import app.preferences.AppPreferences;

import resources.ResourceProvider;

import rounded.RoundedFrameLayout_MembersInjector;
import rounded.RoundedLinearLayout_MembersInjector;
import rounded.RoundedRecyclerView_MembersInjector;

import scan.ScanActivity_MembersInjector;
import scan.ScanResultDialog_MembersInjector;

import scrolling.FastScroller_MembersInjector;

import app.imaging.SessionStore;

import settings.SettingsViewModel;

import shortcuts.ShortcutListMapper;
import shortcuts.mapping.ShortcutReferenceMapper;

import theme.CitiesColors;

import user.AccountManager;

import userprofile.UserProfileViewModel;

import userusecases.CreateUserUseCase;
import userusecases.DeleteUserUseCase;
import app.account.requests.DisconnectUserUseCase;
import userusecases.FetchUserUseCase;
import userusecases.GetUserUseCase;

import app.dorvara.mapping.GarbageAreaDataMapper;
import app.dorvara.mapping.GarbageAreaListMapper;
import app.dorvara.mapping.GarbageAreaWithPlansMapper;
import app.dorvara.mapping.GarbageSubAreaMapper;
import app.dorvara.mapping.NotificationSettingsMapper;
import app.dorvara.mapping.NotificationTimeMapper;

import app.garbage3.GarbageTypeSelectionViewModel;

/**
 * The outer type is abstract and only nests the implementation, so it is never instantiated
 * itself.
 */
public abstract class DaggerAppComponent {

    // Builds the app's object graph and injects members into screens and views.
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Holders for the shared objects. Each one is read with get() where it is needed, and the
         * result is cast to the type the target expects. A holder that yields another type fails
         * with ClassCastException only when the method that reads it runs. None of these fields is
         * final, and every one must be set before any method below is called, or get() throws
         * NullPointerException.
         */
        private sh.c_2 citiesApiProvider;
        private sh.c_2 logFileManagerProvider;
        private sh.c_2 colorsProvider;
        private sh.c_2 themeDrawablesProvider;
        private sh.c_2 actionQueueProvider;
        private sh.c_2 imageLoaderProvider;
        private sh.c_2 applicationProvider;
        private sh.c_2 extraProvider;
        private sh.c_2 sessionStoreProvider;
        private sh.c_2 preferencesProvider;
        private sh.c_2 accountManagerProvider;
        private sh.c_2 analyticsTrackerProvider;
        private sh.c_2 noticeApiProvider;
        private sh.c_2 dispatcherProvider;
        private sh.c_2 fileProvider;
        /**
         * Final and set to this, so it always names this same component.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Views receive only colors. Unlike screens, they get no analytics tracker or log file
         * manager.
         */
        private RoundedFrameLayout injectRoundedFrameLayout(RoundedFrameLayout layout) {
            RoundedFrameLayout_MembersInjector.injectColors(layout, (CitiesColors) colorsProvider.get());
            return layout;
        }

        /**
         * Every dialog method sets the base dialog fields (analytics tracker, log file manager)
         * first and the themed colors second, following the class chain. Each call sets one field
         * and nothing here reads it in between, so the order mirrors the hierarchy rather than a
         * dependency. This dialog needs nothing beyond those three fields.
         */
        private WasteInfoDialog injectWasteInfoDialog(WasteInfoDialog dialog) {
            BaseDialogFragment_MembersInjector.injectAnalyticsTracker(dialog, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseDialogFragment_MembersInjector.injectLogFileManager(dialog, (LogFileManager) logFileManagerProvider.get());
            ThemedDialogFragment_MembersInjector.injectColors(dialog, (CitiesColors) colorsProvider.get());
            return dialog;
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

        /**
         * Like every use case here, this takes the dispatcherProvider value, cast to J_2, as its
         * first argument, followed by its data source.
         */
        private DeleteUserUseCase deleteUserUseCase() {
            return new DeleteUserUseCase((J_2) dispatcherProvider.get(), userRepository());
        }

        private ContentBlockMapper contentBlockMapper() {
            return new ContentBlockMapper(new ContentBlockMapper.FileBlockMapper(), fileTypeMapper(), fileSizeFormatter());
        }

        /**
         * Each call returns a new factory with its own repository and mapper calls.
         */
        private NotificationItemViewModel.Factory notificationItemViewModelFactory() {
            return new NotificationItemViewModel.Factory(notificationRepository(), notificationMapper());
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
         * Takes the dispatcher value, a user mapper and the user repository, in the same order as
         * disconnectUserUseCase().
         */
        private FetchUserUseCase fetchUserUseCase() {
            return new FetchUserUseCase((J_2) dispatcherProvider.get(), userMapper(), userRepository());
        }

        /**
         * In every activity method here, the analytics tracker, log file manager and colors come
         * first, and screen-specific fields follow. The view model factory is built anew on each
         * injection, so two instances of this activity never share a factory object.
         */
        private AllPagesActivity injectAllPagesActivity(AllPagesActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            AllPagesActivity_MembersInjector.injectViewModelFactory(activity, allPagesViewModelFactory());
            AllPagesActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            AllPagesActivity_MembersInjector.injectCitiesLiveData(activity, citiesLiveData());
            return activity;
        }

        /**
         * Sets the shared events-fragment fields (deep link manager, cities live data) before this
         * fragment's own view model factory and image loader.
         */
        private EventListFragment injectEventListFragment(EventListFragment fragment) {
            BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseFragment_MembersInjector.injectLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            ThemedFragment_MembersInjector.injectColors(fragment, (CitiesColors) colorsProvider.get());
            BaseEventsFragment_MembersInjector.injectDeepLinkManager(fragment, deepLinkManager());
            BaseEventsFragment_MembersInjector.injectCitiesLiveData(fragment, citiesLiveData());
            EventListFragment_MembersInjector.injectViewModelFactory(fragment, eventListViewModelFactory());
            EventListFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            return fragment;
        }

        /**
         * Beyond the base fields, this fragment gets only the image loader. No view model factory
         * is injected here.
         */
        private BonusOfferFragment injectBonusOfferFragment(BonusOfferFragment fragment) {
            BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseFragment_MembersInjector.injectLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            ThemedFragment_MembersInjector.injectColors(fragment, (CitiesColors) colorsProvider.get());
            BonusOfferFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            return fragment;
        }

        private RoundedLinearLayout injectRoundedLinearLayout(RoundedLinearLayout layout) {
            RoundedLinearLayout_MembersInjector.injectColors(layout, (CitiesColors) colorsProvider.get());
            return layout;
        }

        /**
         * The view model factory is created inline with no arguments, so each dialog gets its own
         * factory and takes nothing from the graph for it.
         */
        private GarbageTypeSelectionDialog injectGarbageTypeSelectionDialog(GarbageTypeSelectionDialog dialog) {
            BaseDialogFragment_MembersInjector.injectAnalyticsTracker(dialog, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseDialogFragment_MembersInjector.injectLogFileManager(dialog, (LogFileManager) logFileManagerProvider.get());
            ThemedDialogFragment_MembersInjector.injectColors(dialog, (CitiesColors) colorsProvider.get());
            GarbageTypeSelectionDialog_MembersInjector.injectViewModelFactory(dialog, new GarbageTypeSelectionViewModel.Factory());
            return dialog;
        }

        /**
         * Returns a new factory per call. All four collaborators are built afresh each time.
         */
        private AccountViewModel.Factory accountViewModelFactory() {
            return new AccountViewModel.Factory(resourceProvider(), accountInfoProvider(), logoutUseCase(), accountItemMapper());
        }

        private ArticleMapper articleMapper() {
            return new ArticleMapper(articleItemMapper());
        }

        /**
         * getUserUseCase() and deleteUserUseCase() each call userRepository() separately. Whether
         * they share one repository depends on that method.
         */
        private UserProfileViewModel.Factory userProfileViewModelFactory() {
            return new UserProfileViewModel.Factory(getUserUseCase(), deleteUserUseCase());
        }

        /**
         * The ArticleItemMapper is constructed inline with no arguments, one per factory.
         */
        private ArticleViewModel.Factory articleViewModelFactory() {
            return new ArticleViewModel.Factory(new ArticleItemMapper());
        }

        private GetUserUseCase getUserUseCase() {
            return new GetUserUseCase((J_2) dispatcherProvider.get(), userRepository());
        }

        private PageNavigator pageNavigator() {
            return new PageNavigator((LogFileManager) logFileManagerProvider.get());
        }

        /**
         * The API comes from citiesApiProvider, cast to LazyCitiesApi. The city id source is
         * obtained through cityIdProvider() on each call.
         */
        private CitiesRemoteDataSource citiesRemoteDataSource() {
            return new CitiesRemoteDataSource((LazyCitiesApi) citiesApiProvider.get(), cityIdProvider());
        }

        private PageUpdateUseCase pageUpdateUseCase() {
            return new PageUpdateUseCase((J_2) dispatcherProvider.get(), pageRepository());
        }

        /**
         * Sets the navigation-activity fields (a post navigator and a fresh ExternalNewsNavigator)
         * before this activity's own fields. postNavigator() calls feedAdapter() internally, and
         * the later feed adapter field comes from a second call. The navigator's adapter and the
         * injected one therefore come from separate calls. The state mapper is created inline.
         */
        private ArticleDetailActivity injectArticleDetailActivity(ArticleDetailActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            NavigationActivity_MembersInjector.injectPostNavigator(activity, postNavigator());
            NavigationActivity_MembersInjector.injectExternalNewsNavigator(activity, new ExternalNewsNavigator());
            ArticleDetailActivity_MembersInjector.injectViewModelFactory(activity, articleDetailViewModelFactory());
            ArticleDetailActivity_MembersInjector.injectFeedAdapter(activity, feedAdapter());
            ArticleDetailActivity_MembersInjector.injectCitiesLiveData(activity, citiesLiveData());
            ArticleDetailActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            ArticleDetailActivity_MembersInjector.injectStateMapper(activity, new ArticleStateMapper());
            return activity;
        }

        /**
         * Same fields in the same order as injectEventListFragment; only the view model factory
         * differs.
         */
        private EventsOverviewFragment injectEventsOverviewFragment(EventsOverviewFragment fragment) {
            BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseFragment_MembersInjector.injectLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            ThemedFragment_MembersInjector.injectColors(fragment, (CitiesColors) colorsProvider.get());
            BaseEventsFragment_MembersInjector.injectDeepLinkManager(fragment, deepLinkManager());
            BaseEventsFragment_MembersInjector.injectCitiesLiveData(fragment, citiesLiveData());
            EventsOverviewFragment_MembersInjector.injectViewModelFactory(fragment, eventsOverviewViewModelFactory());
            EventsOverviewFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            return fragment;
        }

        /**
         * This activity receives only the three base fields, as does WebViewActivity.
         */
        private NoInternetActivity injectNoInternetActivity(NoInternetActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            return activity;
        }

        private RoundedRecyclerView injectRoundedRecyclerView(RoundedRecyclerView view) {
            RoundedRecyclerView_MembersInjector.injectColors(view, (CitiesColors) colorsProvider.get());
            return view;
        }

        private WebViewActivity injectWebViewActivity(WebViewActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            return activity;
        }

        /**
         * updateUserUseCase() is also called by deleteAccountViewModelFactory(). Each factory
         * receives the result of its own call.
         */
        private EditProfileViewModel.Factory editProfileViewModelFactory() {
            return new EditProfileViewModel.Factory(profileImageUploader(), updateUserUseCase());
        }

        /**
         * Each call wraps a new RecordMapper around the result of recordDataMapper().
         */
        private RecordMapper recordMapper() {
            return new RecordMapper(recordDataMapper());
        }

        /**
         * imageMapper() is called here and again inside contentItemMapper(), so building one
         * factory calls it at least twice. The DateLabelFormatter is created inline, one per
         * factory.
         */
        private PostContentMapper.Factory postContentMapperFactory() {
            return new PostContentMapper.Factory(new DateLabelFormatter(), authorMapper(), attachmentMapper(), pollMapper(), locationMapper(), imageMapper(), contentItemMapper());
        }

        /**
         * CityMapper is built inline. dateMapper() is called here and separately by the other
         * onboarding mappers, so each gets the result of its own call.
         */
        private OnboardingMapper onboardingMapper() {
            return new OnboardingMapper(dateMapper(), onboardingMetaDataMapper(), new CityMapper(), userInterestsMapper());
        }

        /**
         * DigestTokenMapper is created inline with no arguments.
         */
        private GetDigestTokenUseCase getDigestTokenUseCase() {
            return new GetDigestTokenUseCase((J_2) dispatcherProvider.get(), digestTokenRepository(), new DigestTokenMapper());
        }

        /**
         * The fileProvider holder's value is cast to CitiesFileProvider. A value of another type
         * fails here at runtime.
         */
        private DownloadFileUseCase downloadFileUseCase() {
            return new DownloadFileUseCase((J_2) dispatcherProvider.get(), (CitiesFileProvider) fileProvider.get());
        }

        /**
         * Builds one NotificationTimeMapper directly and a second one through
         * notificationSettingsMapper(). One call therefore yields two separate
         * NotificationTimeMapper objects.
         */
        private GarbageAreaWithPlansMapper garbageAreaWithPlansMapper() {
            return new GarbageAreaWithPlansMapper(new GarbageAreaDataMapper.AreaPlanMapper(), new NotificationTimeMapper(), notificationSettingsMapper());
        }

        private PageDeleteUseCase pageDeleteUseCase() {
            return new PageDeleteUseCase((J_2) dispatcherProvider.get(), pageRepository());
        }

        /**
         * Beyond the base fields, this activity takes only a view model factory and a deep link
         * manager.
         */
        private ArticleListActivity injectArticleListActivity(ArticleListActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            ArticleListActivity_MembersInjector.injectViewModelFactory(activity, articleListViewModelFactory());
            ArticleListActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            return activity;
        }

        /**
         * Not a screen, so it gets theme drawables, colors and an image loader, but no analytics
         * tracker or log file manager.
         */
        private ExpandableThemeViewHolder injectExpandableThemeViewHolder(ExpandableThemeViewHolder holder) {
            ExpandableThemeViewHolder_MembersInjector.injectThemeDrawables(holder, (ThemeDrawables) themeDrawablesProvider.get());
            ExpandableThemeViewHolder_MembersInjector.injectColors(holder, (CitiesColors) colorsProvider.get());
            ExpandableThemeViewHolder_MembersInjector.injectImageLoader(holder, (ImageLoader) imageLoaderProvider.get());
            return holder;
        }

        private NoticeListActivity injectNoticeListActivity(NoticeListActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            NoticeListActivity_MembersInjector.injectViewModelFactory(activity, noticeListViewModelFactory());
            NoticeListActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            return activity;
        }

        /**
         * Preferences come from preferencesProvider. The subscription manager is obtained from
         * subscriptionManager(), which SeldeNexDetailActivity also calls. Whether the two share
         * one object depends on that method.
         */
        private ScanActivity injectScanActivity(ScanActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            ScanActivity_MembersInjector.injectViewModelFactory(activity, scanViewModelFactory());
            ScanActivity_MembersInjector.injectPreferences(activity, (AppPreferences) preferencesProvider.get());
            ScanActivity_MembersInjector.injectCitiesLiveData(activity, citiesLiveData());
            ScanActivity_MembersInjector.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            ScanActivity_MembersInjector.injectSubscriptionManager(activity, subscriptionManager());
            return activity;
        }

        /**
         * The view model is built directly here, not through a factory like the other view models
         * in this component.
         */
        private SettingsViewModel settingsViewModel() {
            return new SettingsViewModel(settingsDependencies());
        }

        /**
         * Takes only updateUserUseCase(), which editProfileViewModelFactory() also calls.
         */
        private DeleteAccountViewModel.Factory deleteAccountViewModelFactory() {
            return new DeleteAccountViewModel.Factory(updateUserUseCase());
        }

        private EventMapper eventMapper() {
            return new EventMapper(eventDataMapper());
        }

        private LoadFavoritesUseCase loadFavoritesUseCase() {
            return new LoadFavoritesUseCase((J_2) dispatcherProvider.get(), favoritesRepository());
        }

        /**
         * Wraps the application object from applicationProvider, cast to CitiesApplication. Each
         * call makes a new ResourceProvider.
         */
        private ResourceProvider resourceProvider() {
            return new ResourceProvider((CitiesApplication) applicationProvider.get());
        }

        private OnboardingStateMapper.Factory onboardingStateMapperFactory() {
            return new OnboardingStateMapper.Factory(cityContentRepository(), dateMapper(), imageMapper());
        }

        private PostSuspendUseCase postSuspendUseCase() {
            return new PostSuspendUseCase((J_2) dispatcherProvider.get(), postRepository());
        }

        /**
         * Like garbageAreaWithPlansMapper(), this makes two separate NotificationTimeMapper
         * objects per call: one direct and one inside notificationSettingsMapper().
         */
        private GarbageSubAreaMapper garbageSubAreaMapper() {
            return new GarbageSubAreaMapper(new NotificationTimeMapper(), notificationSettingsMapper());
        }

        private PageClearUseCase pageClearUseCase() {
            return new PageClearUseCase((J_2) dispatcherProvider.get(), pageRepository());
        }

        /**
         * This is the widest screen injection here, with eleven fields. The account manager and
         * action queue come from their holders. The restriction helper and subscription manager
         * come from factory methods that other screens call too.
         */
        private SeldeNexDetailActivity injectSeldeNexDetailActivity(SeldeNexDetailActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            SeldeNexDetailActivity_MembersInjector.injectViewModelFactory(activity, seldeNexDetailViewModelFactory());
            SeldeNexDetailActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            SeldeNexDetailActivity_MembersInjector.injectCitiesLiveData(activity, citiesLiveData());
            SeldeNexDetailActivity_MembersInjector.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            SeldeNexDetailActivity_MembersInjector.injectAccountManager(activity, (AccountManager) accountManagerProvider.get());
            SeldeNexDetailActivity_MembersInjector.injectActionQueue(activity, (ItemActionQueue) actionQueueProvider.get());
            SeldeNexDetailActivity_MembersInjector.injectRestrictionHelper(activity, restrictionHelper());
            SeldeNexDetailActivity_MembersInjector.injectSubscriptionManager(activity, subscriptionManager());
            return activity;
        }

        /**
         * This activity gets newsNavigator() rather than the post navigator used by
         * ArticleDetailActivity.
         */
        private ExternalNewsListActivity injectExternalNewsListActivity(ExternalNewsListActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            ExternalNewsListActivity_MembersInjector.injectViewModelFactory(activity, externalNewsListViewModelFactory());
            ExternalNewsListActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            ExternalNewsListActivity_MembersInjector.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            ExternalNewsListActivity_MembersInjector.injectCitiesLiveData(activity, citiesLiveData());
            ExternalNewsListActivity_MembersInjector.injectFeedAdapter(activity, feedAdapter());
            ExternalNewsListActivity_MembersInjector.injectNewsNavigator(activity, newsNavigator());
            return activity;
        }

        private NotificationCenterActivity injectNotificationCenterActivity(NotificationCenterActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            NotificationCenterActivity_MembersInjector.injectViewModelFactory(activity, notificationCenterViewModelFactory());
            NotificationCenterActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            return activity;
        }

        private ScanResultDialog injectScanResultDialog(ScanResultDialog dialog) {
            BaseDialogFragment_MembersInjector.injectAnalyticsTracker(dialog, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseDialogFragment_MembersInjector.injectLogFileManager(dialog, (LogFileManager) logFileManagerProvider.get());
            ThemedDialogFragment_MembersInjector.injectColors(dialog, (CitiesColors) colorsProvider.get());
            ScanResultDialog_MembersInjector.injectImageLoader(dialog, (ImageLoader) imageLoaderProvider.get());
            return dialog;
        }

        private ShortcutListMapper shortcutListMapper() {
            return new ShortcutListMapper(new ShortcutReferenceMapper());
        }

        /**
         * Each call wraps a new NoticeMapper around the result of noticeItemMapper().
         */
        private NoticeMapper noticeMapper() {
            return new NoticeMapper(noticeItemMapper());
        }

        private TagMapper tagMapper() {
            return new TagMapper(new TagMapper.TagDataMapper());
        }

        private UpdateFavoritesUseCase updateFavoritesUseCase() {
            return new UpdateFavoritesUseCase((J_2) dispatcherProvider.get(), favoritesMapper(), favoritesRepository());
        }

        private PostWithReasonMapper postWithReasonMapper() {
            return new PostWithReasonMapper(postContentMapper(), reasonMapper());
        }

        private OnboardingCityMapper onboardingCityMapper() {
            return new OnboardingCityMapper(dateMapper(), cityInfoMapper(), new OnboardingStepMapper());
        }

        private PostFetchUseCase postFetchUseCase() {
            return new PostFetchUseCase((J_2) dispatcherProvider.get(), postRepository());
        }

        private GarbageAreaListMapper garbageAreaListMapper() {
            return new GarbageAreaListMapper(garbageAreaWithPlansMapper());
        }

        private PageLookupUseCase pageLookupUseCase() {
            return new PageLookupUseCase((J_2) dispatcherProvider.get(), pageRepository());
        }

        /**
         * A new SeldeNexClickHandler is created for each activity instance. The account manager
         * and preferences come from their holders.
         */
        private SeldeNexListActivity injectSeldeNexListActivity(SeldeNexListActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            SeldeNexListActivity_MembersInjector.injectViewModelFactory(activity, seldeNexListViewModelFactory());
            SeldeNexListActivity_MembersInjector.injectClickHandler(activity, new SeldeNexClickHandler());
            SeldeNexListActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            SeldeNexListActivity_MembersInjector.injectCitiesLiveData(activity, citiesLiveData());
            SeldeNexListActivity_MembersInjector.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            SeldeNexListActivity_MembersInjector.injectAccountManager(activity, (AccountManager) accountManagerProvider.get());
            SeldeNexListActivity_MembersInjector.injectPreferences(activity, (AppPreferences) preferencesProvider.get());
            return activity;
        }

        /**
         * Like the rounded layouts, this view receives only colors.
         */
        private FastScroller injectFastScroller(FastScroller scroller) {
            FastScroller_MembersInjector.injectColors(scroller, (CitiesColors) colorsProvider.get());
            return scroller;
        }

        private NotificationSettingsDialog injectNotificationSettingsDialog(NotificationSettingsDialog dialog) {
            BaseDialogFragment_MembersInjector.injectAnalyticsTracker(dialog, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseDialogFragment_MembersInjector.injectLogFileManager(dialog, (LogFileManager) logFileManagerProvider.get());
            ThemedDialogFragment_MembersInjector.injectColors(dialog, (CitiesColors) colorsProvider.get());
            NotificationSettingsDialog_MembersInjector.injectViewModelFactory(dialog, notificationSettingsViewModelFactory());
            return dialog;
        }

        /**
         * This overlay receives only theme drawables, not colors.
         */
        private ScanOverlay injectScanOverlay(ScanOverlay overlay) {
            ScanOverlay_MembersInjector.injectThemeDrawables(overlay, (ThemeDrawables) themeDrawablesProvider.get());
            return overlay;
        }

        /**
         * Nine collaborators are passed by position, so the order must match the factory
         * constructor. Every use case is built fresh per factory.
         */
        private FeedViewModel.Factory feedViewModelFactory() {
            return new FeedViewModel.Factory(observeUserUseCase(), postSuspendUseCase(), reactToPostUseCase(), loadFeedUseCase(), refreshFeedUseCase(), reportPostUseCase(), hideFeedItemUseCase(), loadPinnedPostsUseCase(), feedPostMapper());
        }

        private NoticeCategoriesViewModel.Factory noticeCategoriesViewModelFactory() {
            return new NoticeCategoriesViewModel.Factory(noticeCategoryRepository(), noticeCategoryMapper());
        }

        private PlaylistMapper playlistMapper() {
            return new PlaylistMapper(new PlaylistMapper.PlaylistDataMapper());
        }

        /**
         * This and sessionValidator() both read sessionStoreProvider and cast the value to
         * SessionStore.
         */
        private RefreshSessionUseCase refreshSessionUseCase() {
            return new RefreshSessionUseCase((J_2) dispatcherProvider.get(), (SessionStore) sessionStoreProvider.get());
        }

        private ReasonMapper reasonMapper() {
            return new ReasonMapper(new ReasonMapper.CatchmentAreaReasonMapper(), followReasonMapper(), recommendationReasonMapper());
        }

        private FeedItemMapper feedItemMapper() {
            return new FeedItemMapper(cityItemMapper(), cityContentRepository(), dateMapper());
        }

        private GetCategoriesUseCase getCategoriesUseCase() {
            return new GetCategoriesUseCase((J_2) dispatcherProvider.get(), categoryRepository());
        }

        /**
         * Uses its own fresh AreaPlanMapper, separate from the one garbageAreaWithPlansMapper()
         * creates.
         */
        private GarbageAreaDataMapper garbageAreaDataMapper() {
            return new GarbageAreaDataMapper(new GarbageAreaDataMapper.AreaPlanMapper(), garbagePlanMapper());
        }

        private PageSyncUseCase pageSyncUseCase() {
            return new PageSyncUseCase((J_2) dispatcherProvider.get(), pageRepository());
        }

        /**
         * Beyond the base fields, this activity takes a view model factory, cities live data, a
         * deep link manager and preferences from preferencesProvider.
         */
        private WelbeTorFilteringActivity injectWelbeTorFilteringActivity(WelbeTorFilteringActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            WelbeTorFilteringActivity_MembersInjector.injectViewModelFactory(activity, welbeTorFilteringViewModelFactory());
            WelbeTorFilteringActivity_MembersInjector.injectCitiesLiveData(activity, citiesLiveData());
            WelbeTorFilteringActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            WelbeTorFilteringActivity_MembersInjector.injectPreferences(activity, (AppPreferences) preferencesProvider.get());
            return activity;
        }

        /**
         * FilesListActivity takes its feed adapter from its own feedAdapter() call.
         */
        private FilesListActivity injectFilesListActivity(FilesListActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            FilesListActivity_MembersInjector.injectViewModelFactory(activity, filesListViewModelFactory());
            FilesListActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            FilesListActivity_MembersInjector.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            FilesListActivity_MembersInjector.injectCitiesLiveData(activity, citiesLiveData());
            FilesListActivity_MembersInjector.injectFeedAdapter(activity, feedAdapter());
            return activity;
        }

        private OfficialNoticeDetailActivity injectOfficialNoticeDetailActivity(OfficialNoticeDetailActivity activity) {
            BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseActivity_MembersInjector.injectLogFileManager(activity, (LogFileManager) logFileManagerProvider.get());
            ThemedActivity_MembersInjector.injectColors(activity, (CitiesColors) colorsProvider.get());
            OfficialNoticeDetailActivity_MembersInjector.injectViewModelFactory(activity, officialNoticeDetailViewModelFactory());
            OfficialNoticeDetailActivity_MembersInjector.injectDeepLinkManager(activity, deepLinkManager());
            return activity;
        }

        private ScanInfoDialog injectScanInfoDialog(ScanInfoDialog dialog) {
            BaseDialogFragment_MembersInjector.injectAnalyticsTracker(dialog, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseDialogFragment_MembersInjector.injectLogFileManager(dialog, (LogFileManager) logFileManagerProvider.get());
            ThemedDialogFragment_MembersInjector.injectColors(dialog, (CitiesColors) colorsProvider.get());
            return dialog;
        }

        /**
         * Each call builds a new validator over the sessionStoreProvider value.
         */
        private SessionValidator sessionValidator() {
            return new SessionValidator((SessionStore) sessionStoreProvider.get());
        }

        /**
         * Builds a new repository on every call over the noticeApiProvider value. Any state kept
         * inside it is not shared between callers.
         */
        private NoticeRepositoryImpl noticeRepository() {
            return new NoticeRepositoryImpl((LazyNoticeApi) noticeApiProvider.get(), noticeMapper(), noticeDetailMapper());
        }

        /**
         * Thirteen sub-mappers, each obtained by its own call. Every call builds a new tree, in
         * the order the constructor takes them.
         */
        private ContentItemMapper contentItemMapper() {
            return new ContentItemMapper(albumMapper(), articleMapper(), recordMapper(), eventMapper(), tagMapper(), playlistMapper(), listingMapper(), linkMapper(), quoteMapper(), videoMapper(), imageMapper(), galleryMapper(), textMapper());
        }

        private CreateUserUseCase createUserUseCase() {
            return new CreateUserUseCase((J_2) dispatcherProvider.get(), userRepository());
        }

        /**
         * The InterestMapper is created inline, one per UserInterestsMapper.
         */
        private UserInterestsMapper userInterestsMapper() {
            return new UserInterestsMapper(new InterestMapper());
        }

        private CityContentMapper cityContentMapper() {
            return new CityContentMapper(cityContentHeaderMapper(), cityContentSectionMapper(), cityContentItemMapper());
        }

        /**
         * Same argument kinds and order as fetchUserUseCase(): dispatcher value, user mapper, user
         * repository.
         */
        private DisconnectUserUseCase disconnectUserUseCase() {
            return new DisconnectUserUseCase((J_2) dispatcherProvider.get(), userMapper(), userRepository());
        }

        /**
         * Each call makes its own NotificationTimeMapper for the settings mapper it returns.
         */
        private NotificationSettingsMapper notificationSettingsMapper() {
            return new NotificationSettingsMapper(new NotificationTimeMapper());
        }

        private PageSaveUseCase pageSaveUseCase() {
            return new PageSaveUseCase((J_2) dispatcherProvider.get(), pageRepository());
        }

        /**
         * The restriction helper comes from restrictionHelper(), which SeldeNexDetailActivity
         * also calls. Preferences and the account manager come from their holders.
         */
        private WelbeTorHomeFragment injectWelbeTorHomeFragment(WelbeTorHomeFragment fragment) {
            BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) analyticsTrackerProvider.get());
            BaseFragment_MembersInjector.injectLogFileManager(fragment, (LogFileManager) logFileManagerProvider.get());
            ThemedFragment_MembersInjector.injectColors(fragment, (CitiesColors) colorsProvider.get());
            WelbeTorHomeFragment_MembersInjector.injectViewModelFactory(fragment, welbeTorHomeViewModelFactory());
            WelbeTorHomeFragment_MembersInjector.injectPreferences(fragment, (AppPreferences) preferencesProvider.get());
            WelbeTorHomeFragment_MembersInjector.injectDeepLinkManager(fragment, deepLinkManager());
            WelbeTorHomeFragment_MembersInjector.injectCitiesLiveData(fragment, citiesLiveData());
            WelbeTorHomeFragment_MembersInjector.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            WelbeTorHomeFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) accountManagerProvider.get());
            WelbeTorHomeFragment_MembersInjector.injectRestrictionHelper(fragment, restrictionHelper());
            return fragment;
        }
    }
}
