package app.injection2;

import feed.post.ActionHandler;
import actions.ActionMapper;
import actions.ActionRepository;
import actions.ActionTypeMapper;

import analytics.Analytics;

import api.CitiesApi;

import app.city.mapping.MemberMapper;
import app.city.mapping.MemberRoleMapper;
import app.city.mapping.PageAdminMapper;
import app.city.mapping.PageContactMapper;
import app.city.mapping.PageLinkMapper;
import app.city.mapping.PageMembersMapper;
import app.city.mapping.PageSettingsMapper;
import app.city.mapping.PageTypeMapper;
import app.city.mapping.RoleCodeMapper;
import app.city.usecase.DeleteUserUseCase;
import app.city.usecase.DisconnectFromCityUseCase;
import app.city.usecase.ResolveCityOrPageUseCase;
import app.city.usecase.UnfollowCityUseCase;
import app.converter2.DateTimeConverter;
import feed.mapper.NewsFeedItemMapper;
import app.images.ImageLoader;
import app.interests.UserInterestsRepository;
import app.mapping.EventDateRangeMapper;
import app.mapping.EventMapper;
import app.mapping.EventPriceMapper;
import app.navigation2.FeedScreenNavigator;
import app.page2.PageEntityUseCase;
import app.pagepost.ui.DialogBinder;
import app.pagepost.ui.FormBinder;
import app.pagepost.ui.FragmentBinder;
import app.pagepost.ui.HolderBinder;
import app.pagepost.ui.HolderErrorBinder;
import app.pagepost.ui.ResultBinder;
import app.pagepost.ui.SheetFormBinder;
import app.pagepost.ui.ViewStateBinder;
import app.relations3.PageRelationsSaver;
import app.relations3.RelationsDeleter;
import app.imaging.SessionStore;
import loading.ScreenLoadingAnimator;
import app.dorvara.mapping.EvneNorDataMapper;
import app.dorvara.mapping.EvneNorEntryMapper;
import app.dorvara.mapping.GarbageHolidayMapper;
import app.dorvara.mapping.GarbageTypeSettingMapper;
import app.dorvara.mapping.GarbageTypeSettingsMapper;

import welbetor.WelbeTorRepository;

import buttons.ButtonInjector;
import buttons.SegmentedControlInjector;

import cache.ContentCache;

import categories.CategoryFilteredPagesInjector;

import city.CityViewModel;

import citycache.CityCache;

import citydata.GetCityDetailsUseCase;

import citymappers.CityAddressMapper;
import citymappers.CityContactMapper;

import citymapping.CityMapper;

import citypage.CityPageFragment;
import citypage.CityPageFragmentInjector;

import app.search.EntitySearchInteractor;
import domain.usecase.SearchCitiesUseCase;

import auth.session.ClearUserHandler;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.core.data.CitiesFileProvider;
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

import app.mapper4.ContactInfoMapper;
import contacts.ContactLabelMapper;
import contacts.ContactMapper;
import app.mapper4.ContactTypeMapper;
import app.mapper4.ContactWrapperMapper;
import app.mapper4.LabelMapper;
import app.mapper4.PairMapper;
import app.mapper4.ValueMapper;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dashboard.DashboardRepository;

import di.factory.ClockModule;
import di.factory.NetworkModule;
import di.modules.AnalyticsModule;
import di.modules.ApplicationHolder;
import di.modules.RepositoryModule;

import dispatch.Dispatcher;

import downloads.FileDownloader;

import entities.PageEntityMapper;

import errors.ErrorHandler;

import eventdetails.EventDetailsMapper;

import eventlist.EventListItemMapper;

import feed.FilteredPostsActivityInjector;
import feed.SchedulePostFragmentInjector;

import filters.EventFilterStore;

import flags.FeatureToggles;

import floating.FloatingLinearLayoutInjector;
import floating.FloatingProgressBarInjector;
import floating.FloatingTextViewInjector;

import app.album2.PhotoAlbumUseCase;

import garbage.EvneNorStreetSearchViewModel;
import garbage.EvneNorSubscriptionViewModel;
import garbage.EvneNorViewModel;

import garbagerepo.EvneNorRepository;

import garbagesettings.GarbageSettingsStore;

import garbageui.GarbageAreaFragmentInjector;
import garbageui.EvneNorActivityInjector;
import garbageui.EvneNorStreetSearchActivityInjector;
import garbageui.EvneNorSubscriptionActivityInjector;

import app.mainscreen.HomeViewModel;

import icons.CategoryIconMapper;

import app.data.handler.ItemDeleteHandler;
import app.data.handler.ItemSaveHandler;

import links.LinkOpener;
import links.LinkResolver;

import moderation.BlockUserUseCase;
import moderation.ReportContentUseCase;

import network.HttpClient;

