package app.injection2;

import scan.ui.NfcSelectInjector;
import scan.ui.NfcStampCountInjector;

import app.city.usecase.SetProfileImageUseCaseImpl;

import app.event.PostReactionsViewModel;
import app.event.PostDetailViewModel;

import app.imaging.ImageLoader;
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

import ei.J_2;

import app.album.mapper.MetaDataMapper;

import support.ResourceProvider;
import home.HomeViewModel;
import home.HomeWidgetsViewModel;

import app.pagepost.ui.HolderBinder;
import app.pagepost.ui.HolderErrorBinder;
import app.pagepost.ui.DialogBinder;

import wastedates.WasteDateFormatter;

// Dagger component: injects members into screens and views and builds the factories and use cases they need.
public abstract class DaggerAppComponent {

    /**
     * Each inject method sets members on the instance it receives and returns that same instance.
     * The create methods shown here call new on every call, so two screens never share an object
     * built by one of them. Values read from a provider are shared only as far as that provider
     * shares them.
     */
    private static final class AppComponentImpl implements ScreenInjector {
        /**
         * Every provider here is read through a cast where it is used. A provider bound to the
         * wrong type therefore fails with ClassCastException when a screen or factory is built,
         * not when the code compiles. These fields must be assigned before any inject or create
         * method runs. A field that is still null makes its first get() throw
         * NullPointerException.
         */
        private sh.c_2 logFileManagerProvider;
        private sh.c_2 contentApiProvider;
        private sh.c_2 themeColorsProvider;
        private sh.c_2 deviceStateMonitorProvider;
        private sh.c_2 mediaUrlResolverProvider;
        private sh.c_2 navigatorProvider;
        private sh.c_2 applicationProvider;
        private sh.c_2 contextProvider;
        private sh.c_2 imageCacheProvider;
        private sh.c_2 resourcesProvider;
        private sh.c_2 imageLoaderProvider;
        private sh.c_2 appSettingsProvider;
        private sh.c_2 userPreferencesProvider;
        private sh.c_2 deviceSettingsProvider;
        private sh.c_2 analyticsProvider;
        private sh.c_2 dispatcherProvider;
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Base members go in first: analytics, log file manager and theme colors, through the
         * binders for the activity's base type. The screen's own members follow, the same order
         * every activity here uses. Each binder call compiles only while the activity is
         * assignable to that binder's parameter type. Changing the activity's base class means
         * changing these calls too.
         */
        private ReportListActivity injectReportListActivity(ReportListActivity activity) {
            app.pagepost.ui.ResultBinder.injectAnalytics(activity, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.injectLogFileManager(activity, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.injectThemeColors(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            reporting.ReportListActivityInjector.injectViewModelFactory(activity, createReportListViewModelFactory());
            // The loading animator member is filled from createSearchIntentHelper(). The same call
            // fills that member on every screen here and is made once per injection.
            reporting.ReportListActivityInjector.injectLoadingAnimator(activity, createSearchIntentHelper());
            reporting.ReportListActivityInjector.injectAppSettings(activity, (settings.AppSettings) appSettingsProvider.get());
            reporting.ReportListActivityInjector.injectReportListBuilder(activity, createReportListBuilder());
            return activity;
        }

        /**
         * Fragments here fall into two groups. One group uses DialogBinder with HolderBinder, the
         * other uses HolderErrorBinder with FragmentThemeBinder. Each call compiles only if the
         * fragment fits that binder's parameter type, so the pair used must follow the fragment's
         * base class.
         */
        private directory.DirectoryFragment injectDirectoryFragment(directory.DirectoryFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            DialogBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            HolderBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            directory.DirectoryFragmentInjector.injectViewModelFactory(fragment, createSearchRepository());
            directory.DirectoryFragmentInjector.injectLoadingAnimator(fragment, createSearchIntentHelper());
            directory.DirectoryFragmentInjector.injectShareLauncher(fragment, createShareLauncher());
            directory.DirectoryFragmentInjector.injectNavigator(fragment, (navigation.Navigator) navigatorProvider.get());
            directory.DirectoryFragmentInjector.injectUserPreferences(fragment, (preferences.UserPreferences) userPreferencesProvider.get());
            return fragment;
        }

        private app.relations4.RelationsListViewModel.Factory createRelationsListViewModelFactory() {
            return new app.relations4.RelationsListViewModel.Factory(createRelationsUseCase(), createFollowController());
        }

        private postlist.PostListViewModel.Factory createPostListViewModelFactory() {
            // Four positional collaborators. The delete and update use cases come from separate
            // calls than those made for the post detail factory.
            return new postlist.PostListViewModel.Factory(createPostListHelper(), buildPostUpdateUseCase(), createPostDeleteUseCase(), createPostListMapper());
        }

        private eventlist.EventListViewModel.Factory createEventListViewModelFactory() {
            return new eventlist.EventListViewModel.Factory(createItemDataMapper(), createEventListMapper());
        }

        private bookings.LoadBookingsUseCase createLoadBookingsUseCase() {
            // Like every use case here, this takes dispatcherProvider's value as its first
            // argument, read afresh on each call.
            return new bookings.LoadBookingsUseCase((J_2) dispatcherProvider.get(), createBookingRepository(), createBookingMapper());
        }

        private HomeViewModel.Factory createHomeViewModelFactory() {
            // Seven positional collaborators. The explore city factory uses several of the same
            // create calls but makes its own calls, so the two factories do not receive the same
            // objects from those calls.
            return new HomeViewModel.Factory(createPermissionController(), createResolveCityOrPageUseCase(), createHelpStore(), createPostsRemoteSource(), createLoadPageUseCase(), createFetchUserUseCase(), buildEntityFilterSearchInteractor());
        }

        private sharing.ShareLauncher createShareLauncher() {
            // A new ShareLauncher is built on each call, wrapping whatever
            // mediaUrlResolverProvider returns. Every screen that takes a share launcher gets its
            // own launcher.
            return new sharing.ShareLauncher((media.MediaUrlResolver) mediaUrlResolverProvider.get());
        }

        private locations.LocationFormatter createLocationFormatter() {
            // Style is default-constructed on every call, so every formatter built here carries
            // the default style.
            return new locations.LocationFormatter(createFilterRepository(), new locations.LocationFormatter.Style());
        }

        private contentfeed.LoadContentUseCase createLoadContentUseCase() {
            return new contentfeed.LoadContentUseCase((J_2) dispatcherProvider.get(), createContentRepository());
        }

        /**
         * Views receive a single member and no analytics or logging. The same view is returned.
         */
        private webview.WebContentView injectWebContentView(webview.WebContentView view) {
            webview.WebContentViewInjector.injectResourceProvider(view, (ResourceProvider) resourcesProvider.get());
            return view;
        }

        private app.onboarding.WelcomeFragment injectWelcomeFragment(app.onboarding.WelcomeFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            DialogBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.onboarding.WelcomeFragmentInjector.injectViewModelFactory(fragment, createWelcomeViewModelFactory());
            return fragment;
        }

        private com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcTagListFragment injectNfcTagListFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcTagListFragment fragment) {
            // Uses the HolderErrorBinder and FragmentThemeBinder pair for its base members, then
            // the navigator.
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            scan.ui.NfcTagListFragmentInjector.injectNavigator(fragment, (navigation.Navigator) navigatorProvider.get());
            return fragment;
        }

        private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity activity) {
            app.pagepost.ui.ResultBinder.injectAnalytics(activity, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.injectLogFileManager(activity, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.injectThemeColors(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            // A new PasswordRules.Factory is built for every injection. The reset email, reset
            // code and new password fragments each construct their own as well, so no two screens
            // share one.
            resetpassword.ui.ResetPasswordActivityInjector.injectPasswordRulesFactory(activity, new resetpassword.PasswordRules.Factory());
            return activity;
        }

        private directory.DirectorySearchFragment injectDirectorySearchFragment(directory.DirectorySearchFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            DialogBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            HolderBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            directory.DirectorySearchFragmentInjector.injectViewModelFactory(fragment, createDirectorySearchViewModelFactory());
            directory.DirectorySearchFragmentInjector.injectLoadingAnimator(fragment, createSearchIntentHelper());
            directory.DirectorySearchFragmentInjector.injectShareLauncher(fragment, createShareLauncher());
            directory.DirectorySearchFragmentInjector.injectNavigator(fragment, (navigation.Navigator) navigatorProvider.get());
            directory.DirectorySearchFragmentInjector.injectUserPreferences(fragment, (preferences.UserPreferences) userPreferencesProvider.get());
            return fragment;
        }

        private contentdata.ContentRepository createContentRepository() {
            // A new ContentRepository with a new ContentMapper is built on every call.
            // LoadContentUseCase and RefreshContentUseCase therefore each hold a separate
            // repository. State kept inside one is not visible to the other.
            return new contentdata.ContentRepository((contentapi.ContentApi) contentApiProvider.get(), new contentmapping.ContentMapper(), createContentService());
        }

        private app.mapping4.FeedEventMapper.Factory createFeedEventMapperFactory() {
            return new app.mapping4.FeedEventMapper.Factory(new app.mapping4.FeedEventFormatter());
        }

        private app.city.usecase.UpdateProfileUseCase createUpdateProfileUseCase() {
            // Same argument list as the update settings use case, with each create call made
            // separately, so the two use cases do not receive the same objects from those calls.
            return new app.city.usecase.UpdateProfileUseCase((J_2) dispatcherProvider.get(), createCoreController(), createUserRepository(), createOnboardingMapper());
        }

        private app.city.usecase.UpdateSettingsUseCase createUpdateSettingsUseCase() {
            return new app.city.usecase.UpdateSettingsUseCase((J_2) dispatcherProvider.get(), createCoreController(), createUserRepository(), createOnboardingMapper());
        }

        private cityfollow.FollowCityViewModel.Factory createFollowCityViewModelFactory() {
            return new cityfollow.FollowCityViewModel.Factory(createFollowCityUseCase(), createFollowStateMapper());
        }

        private pagesearch.PageListViewModel.Factory createPageListViewModelFactory() {
            // The page list, page grid, page detail, page members and category code paths each
            // call createMediaItemMapper separately.
            return new pagesearch.PageListViewModel.Factory(createMediaItemMapper());
        }

        /**
         * buildListingMapper is called separately for each of the listing list, listing detail,
         * offer list and offer detail mappers, as well as for the page search dependencies.
         */
        private listings.ListingListMapper createListingListMapper() {
            return new listings.ListingListMapper(buildListingMapper());
        }

        private notices.LoadNoticesUseCase createLoadNoticesUseCase() {
            return new notices.LoadNoticesUseCase((J_2) dispatcherProvider.get(), createNoticeRepository());
        }

        /**
         * Injection goes through the abstract holder type. A concrete holder passed in receives
         * exactly the five members ThemedViewHolderBinder sets here.
         */
        private AbstractThemedImageLoaderViewHolder injectAbstractThemedImageLoaderViewHolder(AbstractThemedImageLoaderViewHolder holder) {
            com.evtevan.cities.core.ui.adapter.items.ThemedViewHolderBinder.injectMediaUrlResolver(holder, (media.MediaUrlResolver) mediaUrlResolverProvider.get());
            com.evtevan.cities.core.ui.adapter.items.ThemedViewHolderBinder.injectThemeColors(holder, (app.theme.ThemeColors) themeColorsProvider.get());
            com.evtevan.cities.core.ui.adapter.items.ThemedViewHolderBinder.injectNavigator(holder, (navigation.Navigator) navigatorProvider.get());
            com.evtevan.cities.core.ui.adapter.items.ThemedViewHolderBinder.injectImageLoader(holder, (ImageLoader) imageLoaderProvider.get());
            com.evtevan.cities.core.ui.adapter.items.ThemedViewHolderBinder.injectLogFileManager(holder, (logging.LogFileManager) logFileManagerProvider.get());
            return holder;
        }

        /**
         * Only theme colors are set on the text field. It is returned unchanged otherwise.
         */
        private EditText injectEditText(EditText text) {
            views.EditTextInjector.injectThemeColors(text, (app.theme.ThemeColors) themeColorsProvider.get());
            return text;
        }

        private com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcInfoFragment injectNfcInfoFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcInfoFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            return fragment;
        }

        private resetpassword.ui.ResetEmailFragment injectResetEmailFragment(resetpassword.ui.ResetEmailFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            DialogBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            HolderBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            // This fragment's own PasswordRules.Factory, built here. It is set before the view
            // model factory.
            resetpassword.ui.ResetEmailFragmentInjector.injectPasswordRulesFactory(fragment, new resetpassword.PasswordRules.Factory());
            resetpassword.ui.ResetEmailFragmentInjector.injectViewModelFactory(fragment, createResetEmailViewModelFactory());
            return fragment;
        }

        private DorvaRaActivity injectDorvaRaActivity(DorvaRaActivity activity) {
            app.pagepost.ui.ResultBinder.injectAnalytics(activity, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.injectLogFileManager(activity, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.injectThemeColors(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            dorvara.inject.DorvaRaActivityInjector.injectSyncService(activity, createSyncService());
            dorvara.inject.DorvaRaActivityInjector.injectLoadingAnimator(activity, createSearchIntentHelper());
            return activity;
        }

        private categories.CategoryViewModel.Factory createCategoryViewModelFactory() {
            // CategoryIconMapper is new per factory. The category mapper builds its own
            // separately.
            return new categories.CategoryViewModel.Factory(new icons.CategoryIconMapper());
        }

        private pagesearch.PageSearchViewModel createPageSearchViewModel() {
            // This builds the view model itself, not a factory for it. Whoever calls this gets a
            // new PageSearchViewModel each time.
            return new pagesearch.PageSearchViewModel(createPageSearchDependencies(), createPageSearchFilter());
        }

        private contentfeed.RefreshContentUseCase createRefreshContentUseCase() {
            // Takes the same kind of repository as the load use case and also the image cache from
            // imageCacheProvider. The repository is a separate instance from the load use case's.
            return new contentfeed.RefreshContentUseCase((J_2) dispatcherProvider.get(), createContentRepository(), (app.imaging.ImageCache) imageCacheProvider.get());
        }

        private SetProfileImageUseCaseImpl createSetProfileImageUseCase() {
            // createUploadProfileImageUseCase builds a new upload use case each time, so every
            // SetProfileImageUseCaseImpl holds its own.
            return new SetProfileImageUseCaseImpl((J_2) dispatcherProvider.get(), createProfileImageUploader(), createUploadProfileImageUseCase());
        }

        private app.city.usecase.FollowCityUseCase createFollowCityUseCase() {
            return new app.city.usecase.FollowCityUseCase((J_2) dispatcherProvider.get(), createCoreController(), createUserRepository());
        }

        private pagesearch.PageGridViewModel.Factory createPageGridViewModelFactory() {
            return new pagesearch.PageGridViewModel.Factory(createMediaItemMapper());
        }

        private offers.OfferListMapper createOfferListMapper() {
            return new offers.OfferListMapper(buildListingMapper());
        }

        private notices.LoadNoticeUseCase createLoadNoticeUseCase() {
            return new notices.LoadNoticeUseCase((J_2) dispatcherProvider.get(), createNoticeRepository());
        }

        private AcronymView injectAcronymView(AcronymView view) {
            acronym.AcronymViewInjector.injectThemeColors(view, (app.theme.ThemeColors) themeColorsProvider.get());
            return view;
        }

        private overviewmap.MapFragment injectMapFragment(overviewmap.MapFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            return fragment;
        }

        private com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampFragment injectNfcStampFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            scan.ui.NfcStampFragmentInjector.injectNavigator(fragment, (navigation.Navigator) navigatorProvider.get());
            return fragment;
        }

        private resetpassword.ui.ResetResultFragment injectResetResultFragment(resetpassword.ui.ResetResultFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            resetpassword.ui.ResetResultFragmentInjector.injectAppSettings(fragment, (settings.AppSettings) appSettingsProvider.get());
            resetpassword.ui.ResetResultFragmentInjector.injectNavigator(fragment, (navigation.Navigator) navigatorProvider.get());
            return fragment;
        }

        private com.evtevan.v2.features.dorvara.ui.screens.JaldeRioBottomSheet injectJaldeRioBottomSheet(com.evtevan.v2.features.dorvara.ui.screens.JaldeRioBottomSheet sheet) {
            app.pagepost.ui.BottomSheetBinder.injectAnalytics(sheet, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.BottomSheetBinder.injectLogFileManager(sheet, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.BottomSheetBinder.injectThemeColors(sheet, (app.theme.ThemeColors) themeColorsProvider.get());
            // Theme colors are set twice on this sheet, once through BottomSheetBinder and once
            // through BottomSheetThemeBinder. Each call does its own get(). Whether both receive
            // the same object depends on themeColorsProvider.
            app.pagepost.ui.BottomSheetThemeBinder.injectThemeColors(sheet, (app.theme.ThemeColors) themeColorsProvider.get());
            dorvara.inject.JaldeRioBottomSheetInjector.injectViewModelFactory(sheet, createJaldeRioViewModelFactory());
            // createSyncService is called here separately from the call made for
            // DorvaRaActivity and the reminder sheet.
            dorvara.inject.JaldeRioBottomSheetInjector.injectSyncService(sheet, createSyncService());
            dorvara.inject.JaldeRioBottomSheetInjector.injectLoadingAnimator(sheet, createSearchIntentHelper());
            return sheet;
        }

        private app.noticeboard.NoticeboardViewModel.Factory createNoticeboardViewModelFactory() {
            // NoticeDateFormatter is constructed inline, so each noticeboard factory has its own.
            return new app.noticeboard.NoticeboardViewModel.Factory(createHelpStore(), new noticeformat.NoticeDateFormatter(), createLoadNoticeUseCase());
        }

        private PostReactionsViewModel.Factory createPostReactionsViewModelFactory() {
            // Arguments are positional and must follow the Factory constructor's order. The event
            // feed factory further down takes all nine of these in the same relative order, with
            // help store, like and share inserted between them.
            return new PostReactionsViewModel.Factory(createMenuController(), createPostSuspendUseCase(), buildPostPublishUseCase(), createUserIdEventHandler(), createUserService(), createSessionRefresher(), createUserManager(), createPermissionsChecker(), createLocaleHelper());
        }

        private reports.NewReportViewModel.Factory createNewReportViewModelFactory() {
            // Reads three providers. The report list factory reads the same first two and leaves
            // out device settings.
            return new reports.NewReportViewModel.Factory((preferences.UserPreferences) userPreferencesProvider.get(), (device.DeviceStateMonitor) deviceStateMonitorProvider.get(), (device.DeviceSettings) deviceSettingsProvider.get());
        }

        private app.mapper3.EventMapper createEventMapper() {
            // All three sub-mappers are constructed inline on every call, so each EventMapper owns
            // its own.
            return new app.mapper3.EventMapper(new app.album.mapper.PhotoMapper(), new eventmapping.EventDateMapper(), new locations.LocationMapper());
        }

        private app.city.usecase.UserEmailUseCase createUserEmailUseCase() {
            return new app.city.usecase.UserEmailUseCase((J_2) dispatcherProvider.get(), createUserRepository());
        }

        private pagesearch.PageDetailViewModel.Factory createPageDetailViewModelFactory() {
            return new pagesearch.PageDetailViewModel.Factory(createPageDetailUseCase(), createMediaItemMapper(), createPageContactsMapper(), createPageOpeningHoursMapper());
        }

        private listings.ListingDetailMapper createListingDetailMapper() {
            return new listings.ListingDetailMapper(buildListingMapper());
        }

        private notices.MarkNoticeReadUseCase createMarkNoticeReadUseCase() {
            return new notices.MarkNoticeReadUseCase((J_2) dispatcherProvider.get(), createNoticeRepository());
        }

        private sheets.OptionsBottomSheet injectOptionsBottomSheet(sheets.OptionsBottomSheet sheet) {
            app.pagepost.ui.BottomSheetBinder.injectAnalytics(sheet, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.BottomSheetBinder.injectLogFileManager(sheet, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.BottomSheetBinder.injectThemeColors(sheet, (app.theme.ThemeColors) themeColorsProvider.get());
            return sheet;
        }

        private EventDetailActivity injectEventDetailActivity(EventDetailActivity activity) {
            app.pagepost.ui.ResultBinder.injectAnalytics(activity, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.injectLogFileManager(activity, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.injectThemeColors(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            // Post host members are set after the base binders and before the event detail
            // members. PostNavigationDefaults is constructed inline per injection.
            app.posts.ui.PostHostActivityInjector.injectPostNavigator(activity, createPostNavigator());
            app.posts.ui.PostHostActivityInjector.injectNavigationDefaults(activity, new app.posts.navigation.PostNavigationDefaults());
            events.EventDetailActivityInjector.injectViewModelFactory(activity, createEventDetailViewModelFactory());
            events.EventDetailActivityInjector.injectLoadingAnimator(activity, createSearchIntentHelper());
            events.EventDetailActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            events.EventDetailActivityInjector.injectShareLauncher(activity, createShareLauncher());
            events.EventDetailActivityInjector.injectCalendarExporter(activity, createCalendarExporter());
            // A new EventDateFormatter is built for each injected activity.
            events.EventDetailActivityInjector.injectDateFormatter(activity, new eventlist.EventDateFormatter());
            return activity;
        }

        private scan.ui.NfcScanFragment injectNfcScanFragment(scan.ui.NfcScanFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            // The booking client comes from its own createBookingClient call, apart from the one
            // made for AddNfcActivity.
            scan.ui.NfcScanFragmentInjector.injectBookingClient(fragment, createBookingClient());
            return fragment;
        }

        private resetpassword.ui.ResetCodeFragment injectResetCodeFragment(resetpassword.ui.ResetCodeFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            DialogBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            HolderBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            // Separate PasswordRules.Factory instance for this fragment, constructed inline.
            resetpassword.ui.ResetCodeFragmentInjector.injectPasswordRulesFactory(fragment, new resetpassword.PasswordRules.Factory());
            resetpassword.ui.ResetCodeFragmentInjector.injectViewModelFactory(fragment, createResetCodeViewModelFactory());
            return fragment;
        }

        private com.evtevan.v2.features.dorvara.ui.screens.WasteTypeBottomSheet injectWasteTypeBottomSheet(com.evtevan.v2.features.dorvara.ui.screens.WasteTypeBottomSheet sheet) {
            app.pagepost.ui.BottomSheetBinder.injectAnalytics(sheet, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.BottomSheetBinder.injectLogFileManager(sheet, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.BottomSheetBinder.injectThemeColors(sheet, (app.theme.ThemeColors) themeColorsProvider.get());
            app.pagepost.ui.BottomSheetThemeBinder.injectThemeColors(sheet, (app.theme.ThemeColors) themeColorsProvider.get());
            dorvara.inject.WasteTypeBottomSheetInjector.injectViewModelFactory(sheet, createWasteTypeViewModelFactory());
            return sheet;
        }

        private explore.ExploreViewModel.Factory createExploreViewModelFactory() {
            return new explore.ExploreViewModel.Factory(createExploreUseCase(), createSearchController(), createCategoriesUseCase(), createHighlightsUseCase(), createRecommendationsUseCase(), createTrendingUseCase());
        }

        private pagesearch.PageSearchViewModel.Dependencies createPageSearchDependencies() {
            // Six positional arguments. SearchQueryParser is new on each call. buildListingMapper
            // is called again here, separately from its calls for the listing and offer mappers.
            return new pagesearch.PageSearchViewModel.Dependencies(new search.SearchQueryParser(), createSearchHistoryStore(), createSearchResultMapper(), createSearchSuggestions(), createSearchFilterMapper(), buildListingMapper());
        }

        private reports.ReportListViewModel.Factory createReportListViewModelFactory() {
            // Same first two providers as the new report factory, read through separate get()
            // calls.
            return new reports.ReportListViewModel.Factory((preferences.UserPreferences) userPreferencesProvider.get(), (device.DeviceStateMonitor) deviceStateMonitorProvider.get());
        }

        private eventmapping.EventListMapper createEventListMapper() {
            // Unlike EventMapper, the list mapper takes MetaDataMapper and the list-specific date
            // and location mappers, each new per call.
            return new eventmapping.EventListMapper(new MetaDataMapper(), new eventmapping.EventListDateMapper(), new locations.LocationListMapper());
        }

        private categories.CategoryMapper createCategoryMapper() {
            return new categories.CategoryMapper(createMediaItemMapper(), new icons.CategoryIconMapper());
        }

        private pagesearch.PageMembersViewModel.Factory createPageMembersViewModelFactory() {
            return new pagesearch.PageMembersViewModel.Factory(createPageMembersUseCase(), createMediaItemMapper());
        }

        private offers.OfferDetailMapper createOfferDetailMapper() {
            return new offers.OfferDetailMapper(buildListingMapper());
        }

        private coupons.LoadCouponsUseCase createLoadCouponsUseCase() {
            return new coupons.LoadCouponsUseCase((J_2) dispatcherProvider.get(), createCouponRepository());
        }

        private sheets.ImagePreviewView injectImagePreviewView(sheets.ImagePreviewView view) {
            sheets.ImagePreviewViewInjector.injectMediaUrlResolver(view, (media.MediaUrlResolver) mediaUrlResolverProvider.get());
            return view;
        }

        private com.evtevan.v2.features.events.ui.screens.EventOptionsFragment injectEventOptionsFragment(com.evtevan.v2.features.events.ui.screens.EventOptionsFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            return fragment;
        }

        private scan.ui.NfcResultFragment injectNfcResultFragment(scan.ui.NfcResultFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            return fragment;
        }

        private resetpassword.ui.NewPasswordFragment injectNewPasswordFragment(resetpassword.ui.NewPasswordFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            DialogBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            HolderBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            // Separate PasswordRules.Factory instance for this fragment, constructed inline.
            resetpassword.ui.NewPasswordFragmentInjector.injectPasswordRulesFactory(fragment, new resetpassword.PasswordRules.Factory());
            resetpassword.ui.NewPasswordFragmentInjector.injectViewModelFactory(fragment, createNewPasswordViewModelFactory());
            return fragment;
        }

        private com.evtevan.v2.features.dorvara.ui.screens.WasteReminderBottomSheet injectWasteReminderBottomSheet(com.evtevan.v2.features.dorvara.ui.screens.WasteReminderBottomSheet sheet) {
            app.pagepost.ui.BottomSheetBinder.injectAnalytics(sheet, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.BottomSheetBinder.injectLogFileManager(sheet, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.BottomSheetBinder.injectThemeColors(sheet, (app.theme.ThemeColors) themeColorsProvider.get());
            app.pagepost.ui.BottomSheetThemeBinder.injectThemeColors(sheet, (app.theme.ThemeColors) themeColorsProvider.get());
            dorvara.inject.WasteReminderBottomSheetInjector.injectViewModelFactory(sheet, createWasteReminderViewModelFactory());
            dorvara.inject.WasteReminderBottomSheetInjector.injectSyncService(sheet, createSyncService());
            return sheet;
        }

        private explore.ExploreCityViewModel.Factory createExploreCityViewModelFactory() {
            // Shares six create calls with the home factory, in a different order. Argument order
            // must match this Factory's constructor, not the home one's.
            return new explore.ExploreCityViewModel.Factory(createSearchController(), createPermissionController(), createResolveCityOrPageUseCase(), createFetchUserUseCase(), createPostsRemoteSource(), buildEntityFilterSearchInteractor());
        }

        /**
         * The view model is built here, once, at the moment the screen factory is built. That
         * single instance goes to the factory, unlike the other screens here, which receive a
         * factory and create their view models later.
         */
        private pagesearch.ui.PageSearchScreen.Factory createPageSearchScreenFactory() {
            return new pagesearch.ui.PageSearchScreen.Factory(createPageSearchViewModel());
        }

        private resetpassword.ResetEmailViewModel.Factory createResetEmailViewModelFactory() {
            return new resetpassword.ResetEmailViewModel.Factory(createBonusPresenter());
        }

        /**
         * The upload use case and the delete profile image use case each call
         * createProfileImageService and createAnalyticsReporter on their own.
         */
        private profileimage.UploadProfileImageUseCase createUploadProfileImageUseCase() {
            return new profileimage.UploadProfileImageUseCase((J_2) dispatcherProvider.get(), createProfileImageService(), createCoreController(), createAnalyticsReporter());
        }

        private app.city.usecase.UserCitiesUseCase createUserCitiesUseCase() {
            return new app.city.usecase.UserCitiesUseCase((J_2) dispatcherProvider.get(), createUserRepository());
        }

        private app.city.usecase.CityFollowersUseCase createCityFollowersUseCase() {
            return new app.city.usecase.CityFollowersUseCase((J_2) dispatcherProvider.get(), createCoreController(), createUserRepository());
        }

        private HomeWidgetsViewModel.Factory createHomeWidgetsViewModelFactory() {
            return new HomeWidgetsViewModel.Factory(createWidgetListUseCase(), createWidgetDataUseCase(), createWidgetOrderUseCase());
        }

        private app.pages.usecase.LoadPageUseCase createLoadPageUseCase() {
            return new app.pages.usecase.LoadPageUseCase((J_2) dispatcherProvider.get(), createPageRepository());
        }

        private com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorFragment injectEvneNorFragment(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            return fragment;
        }

        private EventHeaderView injectEventHeaderView(EventHeaderView view) {
            views.EventHeaderViewInjector.injectThemeColors(view, (app.theme.ThemeColors) themeColorsProvider.get());
            return view;
        }

        private com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment injectNfcSelectFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            DialogBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            HolderBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            NfcSelectInjector.injectViewModelFactory(fragment, createNfcSelectViewModelFactory());
            NfcSelectInjector.injectLoadingAnimator(fragment, createSearchIntentHelper());
            NfcSelectInjector.injectShareLauncher(fragment, createShareLauncher());
            NfcSelectInjector.injectNavigator(fragment, (navigation.Navigator) navigatorProvider.get());
            return fragment;
        }

        private RoundedConstraintLayout injectRoundedConstraintLayout(RoundedConstraintLayout layout) {
            rounded.RoundedLayoutInjector.injectThemeColors(layout, (app.theme.ThemeColors) themeColorsProvider.get());
            return layout;
        }

        private com.evtevan.v2.features.dorvara.ui.screens.WasteInfoFragment injectWasteInfoFragment(com.evtevan.v2.features.dorvara.ui.screens.WasteInfoFragment fragment) {
            HolderErrorBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            HolderErrorBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.FragmentThemeBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            // WasteDateFormatter.Default is constructed inline on every injection.
            dorvara.inject.WasteInfoFragmentInjector.injectDateFormatter(fragment, new WasteDateFormatter.Default());
            return fragment;
        }

        private app.city.mapping.OnboardingMapper.Default createDefaultOnboardingMapper() {
            // The step, page and progress mappers are each constructed inline on every call.
            return new app.city.mapping.OnboardingMapper.Default(new app.city.mapping.OnboardingMapper.StepMapper(), new app.city.mapping.OnboardingMapper.PageMapper(), new app.city.mapping.OnboardingMapper.ProgressMapper());
        }

        private PostDetailViewModel.Factory createPostDetailViewModelFactory() {
            // The post delete and post update calls are made here separately from the post list
            // factory's, so the two factories do not receive the same objects from them.
            return new PostDetailViewModel.Factory(createPostCommentsUseCase(), createPostManager(), createPostDeleteUseCase(), buildPostUpdateUseCase());
        }

        private resetpassword.ResetCodeViewModel.Factory createResetCodeViewModelFactory() {
            return new resetpassword.ResetCodeViewModel.Factory(createUserEmailUseCase());
        }

        private profileimage.DeleteProfileImageUseCase createDeleteProfileImageUseCase() {
            return new profileimage.DeleteProfileImageUseCase((J_2) dispatcherProvider.get(), createProfileImageService(), createAnalyticsReporter());
        }

        private app.city.usecase.UserPagesUseCase createUserPagesUseCase() {
            return new app.city.usecase.UserPagesUseCase((J_2) dispatcherProvider.get(), createUserRepository());
        }

        private app.posts.navigation.PostNavigationLogger createPostNavigationLogger() {
            return new app.posts.navigation.PostNavigationLogger((logging.LogFileManager) logFileManagerProvider.get());
        }

        private app.event.EventFeedViewModel.Factory createEventFeedViewModelFactory() {
            // Twelve positional arguments. The nine it shares with the post reactions factory come
            // in the same relative order, but each call builds its own set, so the two factories
            // never hold the same instances from the shown create calls.
            return new app.event.EventFeedViewModel.Factory(createMenuController(), createPostSuspendUseCase(), createHelpStore(), createPostLikeUseCase(), buildPostPublishUseCase(), createPostShareUseCase(), createUserIdEventHandler(), createUserService(), createSessionRefresher(), createUserManager(), createPermissionsChecker(), createLocaleHelper());
        }

        private app.city.usecase.RelationsUseCase createRelationsUseCase() {
            return new app.city.usecase.RelationsUseCase((J_2) dispatcherProvider.get(), createCoreController(), createUserRepository());
        }

        private AddNfcActivity injectAddNfcActivity(AddNfcActivity activity) {
            app.pagepost.ui.ResultBinder.injectAnalytics(activity, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.injectLogFileManager(activity, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.injectThemeColors(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            scan.ui.AddNfcActivityInjector.injectNfcTagService(activity, createNfcTagService());
            scan.ui.AddNfcActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            scan.ui.AddNfcActivityInjector.injectShareLauncher(activity, createShareLauncher());
            // The booking client is set last, from a call separate from NfcScanFragment's.
            scan.ui.AddNfcActivityInjector.injectBookingClient(activity, createBookingClient());
            return activity;
        }

        private EventListActivity injectEventListActivity(EventListActivity activity) {
            app.pagepost.ui.ResultBinder.injectAnalytics(activity, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            app.pagepost.ui.ResultBinder.injectLogFileManager(activity, (logging.LogFileManager) logFileManagerProvider.get());
            app.pagepost.ui.ViewStateBinder.injectThemeColors(activity, (app.theme.ThemeColors) themeColorsProvider.get());
            events.EventListActivityInjector.injectNavigator(activity, (navigation.Navigator) navigatorProvider.get());
            events.EventListActivityInjector.injectShareLauncher(activity, createShareLauncher());
            // A new EventFilterDefaults is built for each injected activity.
            events.EventListActivityInjector.injectFilterDefaults(activity, new filters.EventFilterDefaults());
            return activity;
        }

        private com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampCountFragment injectNfcStampCountFragment(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcStampCountFragment fragment) {
            DialogBinder.injectAnalytics(fragment, (analytics.WelbeTorAnalytics) analyticsProvider.get());
            DialogBinder.injectLogFileManager(fragment, (logging.LogFileManager) logFileManagerProvider.get());
            HolderBinder.injectThemeColors(fragment, (app.theme.ThemeColors) themeColorsProvider.get());
            // The NfcTagService comes from its own call, apart from the one made for
            // AddNfcActivity.
            NfcStampCountInjector.injectNfcTagService(fragment, createNfcTagService());
            NfcStampCountInjector.injectNavigator(fragment, (navigation.Navigator) navigatorProvider.get());
            return fragment;
        }
    }
}
