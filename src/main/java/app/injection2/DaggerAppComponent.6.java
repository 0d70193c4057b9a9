package app.injection2;

import async.AppScope;
import com.evtevan.cities.CitiesApplication;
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
import core.AppDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.factory.ClockModule;
import di.factory.NetworkModule;
import feedui.FeedFragmentInjector;
import feedui.PostDetailFragment;
import di.modules.AnalyticsModule;
import di.modules.ApplicationHolder;
import di.modules.RepositoryModule;
import pages.PageFeedViewModel;
import app.gallery.albums.PageViewModel;
import screens.CitiesFragmentInjector;

/**
 * Dagger component wiring the app's screens, views and services.
 */
public abstract class DaggerAppComponent {

    /**
     * Collects the modules that AppComponentImpl is built from. Only the ApplicationHolder has to
     * be supplied; each of the other four modules is created with its no-argument constructor in
     * build() if it is still unset.
     */
    public static final class Builder {
        /**
         * The field names do not match the module types they hold: applicationModule holds the
         * NetworkModule, activityModule the ApplicationHolder, dataModule the ClockModule and
         * mapperModule the AnalyticsModule.
         */
        private NetworkModule applicationModule;
        private ApplicationHolder activityModule;
        private ClockModule dataModule;
        private AnalyticsModule mapperModule;
        private RepositoryModule repositoryModule;

        /**
         * Private, so a Builder can only be created from within DaggerAppComponent.
         */
        private Builder() {
        }

        /**
         * checkNotNull rejects a null holder right here, so the error shows up at the call site
         * and not later in build(). Calling this again replaces the holder set earlier.
         */
        public Builder appModule(ApplicationHolder applicationHolder) {
            this.activityModule = Preconditions.checkNotNull(applicationHolder);
            return this;
        }

        /**
         * Each call returns a new AppComponentImpl. Defaulted modules are written back to the
         * builder's fields, so a second build() on the same builder reuses those module instances
         * instead of creating new ones.
         */
        public ScreenInjector build() {
            if (this.applicationModule == null) {
                this.applicationModule = new NetworkModule();
            }
            // Throws if appModule(...) was never called. The NetworkModule default above has
            // already been stored on the builder by then and stays there.
            Preconditions.checkBuilderRequirement(this.activityModule, ApplicationHolder.class);
            if (this.dataModule == null) {
                this.dataModule = new ClockModule();
            }
            if (this.mapperModule == null) {
                this.mapperModule = new AnalyticsModule();
            }
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            // The five modules have distinct types, so a wrong argument order fails to compile
            // rather than mixing them up.
            return new AppComponentImpl(this.applicationModule, this.activityModule, this.dataModule, this.mapperModule, this.repositoryModule);
        }
    }

    /**
     * Holds the app-wide providers and builds everything else on request. The Provider fields are
     * raw, so get() returns Object and every use casts it. A provider that yields the wrong type
     * therefore fails with ClassCastException only when that cast runs, not at compile time.
     * Objects from get() follow that provider's own scoping. Helpers that call new build a fresh
     * object on every call and cache nothing.
     */
    private static final class AppComponentImpl implements ScreenInjector {
        /**
         * Every provider is dereferenced without a null check, so all of them must be set before
         * any inject or factory method runs.
         */
        private Provider tokenStoreProvider;
        private Provider httpClientProvider;
        private Provider connectionMonitorProvider;
        private Provider apiServiceProvider;
        private Provider analyticsProvider;
        private Provider linkHandlerProvider;
        private Provider themeProvider;
        private Provider localStoreProvider;
        private Provider errorHandlerProvider;
        private Provider application;
        private Provider apiClientFactory;
        private Provider dispatcherProvider;
        private Provider navigatorProvider;
        private Provider accountStoreProvider;
        private Provider storeProvider;
        private Provider localCacheProvider;
        private Provider sessionProvider;
        private Provider scopeProvider;
        private Provider telemetryProvider;

        /**
         * Dialogs and sheets get only the dispatcher. Unlike screens, they receive no session
         * store, link handler or theme.
         */
        private dialogs.AppDialog injectAppDialog(dialogs.AppDialog dialog) {
            dialogs.AppDialogInjector.injectDispatcher(dialog, (AppDispatcher) dispatcherProvider.get());
            return dialog;
        }