import onboarding.OnboardingActivityInjector;
import onboarding.OnboardingCityFragment;
import onboarding.OnboardingCityFragmentInjector;
import onboarding.OnboardingInterestsFragment;
import onboarding.OnboardingInterestsFragmentInjector;
import onboarding.OnboardingNameFragment;
import onboarding.OnboardingNameFragmentInjector;
import onboarding.OnboardingPhotoFragment;
import onboarding.OnboardingPhotoFragmentInjector;

import injection.OpeningHoursFragment;
import openinghours.OpeningHoursFragmentInjector;

import page.about.viewmodel.PageAboutViewModel;

import pageaboutui.PageAboutActivityInjector;

import pagecategories.PageCategoryMapper;

import postactions.PinPostUseCase;

import posts.PostAttachmentMapper;
import posts.PostAuthorMapper;
import posts.PostBodyMapper;
import posts.PostLinkMapper;
import posts.PostLocationMapper;
import posts.PostMediaMapper;

import prefs.UserPreferences;

import results.SearchResultsViewModel;

import scan.BonusScanInjector;

import schedule.PostEditorViewModel;
import app.event.SchedulePostViewModel;

import searchdata.SearchResultRepository;

import searchui.SearchActivityInjector;
import searchui.SearchFragmentInjector;

import searchviews.SearchInputViewInjector;
import searchviews.SearchViewInjector;

import storage.FileStorage;
import storage.LocaleSettings;

import streets.StreetRepository;

import tracking.EventTracker;

import userscreens.BirthDatePickerFragmentInjector;
import userscreens.ChangeNameFragmentInjector;
import userscreens.ChangePasswordFragmentInjector;

import userviewmodels.BirthDatePickerViewModel;
import userviewmodels.ChangeNameViewModel;
import userviewmodels.LocaleProvider;
import app.connections.UserProfileViewModel;

/*
 * Generated dependency component: the builder that assembles it and the implementation
 * that injects screens and views and creates their dependencies.
 */
public abstract class DaggerAppComponent {

    /**
     * Collects the module instances before the component is built. Only applicationHolder has a
     * setter here, and any module still null when build() runs is replaced by a default instance.
     */
    public static final class Builder {
        private NetworkModule networkModule;
        private ApplicationHolder applicationHolder;
        private ClockModule clockModule;
        private AnalyticsModule analyticsModule;
        private RepositoryModule repositoryModule;

        public Builder applicationHolder(ApplicationHolder applicationHolder) {
            // A null holder is rejected at this call, so build() never receives one that was set
            // to null. A holder that was never set is caught in build() instead.
            this.applicationHolder = Preconditions.checkNotNull(applicationHolder);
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
         * Private, so a Builder can only be created from inside DaggerAppComponent.
         */
        private Builder() {}
    }

    /**
     * Dependencies reach screens in two ways. Values read from a Provider field come from that
     * provider's binding. Values from a create method or a plain new expression are built on every
     * call, together with everything beneath them. Moving a type from one way to the other changes
     * whether separately injected screens can hold the same instance.
     */
    private static final class AppComponentImpl implements AppComponent {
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
        private Provider imageLoaderProvider;
        private Provider eventFilterProvider;
        private Provider errorHandlerProvider;
        private Provider evneNorRepositoryProvider;
        private Provider applicationProvider;
        private Provider localeSettingsProvider;
        private Provider userPreferencesProvider;
        private Provider fileStorageProvider;
        private Provider welbeTorRepositoryProvider;
        private Provider streetRepositoryProvider;
        private Provider garbageSettingsProvider;
        private Provider analyticsProvider;
        private Provider featureTogglesProvider;
        private Provider dispatcherProvider;
        private Provider sessionStoreProvider;
        private Provider cityCacheProvider;
        private Provider fileProvider;
        private Provider apiProvider;
        private Provider httpClientProvider;
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Sets the activity's members and returns the same instance. The three binder calls come
         * first, then the activity's own injector, matching Dagger's rule that inherited members
         * are injected before a class's own.
         */
        private FilteredPostsActivity injectFilteredPostsActivity(FilteredPostsActivity activity) {
            ResultBinder.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            ResultBinder.injectEventTracker(activity, (EventTracker) analyticsProvider2.get());
            ViewStateBinder.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            FormBinder.injectExternalNewsNavigator(activity, createExternalNewsNavigator());
            FormBinder.injectPostNavigator(activity, createPostNavigator());
            FormBinder.injectExternalNewsListNavigator(activity, createExternalNewsListNavigator());
            // ActionHandler, FeedScreenNavigator and LinkOpener are created with new, so each
            // injected screen gets its own instance and none is shared with another screen.
            FormBinder.injectActionHandler(activity, new ActionHandler());
            FormBinder.injectFeedScreenNavigator(activity, new FeedScreenNavigator());
            // The factory and the other create* results below are built fresh for every injection.
            FilteredPostsActivityInjector.injectViewModelFactory(activity, createFilteredPostsViewModelFactory());
            FilteredPostsActivityInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            FilteredPostsActivityInjector.injectErrorHandler(activity, (ErrorHandler) errorHandlerProvider.get());
            FilteredPostsActivityInjector.injectScreenRouter(activity, createScreenRouter());
            FilteredPostsActivityInjector.injectSessionStore(activity, (SessionStore) sessionStoreProvider.get());
            FilteredPostsActivityInjector.injectShareHelper(activity, createShareHelper());
            FilteredPostsActivityInjector.injectLinkOpener(activity, new LinkOpener());
            return activity;
        }

