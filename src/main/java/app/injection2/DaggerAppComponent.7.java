package app.injection2;

import account.MyAccountInjector;
import analytics.WelbeTorAnalytics;
import app.article.ArticleRepositoryImpl;
import auth.AuthenticationInjector;
import app.password.ChangeAuthenticationFragment;
import app.password.LoginFragment;
import auth.LoginInjector;
import app.password.PasswordFragment;
import auth.RegisterInjector;
import app.password.VerificationCodeFragment;
import app.pagepost.ui.DialogBinder;
import app.pagepost.ui.FragmentBinder;
import app.pagepost.ui.HolderBinder;
import app.pagepost.ui.HolderErrorBinder;
import app.pagepost.ui.ResultBinder;
import app.pagepost.ui.ViewStateBinder;
import blocks.ContactBlockMapper;
import app.mapper3.ContentBlockMapper;
import blocks.ImageBlockMapping;
import app.mapper3.TranslationDetailMapper;
import app.mapper3.TranslationMapper;
import bonusconfig.SettingsInjector;
import app.brisatec.BonusCardsFragment;
import app.brisatec.HistoryFragment;
import app.welbetor.ui.ActiveBonusCardsFragment;
import app.welbetor.ui.WelbeTorHomeFragment;
import app.welbetor.ui.FilteringExplanationFragment;
import app.welbetor.ui.ReferenceInjector;
import calendar.CalendarRepository;
import app.items.mapper.CategoryItemMapper;
import app.converter.DocumentConverter;
import coupon.injection.CouponScreenInjector;
import app.viewmodel2.DetailViewModel;
import app.feature.emptystate.EmptyStateFragment;
import app.feature.emptystate.TimePickerFragment;
import app.digest.ItemDigestLink;
import ei.J_2;
import eid.EidActivityInjector;
import app.onboarding.LoadingFragment;
import app.onboarding.TermsFragment;
import app.errors.defaults.AppErrorMapper;
import app.repository.FcmTokenRepository;
import app.feed.mapping.ArticleMapper;
import feed.ContactMapper;
import filedata.FileDataLoader;
import app.gallery2.ImageGalleryOpener;
import hours.OpeningHoursMapping;
import imagepicker.ImagePickerFragment;
import imaging.ImageLoader;
import app.birthdate.InterestsFragment;
import app.data.handler.ItemCountHandler;
import app.data.handler.ItemCreateHandler;
import app.data.handler.ItemFetchHandler;
import app.data.handler.ItemMoveHandler;
import app.language.picker.LanguageSelectFragment;
import app.logging.LogFileManager;
import app.album.mapper.AreaMapper;
import app.album.mapper.ExportInfoMapper;
import app.album.mapper.MediaItemMapper;
import mycity.MyCityInjector;
import app.event.NewsListViewModel;
import scan.ui.NfcDisabledFragment;
import app.notice.NoticeRepositoryImpl;
import notification.settings.NotificationSettingsFragment;
import notification.settings.NotificationSettingsFragment2;
import app.mapper4.UserOrganizationMapper;
import pages.PageRepository;
import posts.PostActivityInjector;
import lanrorix.PostMenuDialogFragment;
import app.preferences.AppPreferences;
import app.relations.mapping.CategorizedRelationMapper;
import app.relations.mapping.InitiatedRelationMapper;
import app.relations.mapping.RelationParticipantMapper;
import app.relations.mapping.RelationStatusMapper;
import app.relations3.PageRelationsLoader;
import requests.RequestPathBuilder;
import reviews.ReviewRepositoryImpl;
import session.AccountRepository;
import app.share.SelectProfileFragment;
import storage.ReportStore;
import app.theme.ThemeColors;
import app.fcmtoken.FcmTokenFetcher;
import toolbar.ToolbarThemeInjector;
import tracking.AnalyticsTracker;
import translation.TranslationDetailMapperHelper;
import translation.TranslationMapperHelper;
import users.UserRepository;
import viewdata.ViewModelFactory;
import app.dorvara.mapping.NotificationSettingsMapper2;
import app.dorvara.mapping.NotificationTimeMapper;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder;
import com.evtevan.cities.core.ui.screens.WebViewActivity;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SelectCollectMethodSheet;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity;
import com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity;
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailFragment;
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens.CouponListActivity;
import com.evtevan.cities.features.bonus_world._features.filtering.ui.screens.WelbeTorFilteringActivity;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.EnterCodeDialogFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.PlayServicesDialogFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment;
import com.evtevan.cities.features.map.ui.screens.ShowLocationActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorStreetSearchActivity;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbagePlansFragment;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageReminderFragment;
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageSettingDialogFragment;
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity;
import com.evtevan.v2.core.ui.screens.MaintenanceActivity;
import com.evtevan.v2.core.ui.screens.UpdateRequiredActivity;
import com.evtevan.v2.core.ui.views.CheckBox;
import com.evtevan.v2.core.ui.views.DonutChartView;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.PostTextView;
import com.evtevan.v2.core.ui.views.ProgressBar;
import com.evtevan.v2.core.ui.views.RadioButton;
import com.evtevan.v2.core.ui.views.SubsamplingScaleImageView;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.connect.ConnectButton;
import com.evtevan.v2.core.ui.views.floating.FloatingTextView;
import com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedRecyclerView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity;
import com.evtevan.v2.features.eid.ui.screens.EIDActivity;
import com.evtevan.v2.features.eid.ui.views.EIDWebView;
import com.evtevan.v2.features.events.ui.screens.EventFilterDialog;
import com.evtevan.v2.features.events.ui.screens.EventListActivity;
import com.evtevan.v2.features.feed.ui.screens.DuplicateExternalNewsListActivity;
import com.evtevan.v2.features.feed.ui.screens.ExternalNewsListActivity;
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity;
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity;
import com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity;
import com.evtevan.v2.features.my_city.ui.screens.MyCityFragment;
import com.evtevan.v2.features.notice_board.ui.screens.SortDialogFragment;
import com.evtevan.v2.features.notifications.PushNotificationService;
import com.evtevan.v2.features.page._features.about.ui.screens.PageAboutActivity;
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotosActivity;
import com.evtevan.v2.features.page.ui.screens.CategoryFilteredPagesActivity;
import com.evtevan.v2.features.page.ui.screens.FilesListActivity;
import com.evtevan.v2.features.search.ui.screens.SearchActivity;
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity;
import com.evtevan.v2.features.startup.ui.screens.reset.ResetPasswordActivity;
import com.evtevan.v2.features.tos.ui.screens.TosFragment;
import com.evtevan.v2.features.user.ui.screens.BirthDatePickerFragment;
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity;
import com.evtevan.v2.features.dorvara.ui.screens.NotificationTimeFragment;
import com.evtevan.v2.features.dorvara.ui.screens.WasteAreaBottomSheet;
import com.evtevan.v2.features.dorvara.ui.screens.WasteTimeFragment;
import com.evtevan.v2.main.ui.screens.MainActivity;