        /**
         * Takes the three stores in the order LocalStore, PreferenceStore, AccountStore.
         * launchViewModelFactory passes the same stores in a different order, so follow each
         * constructor's own parameter list when editing either call.
         */
        private startup.StartupInteractor startupInteractor() {
            return new startup.StartupInteractor((storage.LocalStore) localStoreProvider.get(), (prefs.PreferenceStore) storeProvider.get(), (account.AccountStore) accountStoreProvider.get());
        }

        /**
         * Calls filterSource() and resourceProvider() and creates a FilterMapper on every call, so
         * each FilterViewModel gets its own params graph.
         */
        private filters.FilterViewModel.Params filterParams() {
            return new filters.FilterViewModel.Params(filterSource(), resourceProvider(), new filters.FilterMapper());
        }

        private cards.CardListMapper cardListMapper() {
            return new cards.CardListMapper(new cards.CardListMapper.ItemMapper(), new cards.CardListMapper.HeaderMapper());
        }

        private onboarding.OnboardingPages.Factory onboardingPagesFactory() {
            return new onboarding.OnboardingPages.Factory(new onboarding.OnboardingPages.PageMapper(), new onboarding.OnboardingPages.StepMapper());
        }

        private filters.FilterStore filterStore() {
            return new filters.FilterStore(new filters.FilterSerializer());
        }

        private resources.LabelBuilder labelBuilder() {
            return new resources.LabelBuilder(textFormatter(), new resources.LabelBuilder.Options());
        }

        private filters.FilterViewModel filterViewModel() {
            return new filters.FilterViewModel(filterParams());
        }

        private reactions.ReactionListViewModel.Factory reactionListViewModelFactory() {
            return new reactions.ReactionListViewModel.Factory(interactionsUseCase(), interactionCountUseCase(), addInteractionUseCase(), removeInteractionUseCase());
        }

        /**
         * Creates its own GetUserProfileUseCase and GetUserSettingsUseCase on each call. Every
         * factory that takes currentUserUseCase() (page detail, page feed, groups, favorites,
         * gallery, event detail) therefore holds a separate chain.
         */
        private usecases.GetCurrentUserUseCase currentUserUseCase() {
            return new usecases.GetCurrentUserUseCase((AppScope) scopeProvider.get(), userProfileUseCase(), userSettingsUseCase());
        }

        private usecases.UpdateUserSettingsUseCase updateUserSettingsUseCase() {
            return new usecases.UpdateUserSettingsUseCase((AppScope) scopeProvider.get(), userRepository(), errorMapper());
        }