        /**
         * Besides the three shared members, this activity receives only a view model factory: no
         * router, loading animator or error handler.
         */
        private OnboardingActivityV2 injectOnboardingActivityV2(OnboardingActivityV2 activity) {
            ResultBinder.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            ResultBinder.injectEventTracker(activity, (EventTracker) analyticsProvider2.get());
            ViewStateBinder.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            OnboardingActivityInjector.injectViewModelFactory(activity, createOnboardingViewModelFactory());
            return activity;
        }

        /**
         * The bonus world repository comes from a provider, so it is not rebuilt for each dialog
         * the way create* dependencies are.
         */
        private ScanSuccessDialogFragment injectBonusScanScreen(ScanSuccessDialogFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            HolderErrorBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            FragmentBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            BonusScanInjector.injectWelbeTorRepository(fragment,
                    (WelbeTorRepository) welbeTorRepositoryProvider.get());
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

        private PostAuthorMapper createPostAuthorMapper() {
            return new PostAuthorMapper(createAuthorMapper());
        }

        private ScreenLoadingAnimator createScreenLoadingAnimator() {
            // A new animator is built for each injection, each wrapping whatever
            // eventFilterProvider returns. Screens therefore get distinct animators whose store
            // depends on that provider's binding.
            return new ScreenLoadingAnimator((EventFilterStore) eventFilterProvider.get());
        }

        private UserInterestsRepository createUserInterestsRepository() {
            // The API client comes from apiProvider. The interests mapper is new per call.
            return new UserInterestsRepository(createInterestsMapper(), (CitiesApi) apiProvider.get());
        }

        /**
         * createResourceProvider and createEventTimeMapper are called again by sibling mappers
         * such as createEventDateRangeMapper and createEventListItemMapper, so each mapper gets
         * its own instances.
         */
        private EventMapper createEventMapper() {
            return new EventMapper(createMediaMapper(), createEventVenueMapper(), createEventTimeMapper(),
                    createResourceProvider(), new EventPriceMapper(), createTextFormatter());
        }

        /**
         * Building this handler also builds a complete PageEntityMapper tree.
         */
        private ClearUserHandler createClearUserHandler() {
            return new ClearUserHandler((Dispatcher) dispatcherProvider.get(), createPageEntityMapper());
        }

        private EvneNorEntryMapper createEvneNorEntryMapper() {
            return new EvneNorEntryMapper(new DateTimeConverter(), new GarbageTypeSettingMapper());
        }

        private PageEntityUseCase createPageEntityUseCase() {
            return new PageEntityUseCase((Dispatcher) dispatcherProvider.get(), createPageRepository(),
                    createPageDataMapper());
        }

        /**
         * Views receive only the image loader. Unlike screens, they get no analytics, tracker or
         * view model factory.
         */
        private BottomButton injectBottomButton2(BottomButton button) {
            ButtonInjector.injectImageLoader(button, (ImageLoader) imageLoaderProvider.get());
            return button;
        }

        private FloatingLinearLayout injectFloatingLayout(FloatingLinearLayout layout) {
            FloatingLinearLayoutInjector.injectImageLoader(layout, (ImageLoader) imageLoaderProvider.get());
            return layout;
        }

        /**
         * Each onboarding fragment receives two factories: the onboarding factory also given to
         * OnboardingActivityV2, and one for the fragment's own step. Both are new instances on
         * every call.
         */
        private OnboardingCityFragment injectOnboardingCityFragment(OnboardingCityFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            DialogBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            HolderBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            OnboardingCityFragmentInjector.injectOnboardingViewModelFactory(fragment,
                    createOnboardingViewModelFactory());
            OnboardingCityFragmentInjector.injectViewModelFactory(fragment, createOnboardingCityViewModelFactory());
            OnboardingCityFragmentInjector.injectScreenLoadingAnimator(fragment, createScreenLoadingAnimator());
            return fragment;
        }

        /**
         * Injects a SchedulePostFragment despite the method name.
         */
        private SchedulePostFragment injectFeedScreen(SchedulePostFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            HolderErrorBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            FragmentBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            // This factory is built with no arguments, so nothing from this component is passed
            // into it.
            SchedulePostFragmentInjector.injectViewModelFactory(fragment, new SchedulePostViewModel.Factory());
            return fragment;
        }

        private NewsFeedItemMapper.LocalNewsItemMapper createLocalNewsItemMapper() {
            return new NewsFeedItemMapper.LocalNewsItemMapper(createNewsContentMapper());
        }

        private ContactMapper createContactMapper() {
            return new ContactMapper(createPhoneMapper(), createContactDetailsMapper(),
                    new ContactMapper.EmailMapper());
        }

        private PostMediaMapper createPostMediaMapper() {
            return new PostMediaMapper(new PostMediaMapper.ImageMapper());
        }

        private SearchCitiesUseCase createSearchCitiesUseCase() {
            return new SearchCitiesUseCase((Dispatcher) dispatcherProvider.get());
        }

        private PageMembersMapper createPageMembersMapper() {
            return new PageMembersMapper(createPageOwnerMapper(), createMemberRoleMapper(), createMemberMapper(),
                    createPageRoleMapper());
        }

        /**
         * Fifteen use cases are passed by position, and only the constructor's parameter order
         * matches them up. Every call builds all fifteen, each with its own dependency tree.
         */
        private CityViewModel.Factory createCityViewModelFactory() {
            return new CityViewModel.Factory(createFollowCityUseCase(), createFollowPageUseCase(),
                    createUnfollowPageUseCase(), createLoadSelteNoUseCase(), createUnfollowCityUseCase(),
                    createGetCityUseCase(), createLoadCityPageUseCase(), createLoadCityServicesUseCase(),
                    createMuteCityUseCase(), createLoadProfileUseCase(), createUpdateCityUseCase(),
                    createLoadNewsUseCase(), createUpdateNotificationsUseCase(), createLoadCityStatsUseCase(),
                    createLoadMembersUseCase());
        }

        /**
         * The unfollow use case resolves its target through a ResolveCityOrPageUseCase. Building
         * it therefore also builds a GetCityUseCase, a current-user-id use case and a full
         * PageEntityMapper.
         */
        private UnfollowCityUseCase createUnfollowCityUseCase() {
            return new UnfollowCityUseCase((Dispatcher) dispatcherProvider.get(),
                    (UserPreferences) userPreferencesProvider.get(), createResolveCityOrPageUseCase());
        }

        /**
         * Street search reads the same garbage calendar repository provider as the calendar and
         * subscription factories, plus the street repository provider.
         */
        private EvneNorStreetSearchViewModel.Factory createStreetSearchViewModelFactory() {
            return new EvneNorStreetSearchViewModel.Factory(
                    (EvneNorRepository) evneNorRepositoryProvider.get(),
                    (StreetRepository) streetRepositoryProvider.get());
        }

        /**
         * This saver and createRelationsDeleter each call createRelationsRepository, so a saver
         * and a deleter never share a repository instance.
         */
        private PageRelationsSaver createPageRelationsSaver() {
            return new PageRelationsSaver((Dispatcher) dispatcherProvider.get(), createRelationsRepository());
        }

        private Button injectButton2(Button button) {
            ButtonInjector.injectImageLoader(button, (ImageLoader) imageLoaderProvider.get());
            return button;
        }

        private FloatingProgressBar injectProgressBar(FloatingProgressBar bar) {
            FloatingProgressBarInjector.injectImageLoader(bar, (ImageLoader) imageLoaderProvider.get());
            return bar;
        }

        private OnboardingNameFragment injectOnboardingNameFragment(OnboardingNameFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            DialogBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            HolderBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            OnboardingNameFragmentInjector.injectOnboardingViewModelFactory(fragment,
                    createOnboardingViewModelFactory());
            OnboardingNameFragmentInjector.injectViewModelFactory(fragment, createOnboardingNameViewModelFactory());
            OnboardingNameFragmentInjector.injectScreenLoadingAnimator(fragment, createScreenLoadingAnimator());
            return fragment;
        }

        private SearchActivity injectSearchActivity2(SearchActivity activity) {
            ResultBinder.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            ResultBinder.injectEventTracker(activity, (EventTracker) analyticsProvider2.get());
            ViewStateBinder.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            SearchActivityInjector.injectViewModelFactory(activity, createSearchViewModelFactory());
            SearchActivityInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            SearchActivityInjector.injectScreenRouter(activity, createScreenRouter());
            return activity;
        }

        private ActionRepository createActionRepository() {
            return new ActionRepository(createActionsApi(), createActionMapper());
        }

        private CityAddressMapper createCityAddressMapper() {
            return new CityAddressMapper(createCityFieldMapper());
        }

        private PostLinkMapper createPostLinkMapper() {
            return new PostLinkMapper(new PostLinkMapper.UrlMapper());
        }

        private GetCityDetailsUseCase createGetCityDetailsUseCase() {
            return new GetCityDetailsUseCase((Dispatcher) dispatcherProvider.get(), createCityMapper());
        }

        /**
         * The value from applicationProvider is cast to CitiesApplication. Binding any other
         * Application type there fails at this cast.
         */
        private LocaleProvider createLocaleProvider() {
            return new LocaleProvider((CitiesApplication) applicationProvider.get());
        }

        /**
         * One call builds all five item mappers, including two separate news content mappers (one
         * for local news, one for external news).
         */
        private NewsFeedItemMapper createNewsFeedItemMapper() {
            return new NewsFeedItemMapper(createLocalNewsItemMapper(), createExternalNewsItemMapper(),
                    createPostFeedItemMapper(), createEventFeedItemMapper(), createAdFeedItemMapper());
        }

        /**
         * Used by createUnfollowCityUseCase. Each unfollow use case gets its own resolver, along
         * with the resolver's own GetCityUseCase and PageEntityMapper.
         */
        private ResolveCityOrPageUseCase createResolveCityOrPageUseCase() {
            return new ResolveCityOrPageUseCase((Dispatcher) dispatcherProvider.get(), createGetCityUseCase(),
                    createCurrentUserIdUseCase(), createPageEntityMapper());
        }

        private EvneNorSubscriptionViewModel.Factory createSubscriptionViewModelFactory() {
            return new EvneNorSubscriptionViewModel.Factory(
                    (EvneNorRepository) evneNorRepositoryProvider.get(),
                    (GarbageSettingsStore) garbageSettingsProvider.get());
        }

        private RelationsDeleter createRelationsDeleter() {
            return new RelationsDeleter((Dispatcher) dispatcherProvider.get(), createRelationsRepository());
        }

        private CategoryFilteredPagesActivity injectCategoryPagesActivity(CategoryFilteredPagesActivity activity) {
            ResultBinder.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            ResultBinder.injectEventTracker(activity, (EventTracker) analyticsProvider2.get());
            ViewStateBinder.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            CategoryFilteredPagesInjector.injectViewModelFactory(activity,
                    createCategoryFilteredPagesViewModelFactory());
            CategoryFilteredPagesInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            CategoryFilteredPagesInjector.injectScreenRouter(activity, createScreenRouter());
            return activity;
        }

        private FloatingTextView injectFloatingText(FloatingTextView view) {
            FloatingTextViewInjector.injectImageLoader(view, (ImageLoader) imageLoaderProvider.get());
            return view;
        }

        private OnboardingPhotoFragment injectOnboardingPhotoFragment(OnboardingPhotoFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            DialogBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            HolderBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            OnboardingPhotoFragmentInjector.injectOnboardingViewModelFactory(fragment,
                    createOnboardingViewModelFactory());
            OnboardingPhotoFragmentInjector.injectViewModelFactory(fragment, createOnboardingPhotoViewModelFactory());
            OnboardingPhotoFragmentInjector.injectScreenLoadingAnimator(fragment, createScreenLoadingAnimator());
            // The file provider comes from the same provider that createFileDownloader reads.
            OnboardingPhotoFragmentInjector.injectFileProvider(fragment, (CitiesFileProvider) fileProvider.get());
            return fragment;
        }

        private SearchFragment injectSearchScreen(SearchFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            DialogBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            HolderBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            SearchFragmentInjector.injectViewModelFactory(fragment, createSearchViewModelFactory());
            SearchFragmentInjector.injectScreenLoadingAnimator(fragment, createScreenLoadingAnimator());
            SearchFragmentInjector.injectScreenRouter(fragment, createScreenRouter());
            return fragment;
        }

        private ActionMapper createActionMapper() {
            return new ActionMapper(createActionDataMapper(), createActionIconMapper(), new ActionTypeMapper());
        }

        private MemberMapper createMemberMapper() {
            return new MemberMapper(createResourceProvider(), createCategoryMapper(), new RoleCodeMapper());
        }

        private PostLocationMapper createPostLocationMapper() {
            return new PostLocationMapper(createLocationMapper());
        }

        /**
         * This handler and createItemDeleteHandler each call createItemRepository, so saving and
         * deleting never go through the same repository object.
         */
        private ItemSaveHandler createItemSaveHandler() {
            return new ItemSaveHandler((Dispatcher) dispatcherProvider.get(), createItemRepository());
        }

        /**
         * A new LocaleProvider is built for each factory, wrapping the application from
         * applicationProvider.
         */
        private UserProfileViewModel.Factory createUserProfileViewModelFactory() {
            return new UserProfileViewModel.Factory(createUserProfileRepository(), createLocaleProvider(),
                    createDeleteAccountUseCase(), createLogoutUseCase(), createCurrentUserUseCase());
        }

        private EventDateRangeMapper createEventDateRangeMapper() {
            return new EventDateRangeMapper(createResourceProvider(), createEventTimeMapper());
        }

        private ItemDeleteHandler createItemDeleteHandler() {
            return new ItemDeleteHandler((Dispatcher) dispatcherProvider.get(), createItemRepository());
        }

        /**
         * The calendar and subscription factories read the same repository and settings store
         * providers. Whether the two screens see one store therefore depends on those providers'
         * bindings.
         */
        private EvneNorViewModel.Factory createEvneNorViewModelFactory() {
            return new EvneNorViewModel.Factory(
                    (EvneNorRepository) evneNorRepositoryProvider.get(),
                    (GarbageSettingsStore) garbageSettingsProvider.get());
        }

        private DeleteUserUseCase createDeleteUserUseCase() {
            return new DeleteUserUseCase((Dispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(),
                    createPageEntityMapper());
        }

        /**
         * This activity receives only the three shared members and no screen-specific
         * dependencies.
         */
        private CertificatesMissingActivity injectCertificatesActivity(CertificatesMissingActivity activity) {
            ResultBinder.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            ResultBinder.injectEventTracker(activity, (EventTracker) analyticsProvider2.get());
            ViewStateBinder.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            return activity;
        }

        private EvneNorActivity injectEvneNorActivity(EvneNorActivity activity) {
            ResultBinder.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            ResultBinder.injectEventTracker(activity, (EventTracker) analyticsProvider2.get());
            ViewStateBinder.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            EvneNorActivityInjector.injectViewModelFactory(activity, createEvneNorViewModelFactory());
            EvneNorActivityInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            EvneNorActivityInjector.injectScreenRouter(activity, createScreenRouter());
            // A new notification scheduler is created each time the activity is injected.
            EvneNorActivityInjector.injectNotificationScheduler(activity, createNotificationScheduler());
            return activity;
        }

        /**
         * The view model factory for this step comes from createUserInterestsViewModelFactory, not
         * from an onboarding-specific factory.
         */
        private OnboardingInterestsFragment injectOnboardingInterestsFragment(OnboardingInterestsFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            DialogBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            HolderBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            OnboardingInterestsFragmentInjector.injectOnboardingViewModelFactory(fragment,
                    createOnboardingViewModelFactory());
            OnboardingInterestsFragmentInjector.injectViewModelFactory(fragment,
                    createUserInterestsViewModelFactory());
            OnboardingInterestsFragmentInjector.injectScreenLoadingAnimator(fragment, createScreenLoadingAnimator());
            return fragment;
        }

        private SearchInputView injectSearchInputView2(SearchInputView view) {
            SearchInputViewInjector.injectImageLoader(view, (ImageLoader) imageLoaderProvider.get());
            return view;
        }

        /**
         * The results repository builds its own PageEntityMapper tree, separate from the one in
         * any use case.
         */
        private SearchResultRepository createSearchResultRepository() {
            return new SearchResultRepository((Dispatcher) dispatcherProvider.get(), createSearchApi(),
                    new ContactInfoMapper(), createSearchResultMapper(), createPageEntityMapper());
        }

        private PageAboutViewModel.Factory createPageAboutViewModelFactory() {
            return new PageAboutViewModel.Factory(createPageSaveUseCase(), createPageAboutRepository());
        }

        private PostBodyMapper createPostBodyMapper() {
            return new PostBodyMapper(createTextFormatter(), createPostTextMapper());
        }

        private EntitySearchInteractor createEntitySearchInteractor() {
            return new EntitySearchInteractor((Dispatcher) dispatcherProvider.get(), createPageRepository(),
                    createCityMapper());
        }

        /**
         * Each call builds the whole mapper tree: addresses, contacts, members, stats and so on.
         * Only LocaleSettings and FeatureToggles come from providers. ClearUserHandler,
         * ResolveCityOrPageUseCase, DeleteUserUseCase, DisconnectFromCityUseCase and
         * SearchResultRepository therefore each hold a separate copy. createResourceProvider is
         * called here and again inside createPhoneMapper and createMemberMapper, so one tree
         * contains several resource providers. All arguments are positional and must follow the
         * constructor's order.
         */
        private PageEntityMapper createPageEntityMapper() {
            return new PageEntityMapper(createAddressMapper(), new ContactTypeMapper(), createOpeningHoursMapper(),
                    createSocialLinksMapper(), new ContactWrapperMapper(), new ContactLabelMapper(),
                    createImageSetMapper(), createGalleryMapper(), createResourceProvider(), new PageLinkMapper(),
                    createContactMapper(), createPageAddressMapper(), createCoordinatesMapper(),
                    new PageSettingsMapper(), createPageMembersMapper(), new ValueMapper(),
                    (LocaleSettings) localeSettingsProvider.get(), new LabelMapper(), new PairMapper(),
                    new PageContactMapper(), createPageStatsMapper(), new PageTypeMapper(),
                    (FeatureToggles) featureTogglesProvider.get());
        }

        private ContactMapper.PhoneMapper createPhoneMapper() {
            return new ContactMapper.PhoneMapper(createResourceProvider());
        }

        private DisconnectFromCityUseCase createDisconnectFromCityUseCase() {
            return new DisconnectFromCityUseCase((Dispatcher) dispatcherProvider.get(), createCurrentUserIdUseCase(),
                    createPageEntityMapper());
        }

        /**
         * The entry mapper and the holiday mapper each create their own DateTimeConverter, so one
         * data mapper holds two converters.
         */
        private EvneNorDataMapper createEvneNorDataMapper() {
            return new EvneNorDataMapper(createEvneNorEntryMapper(), createGarbageHolidayMapper());
        }

        private ReportContentUseCase createReportContentUseCase() {
            return new ReportContentUseCase((Dispatcher) dispatcherProvider.get(), createModerationRepository());
        }

        private BirthDatePickerFragment injectBirthDatePickerFragment(BirthDatePickerFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            HolderErrorBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            FragmentBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            BirthDatePickerFragmentInjector.injectViewModelFactory(fragment, new BirthDatePickerViewModel.Factory());
            return fragment;
        }

        private EvneNorStreetSearchActivity injectStreetSearchActivity(
                EvneNorStreetSearchActivity activity) {
            ResultBinder.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            ResultBinder.injectEventTracker(activity, (EventTracker) analyticsProvider2.get());
            ViewStateBinder.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            EvneNorStreetSearchActivityInjector.injectViewModelFactory(activity,
                    createStreetSearchViewModelFactory());
            EvneNorStreetSearchActivityInjector.injectErrorHandler(activity,
                    (ErrorHandler) errorHandlerProvider.get());
            EvneNorStreetSearchActivityInjector.injectScreenLoadingAnimator(activity,
                    createScreenLoadingAnimator());
            return activity;
        }

        private OpeningHoursFragment injectOpeningHoursFragment(OpeningHoursFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            HolderErrorBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            FragmentBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            OpeningHoursFragmentInjector.injectViewModelFactory(fragment, createOpeningHoursViewModelFactory());
            OpeningHoursFragmentInjector.injectScreenRouter(fragment, createScreenRouter());
            OpeningHoursFragmentInjector.injectScreenLoadingAnimator(fragment, createScreenLoadingAnimator());
            return fragment;
        }

        private SearchView injectSearchView2(SearchView view) {
            SearchViewInjector.injectImageLoader(view, (ImageLoader) imageLoaderProvider.get());
            return view;
        }

        private SearchResultsViewModel.Factory createSearchResultsViewModelFactory() {
            return new SearchResultsViewModel.Factory(createSearchHistoryRepository(), createSearchResultRepository());
        }

        private PageCategoryMapper createPageCategoryMapper() {
            return new PageCategoryMapper(new CategoryIconMapper());
        }

        private PostAttachmentMapper createPostAttachmentMapper() {
            return new PostAttachmentMapper(new PostAttachmentMapper.FileMapper());
        }

        /**
         * Every CityMapper is new, but its CityCache comes from cityCacheProvider.
         * GetCityDetailsUseCase and EntitySearchInteractor thus get separate mappers that read
         * whatever cache that provider returns. The other five mappers are rebuilt per call.
         */
        private CityMapper createCityMapper() {
            return new CityMapper(createCityImageMapper(), createCityAddressMapper(), createCityLinkMapper(),
                    createCityStatsMapper(), createCityContactMapper(), (CityCache) cityCacheProvider.get());
        }

        private PageAdminMapper createPageAdminMapper() {
            return new PageAdminMapper(createPageAdminRoleMapper());
        }

        private EventListItemMapper createEventListItemMapper() {
            return new EventListItemMapper(createMediaMapper(), createEventTimeMapper(), createResourceProvider());
        }

        /**
         * The HTTP client, dispatcher, file provider and file storage all come from providers.
         * Only the downloader object itself is new per call.
         */
        private FileDownloader createFileDownloader() {
            return new FileDownloader((HttpClient) httpClientProvider.get(), (Dispatcher) dispatcherProvider.get(),
                    (CitiesFileProvider) fileProvider.get(), (FileStorage) fileStorageProvider.get());
        }

        private GarbageHolidayMapper createGarbageHolidayMapper() {
            return new GarbageHolidayMapper(new DateTimeConverter());
        }

        private BlockUserUseCase createBlockUserUseCase() {
            return new BlockUserUseCase((Dispatcher) dispatcherProvider.get(), createModerationRepository());
        }

        private ChangeNameFragment injectChangeNameFragment(ChangeNameFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            HolderErrorBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            FragmentBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            ChangeNameFragmentInjector.injectViewModelFactory(fragment, new ChangeNameViewModel.Factory());
            return fragment;
        }

        private EvneNorSubscriptionActivity injectSubscriptionActivity(
                EvneNorSubscriptionActivity activity) {
            ResultBinder.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            ResultBinder.injectEventTracker(activity, (EventTracker) analyticsProvider2.get());
            ViewStateBinder.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            EvneNorSubscriptionActivityInjector.injectViewModelFactory(activity,
                    createSubscriptionViewModelFactory());
            EvneNorSubscriptionActivityInjector.injectScreenLoadingAnimator(activity,
                    createScreenLoadingAnimator());
            EvneNorSubscriptionActivityInjector.injectScreenRouter(activity, createScreenRouter());
            return activity;
        }

        /**
         * Receives the same navigator, action handler, link opener, session store and share helper
         * members as FilteredPostsActivity, set through SheetFormBinder instead of FormBinder. It
         * gets two view model factories: one for the page and one for its feed.
         */
        private CityPageFragment injectCityPageFragment(CityPageFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            DialogBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            HolderBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            SheetFormBinder.injectExternalNewsNavigator(fragment, createExternalNewsNavigator());
            SheetFormBinder.injectPostNavigator(fragment, createPostNavigator());
            SheetFormBinder.injectExternalNewsListNavigator(fragment, createExternalNewsListNavigator());
            SheetFormBinder.injectActionHandler(fragment, new ActionHandler());
            SheetFormBinder.injectFeedScreenNavigator(fragment, new FeedScreenNavigator());
            CityPageFragmentInjector.injectViewModelFactory(fragment, createCityPageViewModelFactory());
            CityPageFragmentInjector.injectFeedViewModelFactory(fragment, createCityPageFeedViewModelFactory());
            CityPageFragmentInjector.injectScreenLoadingAnimator(fragment, createScreenLoadingAnimator());
            CityPageFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) errorHandlerProvider.get());
            CityPageFragmentInjector.injectScreenRouter(fragment, createScreenRouter());
            CityPageFragmentInjector.injectSessionStore(fragment, (SessionStore) sessionStoreProvider.get());
            CityPageFragmentInjector.injectShareHelper(fragment, createShareHelper());
            CityPageFragmentInjector.injectLinkOpener(fragment, new LinkOpener());
            return fragment;
        }