/*
 * Component that wires the app's screens, views and services to their dependencies.
 * The nested implementation holds the providers, the factory methods and the
 * per-screen injection helpers that the overrides route each target to.
 */
public abstract class DaggerAppComponent {

    /**
     * Implementation of AppComponent. Every override hands its target to a private inject helper
     * that sets members on that same object and returns it. Every create method builds a new
     * object on each call. The fields below are read through get() at each use.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * None of these fields has an element type, so every use casts the get() result to the
         * type its target expects. A cast that does not match what the provider yields throws
         * ClassCastException on that line, during injection of the screen that uses it.
         */
        private sh.c_2 contextProvider;
        private sh.c_2 okHttpClientProvider;
        private sh.c_2 apiClientProvider;
        private sh.c_2 databaseProvider;
        private sh.c_2 sessionProvider;
        private sh.c_2 localeProvider;
        private sh.c_2 connectivityProvider;
        private sh.c_2 analyticsProvider;
        private sh.c_2 schedulerProvider;
        private sh.c_2 cacheManagerProvider;
        private sh.c_2 galleryComposerProvider;
        private sh.c_2 bonusProgramStoreProvider;
        private sh.c_2 deviceIdProvider;
        private sh.c_2 coordinatorProvider;
        private sh.c_2 locationProvider;
        private sh.c_2 logFileManagerProvider;
        private sh.c_2 clockProvider;
        private sh.c_2 themeColorsProvider;
        private sh.c_2 resourcesProvider;
        private sh.c_2 myAccountProvider;
        private sh.c_2 calendarProvider;
        private sh.c_2 imageLoaderProvider;
        private sh.c_2 application;
        private sh.c_2 preferencesProvider;
        private sh.c_2 pageRepositoryProvider;
        private sh.c_2 userRepositoryProvider;
        private sh.c_2 welbeTorAnalyticsProvider;
        private sh.c_2 dispatcherProvider;
        private sh.c_2 reportProvider;