        /**
         * The session store, link handler and theme provider every screen receives are set first,
         * followed by the members specific to this screen. A new BarcodeRenderer is created for
         * each activity instance. router() and locationProvider() are invoked again for each
         * injection.
         */
        private CouponListActivity injectCouponListActivity(CouponListActivity activity) {
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            screens.CitiesActivityInjector.injectLinkHandler(activity, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedActivityInjector.injectThemeProvider(activity, (theme.ThemeProvider) themeProvider.get());
            app.coupons.inject.CouponListActivityInjector.injectViewModelFactory(activity, couponListViewModelFactory());
            app.coupons.inject.CouponListActivityInjector.injectNavigator(activity, (app.analytics2.Navigator) navigatorProvider.get());
            app.coupons.inject.CouponListActivityInjector.injectBarcodeRenderer(activity, new barcode.BarcodeRenderer());
            app.coupons.inject.CouponListActivityInjector.injectRouter(activity, router());
            app.coupons.inject.CouponListActivityInjector.injectLocationProvider(activity, locationProvider());
            return activity;
        }

        /**
         * Plain fragments receive only the three shared members: session store, link handler and
         * theme provider.
         */
        private common.SimpleFragment injectSimpleFragment(common.SimpleFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            return fragment;
        }

        private PostDetailFragment injectPostDetailFragment(PostDetailFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            return fragment;
        }

        /**
         * Views receive only a theme provider, taken from the same provider the screens use.
         */
        private SubsamplingScaleImageView injectImageView(SubsamplingScaleImageView view) {
            widgets.ScaleImageViewInjector.injectThemeProvider(view, (theme.ThemeProvider) themeProvider.get());
            return view;
        }

        private PageViewModel.Factory pageViewModelFactory() {
            return new PageViewModel.Factory(pageFeedUseCase(), followedPagesUseCase(), pageUseCase(), pageCategoriesUseCase(), pageEventsUseCase(), followPageUseCase());
        }

        private categories.CategoryRepository categoryRepository() {
            return new categories.CategoryRepository(categoryApi());
        }

        private cards.CardDetailMapper cardDetailMapper() {
            return new cards.CardDetailMapper(new cards.CardDetailMapper.SectionMapper());
        }

        private pagesearch.PageSearchViewModel.Factory pageSearchViewModelFactory() {
            return new pagesearch.PageSearchViewModel.Factory(searchPagesUseCase(), recentSearchesUseCase());
        }

        private onboarding.OnboardingIntro.Factory onboardingIntroFactory() {
            return new onboarding.OnboardingIntro.Factory(new onboarding.OnboardingIntro.PageMapper());
        }

        private app.events.EventListViewModel.Factory eventListViewModelFactory() {
            return new app.events.EventListViewModel.Factory(eventsUseCase(), postsUseCase(), pageDetailsUseCase(), eventCategoriesUseCase(), eventDatesUseCase(), eventFiltersUseCase(), saveEventUseCase());
        }

        private feedconfig.FeedConfigParser feedConfigParser() {
            return new feedconfig.FeedConfigParser(new feedconfig.FeedConfigMapper());
        }

        private reactions.ReactionDetailViewModel.Factory reactionDetailViewModelFactory() {
            return new reactions.ReactionDetailViewModel.Factory(interactionsUseCase(), interactionsUseCase(), interactionCountUseCase(), addInteractionUseCase(), removeInteractionUseCase());
        }

        private gallery.GalleryRepository galleryRepository() {
            return new gallery.GalleryRepository((AppScope) scopeProvider.get(), galleryApi());
        }

        private usecases.GetUserSettingsUseCase userSettingsUseCase() {
            return new usecases.GetUserSettingsUseCase((AppScope) scopeProvider.get(), userRepository(), errorMapper());
        }

        private com.evtevan.v2.features.user.ui.screens.UserFragment injectUserFragment(com.evtevan.v2.features.user.ui.screens.UserFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            return fragment;
        }

        /**
         * ApiClientFactory comes from a provider, not a helper. LoginActivity, MainActivity,
         * AuthManager and SettingsViewModel.Factory all get whatever that provider's get()
         * returns.
         */
        private LoginActivity injectLoginActivity(LoginActivity activity) {
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            screens.CitiesActivityInjector.injectLinkHandler(activity, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedActivityInjector.injectThemeProvider(activity, (theme.ThemeProvider) themeProvider.get());
            loginui.LoginActivityInjector.injectViewModelFactory(activity, loginViewModelFactory());
            loginui.LoginActivityInjector.injectApiClientFactory(activity, (api.ApiClientFactory) apiClientFactory.get());
            return activity;
        }

        /**
         * Receives the same theme injection as injectTextView2, plus a link handler through
         * PostTextViewInjector.
         */
        private PostTextView injectPostTextView2(PostTextView view) {
            widgets.TextViewInjector.injectThemeProvider(view, (theme.ThemeProvider) themeProvider.get());
            widgets.PostTextViewInjector.injectLinkHandler(view, (links.LinkHandler) linkHandlerProvider.get());
            return view;
        }

        private SupportActivity injectSupportActivity(SupportActivity activity) {
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            screens.CitiesActivityInjector.injectLinkHandler(activity, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedActivityInjector.injectThemeProvider(activity, (theme.ThemeProvider) themeProvider.get());
            return activity;
        }

        private pages.PageDetailViewModel.Factory pageDetailViewModelFactory() {
            // Twelve positional dependencies, each built by its own helper call.
            // currentUserUseCase() here constructs a fresh profile and settings use-case pair only
            // for this factory.
            return new pages.PageDetailViewModel.Factory(pageHeaderUseCase(), commentsUseCase(), postUseCase(), pageDetailsUseCase(), searchPagesUseCase(), pageMembersUseCase(), interactionCountUseCase(), addInteractionUseCase(), reportPostUseCase(), removeInteractionUseCase(), currentUserUseCase(), deletePostUseCase());
        }

        private usecases.ClearSessionUseCase clearSessionUseCase() {
            return new usecases.ClearSessionUseCase((AppScope) scopeProvider.get(), errorMapper());
        }

        /**
         * The token store and client factory are both taken from providers, so AuthManager shares
         * them with the other users of those providers. The AuthManager object itself is new on
         * every call.
         */
        private auth.AuthManager authManager() {
            return new auth.AuthManager((http.TokenStore) tokenStoreProvider.get(), (api.ApiClientFactory) apiClientFactory.get());
        }

        private cache.CacheCleaner cacheCleaner() {
            // The application provider's value is cast to CitiesApplication. Any other Application
            // type bound there fails at this cast.
            return new cache.CacheCleaner((AppScope) scopeProvider.get(), (CitiesApplication) application.get());
        }

        private surveys.SurveyRepository surveyRepository() {
            return new surveys.SurveyRepository((AppScope) scopeProvider.get(), surveyApi(), surveyCache());
        }

        private couponformat.CouponDetailFormatter couponDetailFormatter() {
            return new couponformat.CouponDetailFormatter(resourceProvider(), dateFormatter());
        }

        private cardformat.CardDetailFormatter cardDetailFormatter() {
            return new cardformat.CardDetailFormatter(resourceProvider(), imageUrlBuilder(), numberFormatter(), dateFormatter());
        }

        private devices.DeviceRepository deviceRepository() {
            return new devices.DeviceRepository((AppScope) scopeProvider.get(), errorMapper());
        }

        private usecases.GetUserProfileUseCase userProfileUseCase() {
            return new usecases.GetUserProfileUseCase((AppScope) scopeProvider.get(), userRepository(), errorMapper());
        }

        private CreateReportActivity injectCreateReportActivity(CreateReportActivity activity) {
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            screens.CitiesActivityInjector.injectLinkHandler(activity, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedActivityInjector.injectThemeProvider(activity, (theme.ThemeProvider) themeProvider.get());
            reportui.CreateReportActivityInjector.injectViewModelFactory(activity, createReportViewModelFactory());
            reportui.CreateReportActivityInjector.injectLocationProvider(activity, locationProvider());
            reportui.CreateReportActivityInjector.injectNavigator(activity, (app.analytics2.Navigator) navigatorProvider.get());
            return activity;
        }

        private LottieButton injectLottieButton2(LottieButton button) {
            widgets.ThemedViewInjector.injectThemeProvider(button, (theme.ThemeProvider) themeProvider.get());
            return button;
        }

        /**
         * Besides the three shared members, CitiesFragment also gets an error handler and a
         * navigator through ScreenExtrasInjector. The other fragment injectors here do not set
         * these.
         */
        private com.evtevan.cities.core.ui.screens.CitiesFragment injectCitiesFragment(com.evtevan.cities.core.ui.screens.CitiesFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            common.ScreenExtrasInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
            common.ScreenExtrasInjector.injectNavigator(fragment, (app.analytics2.Navigator) navigatorProvider.get());
            return fragment;
        }

        private SwipeRefreshLayout injectSwipeRefreshLayout2(SwipeRefreshLayout layout) {
            widgets.SwipeRefreshLayoutInjector.injectThemeProvider(layout, (theme.ThemeProvider) themeProvider.get());
            return layout;
        }

        private PageFeedViewModel.Factory pageFeedViewModelFactory() {
            return new PageFeedViewModel.Factory(pageDetailsUseCase(), pageFeedUseCase(), followPageUseCase(), currentUserUseCase());
        }

        /**
         * The label repository builds a LabelBuilder, which builds a TextFormatter, which calls
         * resourceProvider(). That is three fresh objects per repository.
         */
        private labels.LabelRepository labelRepository() {
            return new labels.LabelRepository((http.ApiService) apiServiceProvider.get(), labelBuilder());
        }

        private comments.CommentViewModel.Factory commentViewModelFactory() {
            return new comments.CommentViewModel.Factory(commentMapper());
        }

        private settings.SettingsViewModel.Factory settingsViewModelFactory() {
            return new settings.SettingsViewModel.Factory(profileRepository(), notificationSettingsRepository(), (api.ApiClientFactory) apiClientFactory.get());
        }

        private feedconfig.FeedConfigCache feedConfigCache() {
            return new feedconfig.FeedConfigCache(new feedconfig.FeedConfigCache.Serializer());
        }

        private eventformat.EventFormatter eventFormatter() {
            return new eventformat.EventFormatter(new timeutil.TimeRangeFormatter(), calendarProvider(), resourceProvider(), numberFormatter(), new geo.DistanceFormatter());
        }

        private interactiondata.InteractionRepository interactionRepository() {
            return new interactiondata.InteractionRepository(interactionApi(), interactionCache());
        }

        private blocking.BlockUserUseCase blockUserUseCase() {
            return new blocking.BlockUserUseCase((AppScope) scopeProvider.get(), userRepository());
        }

        private posts.DeletePostUseCase deletePostUseCase() {
            return new posts.DeletePostUseCase((AppScope) scopeProvider.get(), postApi(), userRepository());
        }

        /**
         * Overlays get the same three shared members as plain fragments and nothing more.
         */
        private overlays.OverlayFragment injectOverlayFragment(overlays.OverlayFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            return fragment;
        }

        /**
         * Six activity-specific members follow the shared three. notificationHandler() is also
         * called by injectPushService. Each call runs the helper again, so the activity and the
         * service get what two separate calls return.
         */
        private MainActivity injectMainActivity(MainActivity activity) {
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            screens.CitiesActivityInjector.injectLinkHandler(activity, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedActivityInjector.injectThemeProvider(activity, (theme.ThemeProvider) themeProvider.get());
            mainui.MainActivityInjector.injectViewModelFactory(activity, mainViewModelFactory());
            mainui.MainActivityInjector.injectShortcutManager(activity, shortcutManager());
            mainui.MainActivityInjector.injectTabViewModelFactory(activity, tabViewModelFactory());
            mainui.MainActivityInjector.injectNavigator(activity, (app.analytics2.Navigator) navigatorProvider.get());
            mainui.MainActivityInjector.injectApiClientFactory(activity, (api.ApiClientFactory) apiClientFactory.get());
            mainui.MainActivityInjector.injectNotificationHandler(activity, notificationHandler());
            return activity;
        }

        private ProgressBar injectProgressBar2(ProgressBar bar) {
            widgets.ProgressBarInjector.injectThemeProvider(bar, (theme.ThemeProvider) themeProvider.get());
            return bar;
        }

        private Switch injectSwitch2(Switch switchView) {
            widgets.SwitchInjector.injectThemeProvider(switchView, (theme.ThemeProvider) themeProvider.get());
            return switchView;
        }

        private explore.ExploreViewModel.Factory exploreViewModelFactory() {
            return new explore.ExploreViewModel.Factory(eventsUseCase(), postsUseCase(), followedPagesUseCase(), pageUseCase(), bannersUseCase());
        }

        private groups.GroupViewModel.Factory groupViewModelFactory() {
            return new groups.GroupViewModel.Factory(groupUseCase(), joinGroupUseCase(), currentUserUseCase());
        }

        private bonusui.BonusOverviewViewModel.Factory bonusOverviewViewModelFactory() {
            return new bonusui.BonusOverviewViewModel.Factory(bonusCardsUseCase(), bonusPointsUseCase());
        }

        private feedsync.FeedSynchronizer feedSynchronizer() {
            // LayoutConfigMapper and SectionConfigMapper are created per call. The connection
            // monitor, API service and analytics tracker come from providers and are shared
            // according to their scoping.
            return new feedsync.FeedSynchronizer(feedApi(), (connectivity.ConnectionMonitor) connectionMonitorProvider.get(), (http.ApiService) apiServiceProvider.get(), feedConfigParser(), feedStorage(), new feedconfig.LayoutConfigMapper(), new feedconfig.SectionConfigMapper(),
                    (analytics.AnalyticsTracker) analyticsProvider.get(), feedSettings());
        }

        private couponformat.CouponListFormatter couponListFormatter() {
            return new couponformat.CouponListFormatter(resourceProvider(), dateFormatter());
        }

        private app.gallery.albums.GalleryViewModel.Factory galleryViewModelFactory() {
            return new app.gallery.albums.GalleryViewModel.Factory(new galleryui.GalleryItemMapper(), galleryRepository(), groupUseCase(), currentUserUseCase());
        }

        private voucherformat.VoucherDetailFormatter voucherDetailFormatter() {
            return new voucherformat.VoucherDetailFormatter(resourceProvider(), imageUrlBuilder(), numberFormatter(), dateFormatter());
        }

        /**
         * Stacks two repositories: the user repository and an interaction repository that is built
         * here, with its own API and cache helpers.
         */
        private interactions.SaveInteractionUseCase saveInteractionUseCase() {
            return new interactions.SaveInteractionUseCase((AppScope) scopeProvider.get(), userRepository(), interactionRepository());
        }

        private usecases.RegisterDeviceUseCase registerDeviceUseCase() {
            return new usecases.RegisterDeviceUseCase((AppScope) scopeProvider.get(), (CitiesApplication) application.get(), errorMapper());
        }

        private sheets.AppSheet injectAppSheet(sheets.AppSheet sheet) {
            sheets.AppSheetInjector.injectDispatcher(sheet, (AppDispatcher) dispatcherProvider.get());
            return sheet;
        }

        /**
         * Maintenance and TOS activities receive only the shared three members and no view model
         * factory.
         */
        private MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity activity) {
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            screens.CitiesActivityInjector.injectLinkHandler(activity, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedActivityInjector.injectThemeProvider(activity, (theme.ThemeProvider) themeProvider.get());
            return activity;
        }

        /**
         * router() is invoked here as well as for the coupon list, map activity and notifications
         * fragment, once per injection.
         */
        private com.evtevan.v2.features.feed.ui.screens.FeedFragment injectFeedFragment(com.evtevan.v2.features.feed.ui.screens.FeedFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            FeedFragmentInjector.injectViewModelFactory(fragment, feedViewModelFactory());
            FeedFragmentInjector.injectRouter(fragment, router());
            return fragment;
        }

        private TOSActivity injectTosActivity(TOSActivity activity) {
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            screens.CitiesActivityInjector.injectLinkHandler(activity, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedActivityInjector.injectThemeProvider(activity, (theme.ThemeProvider) themeProvider.get());
            return activity;
        }

        private shortcuts.ShortcutManager shortcutManager() {
            return new shortcuts.ShortcutManager((CitiesApplication) application.get());
        }

        private resources.TextFormatter textFormatter() {
            return new resources.TextFormatter(resourceProvider());
        }

        private bonusui.BonusHistoryViewModel.Factory bonusHistoryViewModelFactory() {
            return new bonusui.BonusHistoryViewModel.Factory(profileLoader());
        }

        private tracking.EventLogger eventLogger() {
            return new tracking.EventLogger((telemetry.TelemetryClient) telemetryProvider.get(), eventLogConfig());
        }

        private offerformat.OfferFormatter offerFormatter() {
            return new offerformat.OfferFormatter(new text.HtmlStripper(), offerLabels(), resourceProvider(), numberFormatter(), dateFormatter());
        }

        private eventformat.EventListFormatter eventListFormatter() {
            return new eventformat.EventListFormatter(eventFormatter(), new eventformat.EventListFormatter.Grouping());
        }

        private search.SearchResults.Mapper.PostMapper postMapper() {
            return new search.SearchResults.Mapper.PostMapper(new search.SearchResults.Mapper.PostTypeMapper());
        }

        private interactions.GetInteractionsUseCase interactionsUseCase() {
            return new interactions.GetInteractionsUseCase((AppScope) scopeProvider.get(), interactionRepository());
        }

        private tags.TagRepository tagRepository() {
            return new tags.TagRepository((AppScope) scopeProvider.get(), tagApi());
        }

        /**
         * The settings view model factory is built once per fragment injection, so a recreated
         * fragment gets a new factory.
         */
        private com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment injectNotificationSettingsFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            notificationui.NotificationSettingsFragmentInjector.injectViewModelFactory(fragment, notificationSettingsViewModelFactory());
            return fragment;
        }

        private MapActivity injectMapActivity(MapActivity activity) {
            screens.CitiesActivityInjector.injectSessionStore(activity, (app.imaging.SessionStore) sessionProvider.get());
            screens.CitiesActivityInjector.injectLinkHandler(activity, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedActivityInjector.injectThemeProvider(activity, (theme.ThemeProvider) themeProvider.get());
            di.map.MapActivityInjector.injectViewModelFactory(activity, mapViewModelFactory());
            di.map.MapActivityInjector.injectRouter(activity, router());
            di.map.MapActivityInjector.injectLocationProvider(activity, locationProvider());
            di.map.MapActivityInjector.injectMarkerFactory(activity, markerFactory());
            return activity;
        }

        /**
         * The service is not a screen. It gets no session store, link handler or theme, only
         * notification dependencies.
         */
        private PushNotificationService injectPushService(PushNotificationService service) {
            push.PushNotificationServiceInjector.injectNotificationSettingsRepository(service, notificationSettingsRepository());
            push.PushNotificationServiceInjector.injectNotificationHandler(service, notificationHandler());
            return service;
        }

        private com.evtevan.v2.features.tos.ui.screens.TOSFragment injectTosFragment(com.evtevan.v2.features.tos.ui.screens.TOSFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            tosui.TOSFragmentInjector.injectViewModelFactory(fragment, termsViewModelFactory());
            return fragment;
        }

        /**
         * Takes the same three stores as startupInteractor, in the same order, plus a LocalCache
         * as the fourth argument.
         */
        private launch.LaunchChecker launchChecker() {
            return new launch.LaunchChecker((storage.LocalStore) localStoreProvider.get(), (prefs.PreferenceStore) storeProvider.get(), (account.AccountStore) accountStoreProvider.get(), (storage.LocalCache) localCacheProvider.get());
        }

        private groups.GroupMembersViewModel.Factory groupMembersViewModelFactory() {
            return new groups.GroupMembersViewModel.Factory(memberRepository(), groupMembersUseCase());
        }

        /**
         * Used by both the bonus history and bonus redeem factories. Each call creates a separate
         * loader.
         */
        private profile.ProfileLoader profileLoader() {
            return new profile.ProfileLoader((AppScope) scopeProvider.get(), errorMapper());
        }

        private devices.PushTokenRepository pushTokenRepository() {
            return new devices.PushTokenRepository((AppScope) scopeProvider.get(), errorMapper());
        }

        private favorites.FavoritesViewModel.Factory favoritesViewModelFactory() {
            return new favorites.FavoritesViewModel.Factory(favoritesUseCase(), currentUserUseCase());
        }

        private cardformat.CardDateFormatter cardDateFormatter() {
            return new cardformat.CardDateFormatter(dateFormatter());
        }

        /**
         * Mention and link parsers are created for each mapper. postRepository() also calls this
         * helper, so the post repository and the comment view model factory hold different mapper
         * instances.
         */
        private app.mapper2.CommentMapper commentMapper() {
            return new app.mapper2.CommentMapper(new markdown.MentionParser(), resourceProvider(), new markdown.LinkParser());
        }

        private posts.CreatePostUseCase createPostUseCase() {
            return new posts.CreatePostUseCase((AppScope) scopeProvider.get(), postRepository());
        }

        private search.SearchQueryBuilder searchQueryBuilder() {
            return new search.SearchQueryBuilder(new parsing.DateParser());
        }

        /**
         * Donut charts, dots, Lottie buttons and text buttons all go through ThemedViewInjector.
         * Text views, switches, radio buttons, progress bars, image views and swipe layouts each
         * use their own injector.
         */
        private DonutChartView injectDonutChartView2(DonutChartView view) {
            widgets.ThemedViewInjector.injectThemeProvider(view, (theme.ThemeProvider) themeProvider.get());
            return view;
        }

        private com.evtevan.v2.features.notifications.ui.screens.NotificationsFragment injectNotificationsFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationsFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            notificationui.NotificationsFragmentInjector.injectViewModelFactory(fragment, notificationsViewModelFactory());
            notificationui.NotificationsFragmentInjector.injectRouter(fragment, router());
            return fragment;
        }

        private RadioButton injectRadioButton2(RadioButton button) {
            widgets.RadioButtonInjector.injectThemeProvider(button, (theme.ThemeProvider) themeProvider.get());
            return button;
        }

        private TextButton injectTextButton2(TextButton button) {
            widgets.ThemedViewInjector.injectThemeProvider(button, (theme.ThemeProvider) themeProvider.get());
            return button;
        }

        /**
         * The stores are passed as PreferenceStore, LocalStore, AccountStore. This differs from
         * startupInteractor and launchChecker, which start with LocalStore.
         */
        private launch.LaunchViewModel.Factory launchViewModelFactory() {
            return new launch.LaunchViewModel.Factory((prefs.PreferenceStore) storeProvider.get(), (storage.LocalStore) localStoreProvider.get(), (account.AccountStore) accountStoreProvider.get());
        }

        private posteditor.PostTextCleaner postTextCleaner() {
            return new posteditor.PostTextCleaner(new text.HtmlStripper());
        }

        private bonusui.BonusRedeemViewModel.Factory bonusRedeemViewModelFactory() {
            return new bonusui.BonusRedeemViewModel.Factory(profileLoader(), redeemBonusUseCase());
        }

        private terms.TermsViewModel.Factory termsViewModelFactory() {
            return new terms.TermsViewModel.Factory(acceptTermsUseCase());
        }

        private favorites.FavoriteDetailViewModel.Factory favoriteDetailViewModelFactory() {
            return new favorites.FavoriteDetailViewModel.Factory(removeFavoriteUseCase());
        }

        private voucherformat.VoucherDateFormatter voucherDateFormatter() {
            return new voucherformat.VoucherDateFormatter(dateFormatter());
        }

        private postdata.PostRepository postRepository() {
            return new postdata.PostRepository(postRemoteSource(), commentMapper());
        }

        private profile.ProfileRepository profileRepository() {
            return new profile.ProfileRepository((AppScope) scopeProvider.get(), profileApi());
        }

        private eventdetail.EventDetailViewModel.Factory eventDetailViewModelFactory() {
            // Twelve positional dependencies, like pageDetailViewModelFactory.
            // interactionCountUseCase(), addInteractionUseCase() and removeInteractionUseCase()
            // each yield a fresh instance per factory.
            return new eventdetail.EventDetailViewModel.Factory(eventUseCase(), commentsUseCase(), postUseCase(), eventAttendeesUseCase(), attendEventUseCase(), sharePostUseCase(), currentUserUseCase(), interactionCountUseCase(), addInteractionUseCase(), reportPostUseCase(), removeInteractionUseCase(), deletePostUseCase());
        }

        private DotView injectDotView2(DotView view) {
            widgets.ThemedViewInjector.injectThemeProvider(view, (theme.ThemeProvider) themeProvider.get());
            return view;
        }

        /**
         * A new RelativeTimeFormatter is created for each fragment injection, so formatter state
         * is never shared between page fragments.
         */
        private com.evtevan.v2.features.page.ui.screens.PageFragment injectPageFragment(com.evtevan.v2.features.page.ui.screens.PageFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            pageui.PageFragmentInjector.injectTimeFormatter(fragment, new timeutil.RelativeTimeFormatter());
            return fragment;
        }

        /**
         * This fragment gets its error handler through SeldeNexDetailFragmentInjector rather than
         * ScreenExtrasInjector, and receives no navigator.
         */
        private com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailFragment injectSeldeNexDetail(com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailFragment fragment) {
            CitiesFragmentInjector.injectSessionStore(fragment, (app.imaging.SessionStore) sessionProvider.get());
            CitiesFragmentInjector.injectLinkHandler(fragment, (links.LinkHandler) linkHandlerProvider.get());
            screens.ThemedFragmentInjector.injectThemeProvider(fragment, (theme.ThemeProvider) themeProvider.get());
            bonuscardui.SeldeNexDetailFragmentInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
            return fragment;
        }

        private TextView injectTextView2(TextView view) {
            widgets.TextViewInjector.injectThemeProvider(view, (theme.ThemeProvider) themeProvider.get());
            return view;
        }

        /**
         * CurrencyRounding is created per formatter. The locale comes from localeProvider() at
         * construction time.
         */
        private formatting.PriceFormatter priceFormatter() {
            return new formatting.PriceFormatter(localeProvider(), new formatting.CurrencyRounding());
        }

        private calendarui.CalendarViewModel.Factory calendarViewModelFactory() {
            return new calendarui.CalendarViewModel.Factory(new parsing.DateParser());
        }

        private bonusui.BonusShopViewModel.Factory bonusShopViewModelFactory() {
            return new bonusui.BonusShopViewModel.Factory(shopItemsUseCase());
        }

        private posteditor.PostEditorViewModel.Factory postEditorViewModelFactory() {
            return new posteditor.PostEditorViewModel.Factory(numberFormatter());
        }

        private cardformat.CardListFormatter cardListFormatter() {
            return new cardformat.CardListFormatter(resourceProvider(), dateFormatter());
        }

        private galleryui.GalleryDetailViewModel.Factory galleryDetailViewModelFactory() {
            return new galleryui.GalleryDetailViewModel.Factory(galleryUseCase(), deleteGalleryImageUseCase(), groupUseCase());
        }

        /**
         * The HTTP client comes from a provider, so every PostRemoteSource shares whatever that
         * provider yields.
         */
        private postremote.PostRemoteSource postRemoteSource() {
            return new postremote.PostRemoteSource((network.HttpClient) httpClientProvider.get());
        }

        private members.MemberRepository memberRepository() {
            return new members.MemberRepository((AppScope) scopeProvider.get(), memberApi());
        }

        /**
         * postMapper() builds its own PostTypeMapper each time, so every search mapper has a
         * separate post-mapping chain.
         */
        private search.SearchResults.Mapper searchResultsMapper() {
            return new search.SearchResults.Mapper(numberFormatter(), new search.SearchResults.Mapper.PageMapper(), postMapper(), eventResultMapper());
        }
    }
}