        private SegmentedControlView injectSegmentedControl(SegmentedControlView view) {
            SegmentedControlInjector.injectImageLoader(view, (ImageLoader) imageLoaderProvider.get());
            return view;
        }

        private HomeViewModel.Factory createHomeViewModelFactory() {
            // Each call builds all seven collaborators. The GetCityUseCase inside is separate from
            // any other instance in this component.
            return new HomeViewModel.Factory(createCityRepository(), createGetCityUseCase(), createWidgetRepository(),
                    createPageSaveUseCase(), createBannerRepository(), createShortcutRepository(),
                    createCurrentUserUseCase());
        }

        private EventDetailsMapper createEventDetailsMapper() {
            return new EventDetailsMapper(createMediaMapper(), createCategoryMapper(), createResourceProvider());
        }

        private PhotoAlbumUseCase createPhotoAlbumUseCase() {
            return new PhotoAlbumUseCase(createPhotoAlbumRepository());
        }

        private CityContactMapper createCityContactMapper() {
            return new CityContactMapper(createCityFieldMapper());
        }

        private LinkResolver createLinkResolver() {
            return new LinkResolver(new LinkResolver.UrlParser(), createLinkMatcher(),
                    new LinkResolver.DeepLinkParser());
        }

        private DashboardRepository createDashboardRepository() {
            // Only the content cache comes from a provider. The event mapper, the news and post
            // repositories and the date range mapper are all new, so the dashboard repository does
            // not share them with other callers.
            return new DashboardRepository(createDashboardApi(), (ContentCache) contentCacheProvider.get(),
                    createEventMapper(), createNewsRepository(), createPostRepository(), createEventDateRangeMapper(),
                    createWeatherMapper());
        }