        /**
         * Activities take the same three shared bindings first: error handler, result handler and
         * theme state. The screen's own setters follow. Each create call here builds a fresh
         * helper, so this screen shares none of these objects with other screens.
         */
        private DuplicateExternalNewsListActivity injectDuplicateExternalNewsListActivity(DuplicateExternalNewsListActivity instance) {
            ResultBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            PostActivityInjector.setFeedRepository(instance, createFeedRepository());
            PostActivityInjector.setSearchHelper(instance, createSearchIntentHelper());
            PostActivityInjector.setImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            // The feed builder slot takes the error-and-loading helper. The same factory fills the
            // feed repository slot of the configuration screen and the error helper slot of the
            // city list.
            PostActivityInjector.setFeedBuilder(instance, createErrorAndLoadingHelper());
            PostActivityInjector.setComponent(instance, createItemDataMapper());
            PostActivityInjector.setCacheManager(instance, createCacheManager());
            return instance;
        }

        /**
         * After the shared bindings, the screen loader comes from createSearchIntentHelper, the
         * same factory that fills the search helper slot of the news list screen.
         */
        private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
            ResultBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            MyAccountInjector.setBillingClient(instance, createBillingClient());
            MyAccountInjector.setScreenLoader(instance, createSearchIntentHelper());
            return instance;
        }

        /**
         * Fragments bind through HolderErrorBinder and FragmentBinder, where activities use
         * ResultBinder and ViewStateBinder. The coupon mapper slot receives the image loader
         * value.
         */
        private CouponDetailFragment injectCouponDetailFragment(CouponDetailFragment instance) {
            HolderErrorBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            CouponScreenInjector.injectCouponMapper(instance, (ImageLoader) imageLoaderProvider.get());
            return instance;
        }

        /**
         * Only the three shared bindings. This fragment gets no screen-specific members.
         */
        private TimePickerFragment injectTimePickerFragment(TimePickerFragment instance) {
            HolderErrorBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            return instance;
        }

        /**
         * A new converter is built on every call. The text item mapper and the file data loader
         * each get their own converter, and each call to those builds yet another.
         */
        private DocumentConverter createDocumentConverter() {
            return new DocumentConverter(createItemCountDocumentNodes(), createMarkMapper());
        }

        private TranslationMapper createTranslationMapper() {
            return new TranslationMapper(new TranslationDetailMapperHelper());
        }

        /**
         * Each regular hours mapper wraps its own new time range mapper.
         */
        private OpeningHoursMapping.Regular.RegularHoursMapper createRegularHoursMapper() {
            return new OpeningHoursMapping.Regular.RegularHoursMapper(new OpeningHoursMapping.Regular.TimeRangeMapper());
        }

        private ContentBlockMapper.TextItemMapper createTextItemMapper() {
            return new ContentBlockMapper.TextItemMapper(createDocumentConverter());
        }

        /**
         * The data source is built new. The report store comes from the report provider and is
         * cast on read.
         */
        private ArticleRepositoryImpl createArticleRepository() {
            return new ArticleRepositoryImpl(createArticleDataSource(), (ReportStore) reportProvider.get());
        }

        /**
         * All three inner mappers are new. The media item mapper in turn builds its own area,
         * upload metadata and export info mappers, so one category item mapper carries a full
         * separate chain.
         */
        private CategoryItemMapper createCategoryItemMapper() {
            return new CategoryItemMapper(createCategoryMapper(), createMediaItemMapper(), createListingMapper());
        }

        /**
         * The interceptor, news source and settings are all built new for each factory.
         */
        private NewsListViewModel.Factory createNewsListFactory() {
            return new NewsListViewModel.Factory(createHttpInterceptor(), createNewsSource(), createNewsSettings());
        }

        /**
         * The move, fetch, create and count handlers share one shape: a dispatcher value from the
         * provider, plus a recommendation service of their own. Calling two of these methods
         * yields two separate services.
         */
        private ItemMoveHandler createItemMoveHandler() {
            return new ItemMoveHandler((J_2) dispatcherProvider.get(), createRecommendationService());
        }

        private ImageGalleryOpener createImageGalleryOpener() {
            return new ImageGalleryOpener(createItemDataMapper());
        }

        /**
         * Only the three shared fragment bindings.
         */
        private EnterCodeDialogFragment injectEnterCodeDialogFragment(EnterCodeDialogFragment instance) {
            HolderErrorBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            return instance;
        }

        /**
         * Four setters follow the shared bindings. The presenter, error-and-loading helper and
         * search helper are new for this screen. The preferences come from the provider.
         */
        private MyWelbeTorConfigurationActivity injectWelbeTorConfigurationActivity(MyWelbeTorConfigurationActivity instance) {
            ResultBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            SettingsInjector.setConfigurationPresenter(instance, createConfigurationPresenter());
            SettingsInjector.setFeedRepository(instance, createErrorAndLoadingHelper());
            SettingsInjector.setScreenLoader(instance, createSearchIntentHelper());
            SettingsInjector.setPreferences(instance, (AppPreferences) preferencesProvider.get());
            return instance;
        }

        /**
         * The auth interactor is built per call. The login fragment gets a separate instance, so
         * state held in one is not seen by the other.
         */
        private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
            ResultBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            RegisterInjector.setAuthInteractor(instance, createAuthInteractor());
            return instance;
        }

        /**
         * Views such as the toolbar get only the theme colors. They take no error or result
         * handler.
         */
        private Toolbar injectToolbar(Toolbar instance) {
            ToolbarThemeInjector.injectTheme(instance, (ThemeColors) themeColorsProvider.get());
            return instance;
        }

        /**
         * The FileDataLoader built here also builds its own DocumentConverter, so each notice
         * repository carries a separate converter chain.
         */
        private NoticeRepositoryImpl createNoticeRepository() {
            return new NoticeRepositoryImpl((AnalyticsTracker) analyticsProvider.get(), createFileDataLoader());
        }

        private TranslationDetailMapper createTranslationDetailMapper() {
            return new TranslationDetailMapper(new TranslationMapperHelper());
        }

        /**
         * Dispatcher from the provider, plus a new detail repository per loader.
         */
        private PageRelationsLoader createPageRelationsLoader() {
            return new PageRelationsLoader((J_2) dispatcherProvider.get(), createDetailRepository());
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
        private ArticleMapper createArticleMapper() {
            return new ArticleMapper(createMediaItemMapper(), createListingMapper());
        }

        private ContactMapper createContactMapper() {
            return new ContactMapper(createCategoryMapper(), createMediaItemMapper(), createListingMapper());
        }

        /**
         * All five values are read from their providers once, when the factory is built. A new
         * factory is returned on every call.
         */
        private ViewModelFactory createViewModelFactory() {
            return new ViewModelFactory((CalendarRepository) calendarProvider.get(), (UserRepository) userRepositoryProvider.get(), (PageRepository) pageRepositoryProvider.get(), (AppPreferences) preferencesProvider.get(), (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
        }

        private ItemFetchHandler createItemFetchHandler() {
            return new ItemFetchHandler((J_2) dispatcherProvider.get(), createRecommendationService());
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
            HolderErrorBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            return instance;
        }

        /**
         * After the shared bindings, the image loader is set through ReferenceInjector.
         */
        private FilteringExplanationFragment injectFilteringExplanationFragment(FilteringExplanationFragment instance) {
            HolderErrorBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            ReferenceInjector.setImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            return instance;
        }

        /**
         * The login screen binds through DialogBinder and HolderBinder, not the fragment binders.
         * Its auth interactor is separate from the one the register activity gets.
         */
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            DialogBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            DialogBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            HolderBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            LoginInjector.setAuthInteractor(instance, createAuthInteractor());
            LoginInjector.setLoginHelper(instance, createLoginHelper());
            return instance;
        }

        /**
         * Only the error and result handlers. Unlike the other fragments here, this one gets no
         * theme delegate from FragmentBinder.
         */
        private EmptyStateFragment injectEmptyStateFragment(EmptyStateFragment instance) {
            HolderErrorBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            return instance;
        }

        /**
         * Both arguments are built new, including a new DocumentConverter.
         */
        private FileDataLoader createFileDataLoader() {
            return new FileDataLoader(createDelegateFileLoader(), createDocumentConverter());
        }

        private ContactBlockMapper createContactBlockMapper() {
            return new ContactBlockMapper(new TranslationDetailMapperHelper());
        }

        /**
         * Status and participant mappers are constructed directly. The media item mapper is a
         * fresh instance with its own chain.
         */
        private InitiatedRelationMapper createInitiatedRelationMapper() {
            return new InitiatedRelationMapper(new RelationStatusMapper(), new RelationParticipantMapper(), createMediaItemMapper());
        }

        /**
         * Same shape as the move handler: provider dispatcher plus its own recommendation service.
         */
        private ItemCreateHandler createItemCreateHandler() {
            return new ItemCreateHandler((J_2) dispatcherProvider.get(), createRecommendationService());
        }

        private UserOrganizationMapper createUserOrganizationMapper() {
            return new UserOrganizationMapper(createUserMapper(), createOrganizationMapper());
        }

        /**
         * The account repository is read from myAccountProvider, alongside the calendar and user
         * repositories.
         */
        private DetailViewModel.ViewModelFactory createDetailViewModelFactory() {
            return new DetailViewModel.ViewModelFactory((AccountRepository) myAccountProvider.get(), (CalendarRepository) calendarProvider.get(), (UserRepository) userRepositoryProvider.get());
        }

        /**
         * The token fetcher is constructed directly with no arguments. Only the remote side comes
         * from a create method.
         */
        private FcmTokenRepository createFcmTokenRepository() {
            return new FcmTokenRepository(createFcmTokenRemote(), new FcmTokenFetcher());
        }

        private ItemCountHandler createItemCountHandler() {
            return new ItemCountHandler((J_2) dispatcherProvider.get(), createRecommendationService());
        }

        /**
         * Wraps a fresh media item mapper chain.
         */
        private ImageBlockMapping.ImageBlockMapper createImageBlockMapper() {
            return new ImageBlockMapping.ImageBlockMapper(createMediaItemMapper());
        }

        /**
         * After the shared bindings, the flow factory and the EID helper are built new for each
         * activity instance.
         */
        private EIDActivity injectEIDActivity(EIDActivity instance) {
            ResultBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            EidActivityInjector.setFlowFactory(instance, createEidFlowFactory());
            EidActivityInjector.setEidHelper(instance, createEidHelper());
            return instance;
        }

        /**
         * The presenter, screen loader and error helper are all built new for this activity.
         */
        private MyCityCitiesActivity injectMyCityCitiesActivity(MyCityCitiesActivity instance) {
            ResultBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
            MyCityInjector.setPresenter(instance, createMyCityPresenter());
            MyCityInjector.setScreenLoader(instance, createSearchIntentHelper());
            MyCityInjector.setErrorHelper(instance, createErrorAndLoadingHelper());
            return instance;
        }

        /**
         * Preferences and image loader both come from providers. This screen needs no new object.
         */
        private ChangeAuthenticationFragment injectChangeAuthenticationFragment(ChangeAuthenticationFragment instance) {
            HolderErrorBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
            FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
            AuthenticationInjector.setPreferences(instance, (AppPreferences) preferencesProvider.get());
            AuthenticationInjector.setImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
            return instance;
        }

        /**
         * Only the three shared activity bindings.
         */
        private UpdateRequiredActivity injectUpdateRequiredActivity(UpdateRequiredActivity instance) {
            ResultBinder.bindErrorHandler(instance, (WelbeTorAnalytics) welbeTorAnalyticsProvider.get());
            ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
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
            return new CategorizedRelationMapper(createCategoryMapper(), new RelationStatusMapper(), new RelationParticipantMapper(), createMediaItemMapper());
        }

        /**
         * Dispatcher from the provider. The API client and presenter are built per repository.
         */
        private ReviewRepositoryImpl createReviewRepository() {
            return new ReviewRepositoryImpl((J_2) dispatcherProvider.get(), createReviewApiClient(), createReviewPresenter());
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
        public void injectWelbeTorFiltering(WelbeTorFilteringActivity activity) {
            injectWelbeTorFilteringActivity(activity);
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

        /**
         * LinearLayout targets go to injectToolbarLayout, not to a helper named after the view.
         */
        @Override
        public void injectLinearLayout(LinearLayout view) {
            injectToolbarLayout(view);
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
            injectEvneNorScreen(fragment);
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
        public void injectRoundedRecyclerView(RoundedRecyclerView view) {
            injectRoundedRecyclerView2(view);
        }

        @Override
        public void injectExpandableThemeViewHolder(ExpandableThemeViewHolder view) {
            injectExpandableThemeViewHolder2(view);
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
        public void injectPostMenuDialog(PostMenuDialogFragment fragment) {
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
        public void injectTerms(TermsFragment fragment) {
            injectTermsFragment(fragment);
        }

        @Override
        public void injectPostTextView(PostTextView view) {
            injectPostTextView2(view);
        }

        @Override
        public void injectWelbeTorHome(WelbeTorHomeFragment fragment) {
            injectWelbeTorHomeFragment(fragment);
        }

        @Override
        public void injectConnectButton(ConnectButton view) {
            injectConnectButton2(view);
        }

        @Override
        public void injectMyWelbeTorConfiguration(MyWelbeTorConfigurationActivity activity) {
            injectWelbeTorConfigurationActivity(activity);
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
            // The collect method sheet routes to injectSeldeNexDetailFragment.
            injectSeldeNexDetailFragment(fragment);
        }

        @Override
        public void injectGarbageReminder(GarbageReminderFragment fragment) {
            injectGarbageEditor(fragment);
        }

        @Override
        public void injectEvneNorStreetSearch(EvneNorStreetSearchActivity activity) {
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
        public void injectSeldeNexList(SeldeNexListActivity activity) {
            injectSeldeNexListActivity2(activity);
        }

        @Override
        public void injectWasteAreaSheet(WasteAreaBottomSheet fragment) {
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
        public void injectChangeAuthentication(ChangeAuthenticationFragment fragment) {
            injectChangeAuthenticationFragment(fragment);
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
        public void injectImagePickerFragment(ImagePickerFragment fragment) {
            // The image picker routes to injectCouponImageView.
            injectCouponImageView(fragment);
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
        public void injectImageDetail(ImageDetailActivity activity) {
            injectV2ImageDetail(activity);
        }

        @Override
        public void injectCheckBox(CheckBox view) {
            injectCheckBox2(view);
        }

        @Override
        public void injectNotificationSettings2(NotificationSettingsFragment2 fragment) {
            injectNotificationSettingsFragment2(fragment);
        }

        @Override
        public void injectActiveBonusCards(ActiveBonusCardsFragment fragment) {
            injectActiveBonusCardsFragment(fragment);
        }

        @Override
        public void injectPassword(PasswordFragment fragment) {
            injectPasswordFragment(fragment);
        }
    }
}