        private PostEditorViewModel.Factory createPostEditorViewModelFactory() {
            return new PostEditorViewModel.Factory(createPostEditorRepository());
        }

        private GarbageTypeSettingsMapper createGarbageTypeSettingsMapper() {
            return new GarbageTypeSettingsMapper(new GarbageTypeSettingMapper());
        }

        private PinPostUseCase createPinPostUseCase() {
            return new PinPostUseCase((Dispatcher) dispatcherProvider.get(), createPostActionsRepository());
        }

        private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            HolderErrorBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            FragmentBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            ChangePasswordFragmentInjector.injectViewModelFactory(fragment, createChangePasswordViewModelFactory());
            return fragment;
        }

        /**
         * This fragment receives an error handler but no view model factory, router or loading
         * animator.
         */
        private GarbageAreaFragment injectGarbageAreaFragment(GarbageAreaFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (Analytics) analyticsProvider.get());
            HolderErrorBinder.injectEventTracker(fragment, (EventTracker) analyticsProvider2.get());
            FragmentBinder.injectImageLoader(fragment, (ImageLoader) imageLoaderProvider.get());
            GarbageAreaFragmentInjector.injectErrorHandler(fragment, (ErrorHandler) errorHandlerProvider.get());
            return fragment;
        }

        /**
         * Only the error handler comes from a provider. The factory, animator and router are
         * created anew for each injection.
         */
        private PageAboutActivity injectPageAboutActivity2(PageAboutActivity activity) {
            ResultBinder.injectAnalytics(activity, (Analytics) analyticsProvider.get());
            ResultBinder.injectEventTracker(activity, (EventTracker) analyticsProvider2.get());
            ViewStateBinder.injectImageLoader(activity, (ImageLoader) imageLoaderProvider.get());
            PageAboutActivityInjector.injectViewModelFactory(activity, createPageAboutViewModelFactory());
            PageAboutActivityInjector.injectScreenLoadingAnimator(activity, createScreenLoadingAnimator());
            PageAboutActivityInjector.injectErrorHandler(activity, (ErrorHandler) errorHandlerProvider.get());
            PageAboutActivityInjector.injectScreenRouter(activity, createScreenRouter());
            return activity;
        }
    }
}
