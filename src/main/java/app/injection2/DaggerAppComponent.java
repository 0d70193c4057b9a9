package app.injection2;

import di.modules.AnalyticsModule;
import di.modules.ApplicationHolder;
import di.modules.RepositoryModule;

import articles.ArticleRemoteDataSource;
import nfc.NfcScanFragment;
import nfc.NfcScanFragment_MembersInjector;

import mycitybase.MyCityBaseFragment_MembersInjector;

import userusecases.UpdateUserUseCase;

import pageposts.ReportPostUseCase;

import userscreens.EditProfileFragment_MembersInjector;

import noticeboardui.NoticeBoardDetailFragment;
import noticeboardui.NoticeBoardDetailFragment_MembersInjector;
import noticeboardui.NoticeBoardFragment;
import noticeboardui.NoticeBoardFragment_MembersInjector;
import home.HomeFeedViewModel;
import home.HomeActionsViewModel;

import content.SessionStore_Factory;
import content.RichTextFormatter;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.core.data.CitiesFileProvider;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity;
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity;
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity;
import com.evtevan.v2.features.eid.ui.screens.EIDUserActivity;
import com.evtevan.v2.features.eid.ui.views.EIDWebView;
import com.evtevan.v2.features.user.ui.screens.MyConnectionsActivity;

import network.NetworkModule_ProvideUploadHttpClientFactory;
import di.factory.ClockModule;
import di.factory.NetworkModule;
import network.NetworkModule_ProvideBaseHttpClientFactory;
import network.NetworkModule_ProvideAuthRetrofitFactory;

import eidscreens.EidIntroFragment;
import eidscreens.EidConsentFragment_MembersInjector;

import ei.J_2;

import feedhome.SelteNoViewModel;

import mappers.PageMapper_Factory;
import mappers.LinkPreviewMapper;
import mappers.LocationMapper_Factory;

import textparsing.ParagraphBuilder;
import database.Database_Factory;
import notificationscreens.NotificationsFragment_MembersInjector;

import base.ThemedFragment_MembersInjector;
import base.BaseDialogFragment_MembersInjector;
import base.BaseFragment_MembersInjector;

import app.relations4.NotificationsViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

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
			return this;
		}

		public ScreenInjector build() {
			if (applicationModule == null) {
				this.applicationModule = new NetworkModule();
			}
			// Throws when appModule was never called. The ApplicationHolder has no default,
			// because the application provider is built from it.
			Preconditions.checkBuilderRequirement(activityModule, ApplicationHolder.class);
			if (dataModule == null) {
				this.dataModule = new ClockModule();
			}
			if (mapperModule == null) {
				this.mapperModule = new AnalyticsModule();
			}
			if (repositoryModule == null) {
				this.repositoryModule = new RepositoryModule();
			}
			// Arguments go in the order network, application holder, clock, analytics, repository,
			// which is the order initialize takes its modules in.
			return new AppComponentImpl(applicationModule, activityModule, dataModule, mapperModule, repositoryModule);
		}

		/**
		 * Private, so builder() is the only way to obtain one.
		 */
		private Builder() {
		}
	}

	/**
	 * Holds the provider fields of the graph. The helper methods below build a new object on every
	 * call. Only the DoubleCheck-wrapped fields set in initialize hand out one shared instance.
	 */
	private static final class AppComponentImpl implements ScreenInjector {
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
		 * Each call builds a new repository with a new AccountMapper. Only the account API is
		 * shared, through its cached provider.
		 */
		private account.AccountRepository accountRepository() {
			return new account.AccountRepository(new accountmapping.AccountMapper(), accountLocalDataSource(), sessionRepository(),
					(auth.AccountApi) accountApiProvider.get());
		}

		private feedui.FeedViewModel.Factory feedViewModelFactory() {
			return new feedui.FeedViewModel.Factory((feed.FeedDao) feedDaoProvider.get(), (feed.FeedMetaDao) feedMetaDaoProvider.get());
		}

		private postdomain.PostFeedRepository postFeedRepository() {
			return new postdomain.PostFeedRepository(articleRemoteDataSource(), postRepository(), pageRepository(), postDraftRepository());
		}

		private linkusecases.OpenLinkUseCase openLinkUseCase() {
			return new linkusecases.OpenLinkUseCase((J_2) dispatcherProvider.get(), currentUserProvider(), linkResolver());
		}

		private pagesdomain.PageContentMapper.TextStep pageContentTextStep() {
			return new pagesdomain.PageContentMapper.TextStep(textParser());
		}

		/**
		 * Gets the base tracker and error handler plus an EID session manager. No ThemeManager is
		 * injected on this screen.
		 */
		private EidIntroFragment injectEidIntroFragment(EidIntroFragment fragment) {
			BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseFragment_MembersInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
			eidscreens.EidIntroFragment_MembersInjector.injectEidSessionManager(fragment, eidSessionManager());
			return fragment;
		}

		/**
		 * Fills the base, themed, MyCity base and MyCity fields in that order. The tile mapper and
		 * tile sorter are new for each fragment. The tracker, error handler, theme manager and URL
		 * handler are the shared cached instances.
		 */
		private com.evtevan.v2.features.my_city.ui.screens.MyCityFragment injectMyCityFragment(com.evtevan.v2.features.my_city.ui.screens.MyCityFragment fragment) {
			BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseFragment_MembersInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
			ThemedFragment_MembersInjector.injectThemeManager(fragment, (theme.ThemeManager) themeManagerProvider.get());
			MyCityBaseFragment_MembersInjector.injectMyCityMapper(fragment, myCityMapper());
			MyCityBaseFragment_MembersInjector.injectMyCityTileMapper(fragment, new mycityui.MyCityTileMapper());
			mycityscreen.MyCityFragment_MembersInjector.injectViewModelFactory(fragment, myCityViewModelFactory());
			mycityscreen.MyCityFragment_MembersInjector.injectNavigator(fragment, navigator());
			mycityscreen.MyCityFragment_MembersInjector.injectUrlHandler(fragment, (links.UrlHandler) urlHandlerProvider.get());
			mycityscreen.MyCityFragment_MembersInjector.injectPermissionHelper(fragment, permissionHelper());
			mycityscreen.MyCityFragment_MembersInjector.injectTileSorter(fragment, new mycitydomain.TileSorter());
			return fragment;
		}

		private NoticeBoardFragment injectNoticeBoardFragment(NoticeBoardFragment fragment) {
			BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseFragment_MembersInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
			ThemedFragment_MembersInjector.injectThemeManager(fragment, (theme.ThemeManager) themeManagerProvider.get());
			NoticeBoardFragment_MembersInjector.injectViewModelFactory(fragment, noticeBoardViewModelFactory());
			NoticeBoardFragment_MembersInjector.injectAdapter(fragment, noticeBoardAdapter());
			return fragment;
		}

		private com.evtevan.v2.features.user.ui.screens.EditProfileFragment injectEditProfileFragment(com.evtevan.v2.features.user.ui.screens.EditProfileFragment fragment) {
			BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseFragment_MembersInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
			ThemedFragment_MembersInjector.injectThemeManager(fragment, (theme.ThemeManager) themeManagerProvider.get());
			EditProfileFragment_MembersInjector.injectViewModelFactory(fragment, profileViewModelFactory());
			EditProfileFragment_MembersInjector.injectFileProvider(fragment, (CitiesFileProvider) fileProviderProvider.get());
			return fragment;
		}

		private SelteNoViewModel.Factory selteNoViewModelFactory() {
			return new SelteNoViewModel.Factory(getFeedUseCase(), loadFeedFiltersUseCase(), refreshFeedUseCase(), selteNoRepository());
		}

		/**
		 * Nineteen dependencies, passed in the order the Factory constructor takes them. Each
		 * factory gets a new TileSorter.
		 */
		private HomeFeedViewModel.Factory homeFeedViewModelFactory() {
			return new HomeFeedViewModel.Factory(getNewsUseCase(), getCityInfoUseCase(), loadSelteNoUseCase(), getImagesUseCase(),
					loadAlbumsUseCase(), loadPostsUseCase(), followPageUseCase(), unfollowPageUseCase(), loadMarketplaceUseCase(),
					getEventsUseCase(), pinPostUseCase(), createPostUseCase(), loadRelationsUseCase(),
					new mycitydomain.TileSorter(), sharePostUseCase(), reportPostUseCase(), getFollowedPagesUseCase(),
					getWeatherUseCase(), getTilesUseCase());
		}

		private settingsusecases.SettingsLoader settingsLoader() {
			return new settingsusecases.SettingsLoader(getSettingsUseCase(), saveSettingsUseCase());
		}

		private UpdateUserUseCase updateUserUseCase() {
			return new UpdateUserUseCase((J_2) dispatcherProvider.get(), currentUserProvider(), userRepository());
		}

		private selteno.LoadSelteNoUseCase loadSelteNoUseCase() {
			return new selteno.LoadSelteNoUseCase((J_2) dispatcherProvider.get(), selteNoDataSource(), categoryRepository());
		}

		private accountusecases.DeleteAccountUseCase deleteAccountUseCase() {
			return new accountusecases.DeleteAccountUseCase((J_2) dispatcherProvider.get(), accountRepository());
		}

		/**
		 * The value from retrofitProvider is cast to cj.J_2, a type distinct from the ei.J_2
		 * dispatcher used by the use cases.
		 */
		private ArticleRemoteDataSource articleRemoteDataSource() {
			return new ArticleRemoteDataSource((cj.J_2) retrofitProvider.get());
		}

		private pageposts.DeletePostUseCase deletePostUseCase() {
			return new pageposts.DeletePostUseCase((J_2) dispatcherProvider.get(), postApiDataSource());
		}

		private textparsing.TextRenderer textRenderer() {
			return new textparsing.TextRenderer(new ParagraphBuilder(), textStyleProvider(), new textparsing.TextRenderer.Styler());
		}

		private com.evtevan.v2.features.eid.ui.screens.EidInfoBottomSheet injectEidInfoBottomSheet(com.evtevan.v2.features.eid.ui.screens.EidInfoBottomSheet dialog) {
			BaseDialogFragment_MembersInjector.injectAnalyticsTracker(dialog, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseDialogFragment_MembersInjector.injectErrorHandler(dialog, (errors.ErrorHandler) errorHandlerProvider.get());
			base.ThemedDialogFragment_MembersInjector.injectThemeManager(dialog, (theme.ThemeManager) themeManagerProvider.get());
			return dialog;
		}

		private MyConnectionsActivity injectMyConnectionsActivity(MyConnectionsActivity activity) {
			base.BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			base.BaseActivity_MembersInjector.injectErrorHandler(activity, (errors.ErrorHandler) errorHandlerProvider.get());
			base.ThemedActivity_MembersInjector.injectThemeManager(activity, (theme.ThemeManager) themeManagerProvider.get());
			userscreens.MyConnectionsActivity_MembersInjector.injectViewModelFactory(activity, connectionsViewModelFactory());
			return activity;
		}

		private NoticeBoardDetailFragment injectNoticeBoardDetailFragment(NoticeBoardDetailFragment fragment) {
			BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseFragment_MembersInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
			ThemedFragment_MembersInjector.injectThemeManager(fragment, (theme.ThemeManager) themeManagerProvider.get());
			NoticeBoardDetailFragment_MembersInjector.injectViewModelFactory(fragment, noticeBoardViewModelFactory());
			NoticeBoardDetailFragment_MembersInjector.injectAdapter(fragment, noticeBoardDetailAdapter());
			return fragment;
		}

		/**
		 * Each view holder gets the shared date formatter, theme manager, URL handler, rich text
		 * formatter and error handler, plus its own new NewsItemBinder.
		 */
		private newsitems.NewsItem.ViewHolder injectNewsItemViewHolder(newsitems.NewsItem.ViewHolder holder) {
			com.evtevan.cities.core.ui.adapter.items.BaseItemViewHolder_MembersInjector.injectDateFormatter(holder, (formatting.DateFormatter) dateFormatterProvider.get());
			com.evtevan.cities.core.ui.adapter.items.BaseItemViewHolder_MembersInjector.injectThemeManager(holder, (theme.ThemeManager) themeManagerProvider.get());
			com.evtevan.cities.core.ui.adapter.items.BaseItemViewHolder_MembersInjector.injectUrlHandler(holder, (links.UrlHandler) urlHandlerProvider.get());
			com.evtevan.cities.core.ui.adapter.items.BaseItemViewHolder_MembersInjector.injectRichTextFormatter(holder, (RichTextFormatter) richTextFormatterProvider.get());
			com.evtevan.cities.core.ui.adapter.items.BaseItemViewHolder_MembersInjector.injectErrorHandler(holder, (errors.ErrorHandler) errorHandlerProvider.get());
			newsitems.NewsItemViewHolder_MembersInjector.injectBinder(holder, new newsitembinding.NewsItemBinder());
			return holder;
		}

		private feedpaging.FeedPager feedPager() {
			return new feedpaging.FeedPager(feedPagingSource());
		}

		private HomeActionsViewModel.Factory homeActionsViewModelFactory() {
			return new HomeActionsViewModel.Factory(loadHomeSectionsUseCase(), loadPostUseCase(), pinPostUseCase(), loadHighlightsUseCase(),
					openLinkUseCase(), loadServicesTeaserUseCase(), loadMarketplaceTeaserUseCase(), loadRelationsTeaserUseCase(),
					loadEventsTeaserUseCase());
		}

		private NotificationsViewModel.Factory notificationsViewModelFactory() {
			return new NotificationsViewModel.Factory(getNotificationsUseCase(), getImagesUseCase(), getEventsUseCase(),
					loadInvitationsUseCase(), acceptInvitationUseCase());
		}

		private userusecases.DeleteUserUseCase deleteUserUseCase() {
			return new userusecases.DeleteUserUseCase((J_2) dispatcherProvider.get(), currentUserProvider(), userRepository());
		}

		/**
		 * Takes the four cached DAOs in the same order as the page list and market list factories,
		 * so all three share those instances.
		 */
		private eventsui.EventListViewModel.Factory eventListViewModelFactory() {
			return new eventsui.EventListViewModel.Factory((feed.FeedDao) feedDaoProvider.get(), (userdata.UserDao) userDaoProvider.get(),
					(pages.PageDao) pageDaoProvider.get(), (feed.FeedMetaDao) feedMetaDaoProvider.get());
		}

		private pageposts.LoadPostsUseCase loadPostsUseCase() {
			return new pageposts.LoadPostsUseCase((J_2) dispatcherProvider.get(), postDataSource());
		}

		private eventdetail.EventDetailLoader eventDetailLoader() {
			return new eventdetail.EventDetailLoader(getEventDetailUseCase());
		}

		private bookmarkusecases.GetBookmarksUseCase getBookmarksUseCase() {
			return new bookmarkusecases.GetBookmarksUseCase((J_2) dispatcherProvider.get(), bookmarkRepository());
		}

		private LinkPreviewMapper linkPreviewMapper() {
			return new LinkPreviewMapper(new LinkPreviewMapper.TitleMapper(), new LinkPreviewMapper.DescriptionMapper(),
					new LinkPreviewMapper.ImageUrlMapper());
		}

		private eidscreens.EidConsentFragment injectEidConsentFragment(eidscreens.EidConsentFragment fragment) {
			BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseFragment_MembersInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
			ThemedFragment_MembersInjector.injectThemeManager(fragment, (theme.ThemeManager) themeManagerProvider.get());
			EidConsentFragment_MembersInjector.injectEidSessionManager(fragment, eidSessionManager());
			return fragment;
		}

		private NfcActivity injectNfcActivity(NfcActivity activity) {
			base.BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			base.BaseActivity_MembersInjector.injectErrorHandler(activity, (errors.ErrorHandler) errorHandlerProvider.get());
			base.ThemedActivity_MembersInjector.injectThemeManager(activity, (theme.ThemeManager) themeManagerProvider.get());
			nfc.NfcActivity_MembersInjector.injectViewModelFactory(activity, nfcViewModelFactory());
			nfc.NfcActivity_MembersInjector.injectUrlHandler(activity, (links.UrlHandler) urlHandlerProvider.get());
			nfc.NfcActivity_MembersInjector.injectPermissionHelper(activity, permissionHelper());
			nfc.NfcActivity_MembersInjector.injectNfcReader(activity, nfcReader());
			nfc.NfcActivity_MembersInjector.injectNavigator(activity, navigator());
			return activity;
		}

		/**
		 * Injected through the dialog-fragment base injectors, not the fragment ones.
		 */
		private com.evtevan.v2.features.notifications.ui.screens.NotificationsFragment injectNotificationsFragment(com.evtevan.v2.features.notifications.ui.screens.NotificationsFragment fragment) {
			BaseDialogFragment_MembersInjector.injectAnalyticsTracker(fragment, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseDialogFragment_MembersInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
			base.ThemedDialogFragment_MembersInjector.injectThemeManager(fragment, (theme.ThemeManager) themeManagerProvider.get());
			NotificationsFragment_MembersInjector.injectViewModelFactory(fragment, notificationsViewModelFactory());
			NotificationsFragment_MembersInjector.injectNavigator(fragment, navigator());
			return fragment;
		}

		private eidscreens.EidLoginFragment injectEidLoginFragment(eidscreens.EidLoginFragment fragment) {
			BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseFragment_MembersInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
			eidscreens.EidLoginFragment_MembersInjector.injectViewModelFactory(fragment, eidLoginViewModelFactory());
			eidscreens.EidLoginFragment_MembersInjector.injectEidSessionManager(fragment, eidSessionManager());
			return fragment;
		}

		private inbox.InboxSearchViewModel.Factory inboxSearchViewModelFactory() {
			return new inbox.InboxSearchViewModel.Factory(searchHistoryRepository(), searchSuggestionsUseCase(), searchRepository());
		}

		private app.post.PostRepository.Loader postRepositoryLoader() {
			return new app.post.PostRepository.Loader(pageRepository());
		}

		private settingsusecases.SettingsUpdater settingsUpdater() {
			return new settingsusecases.SettingsUpdater(getSettingsUseCase(), saveSettingsUseCase());
		}

		private pageposts.SharePostUseCase sharePostUseCase() {
			return new pageposts.SharePostUseCase((J_2) dispatcherProvider.get(), postDataSource());
		}

		private pagesui.PageListViewModel.Factory pageListViewModelFactory() {
			return new pagesui.PageListViewModel.Factory((feed.FeedDao) feedDaoProvider.get(), (userdata.UserDao) userDaoProvider.get(),
					(pages.PageDao) pageDaoProvider.get(), (feed.FeedMetaDao) feedMetaDaoProvider.get());
		}

		private reporting.ReportListViewModel.Factory reportListViewModelFactory() {
			return new reporting.ReportListViewModel.Factory((reports.ReportDao) reportDaoProvider.get());
		}

		private pagesdomain.PageContentMapper.MarkdownStep pageContentMarkdownStep() {
			return new pagesdomain.PageContentMapper.MarkdownStep(new markdown.MarkdownConverter());
		}

		private bookmarkusecases.SaveBookmarkUseCase saveBookmarkUseCase() {
			return new bookmarkusecases.SaveBookmarkUseCase((J_2) dispatcherProvider.get(), bookmarkDataSource());
		}

		/**
		 * Uses the cached application and preferences, so every shortcut manager sees the same
		 * instances.
		 */
		private system.ShortcutManager shortcutManager() {
			return new system.ShortcutManager((CitiesApplication) applicationProvider.get(), (app.preferences.AppPreferences) preferencesProvider.get());
		}

		private EIDUserActivity injectEIDUserActivity(EIDUserActivity activity) {
			base.BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			base.BaseActivity_MembersInjector.injectErrorHandler(activity, (errors.ErrorHandler) errorHandlerProvider.get());
			base.ThemedActivity_MembersInjector.injectThemeManager(activity, (theme.ThemeManager) themeManagerProvider.get());
			eidscreens.EIDUserActivity_MembersInjector.injectViewModelFactory(activity, eidUserViewModelFactory());
			eidscreens.EIDUserActivity_MembersInjector.injectNavigator(activity, navigator());
			eidscreens.EIDUserActivity_MembersInjector.injectEidDataFormatter(activity, eidDataFormatter());
			return activity;
		}

		private NfcScanFragment injectNfcScanFragment(NfcScanFragment fragment) {
			BaseFragment_MembersInjector.injectAnalyticsTracker(fragment, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseFragment_MembersInjector.injectErrorHandler(fragment, (errors.ErrorHandler) errorHandlerProvider.get());
			ThemedFragment_MembersInjector.injectThemeManager(fragment, (theme.ThemeManager) themeManagerProvider.get());
			NfcScanFragment_MembersInjector.injectUrlHandler(fragment, (links.UrlHandler) urlHandlerProvider.get());
			return fragment;
		}

		private ReportDetailActivity injectReportDetailActivity(ReportDetailActivity activity) {
			base.BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			base.BaseActivity_MembersInjector.injectErrorHandler(activity, (errors.ErrorHandler) errorHandlerProvider.get());
			base.ThemedActivity_MembersInjector.injectThemeManager(activity, (theme.ThemeManager) themeManagerProvider.get());
			reportinginjection.ReportDetailActivity_MembersInjector.injectViewModelFactory(activity, reportDetailViewModelFactory());
			reportinginjection.ReportDetailActivity_MembersInjector.injectNavigator(activity, navigator());
			reportinginjection.ReportDetailActivity_MembersInjector.injectPermissionHelper(activity, permissionHelper());
			return activity;
		}

		/**
		 * Receives only the base and themed fields. Nothing screen-specific is injected.
		 */
		private WalletActivity injectWalletActivity(WalletActivity activity) {
			base.BaseActivity_MembersInjector.injectAnalyticsTracker(activity, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			base.BaseActivity_MembersInjector.injectErrorHandler(activity, (errors.ErrorHandler) errorHandlerProvider.get());
			base.ThemedActivity_MembersInjector.injectThemeManager(activity, (theme.ThemeManager) themeManagerProvider.get());
			return activity;
		}

		/**
		 * Seven fixed sub-mappers, all new for each SearchResultMapper built.
		 */
		private searchmapping.SearchResultMapper searchResultMapper() {
			return new searchmapping.SearchResultMapper(new searchmapping.SearchResultMapper.NewsMapper(),
					new searchmapping.SearchResultMapper.EventMapper(), new searchmapping.SearchResultMapper.PageMapper(),
					new searchmapping.SearchResultMapper.UserMapper(), new searchmapping.SearchResultMapper.ServiceMapper(),
					new searchmapping.SearchResultMapper.MarketMapper(), new searchmapping.SearchResultMapper.AlbumMapper());
		}

		private clipboard.ClipboardHelper clipboardHelper() {
			return new clipboard.ClipboardHelper((CitiesApplication) applicationProvider.get());
		}

		private notificationsettings.NotificationSettingsRepository notificationSettingsRepository() {
			return new notificationsettings.NotificationSettingsRepository(getSettingsUseCase(), saveSettingsUseCase(), settingsLoader(),
					(settingsapi.NotificationSettingsApi) notificationSettingsApiProvider.get());
		}

		private ReportPostUseCase reportPostUseCase() {
			return new ReportPostUseCase((J_2) dispatcherProvider.get(), postDataSource());
		}

		private marketui.MarketListViewModel.Factory marketListViewModelFactory() {
			return new marketui.MarketListViewModel.Factory((feed.FeedDao) feedDaoProvider.get(), (userdata.UserDao) userDaoProvider.get(),
					(pages.PageDao) pageDaoProvider.get(), (feed.FeedMetaDao) feedMetaDaoProvider.get());
		}

		private userfollow.FollowUserUseCase followUserUseCase() {
			return new userfollow.FollowUserUseCase((J_2) dispatcherProvider.get(), followDataSource(), userRepository());
		}

		private markdown.MarkdownRenderer markdownRenderer() {
			return new markdown.MarkdownRenderer(textParser(), new markdown.MarkdownConverter());
		}

		private mediausecases.CreatePostUseCase createPostUseCase() {
			return new mediausecases.CreatePostUseCase((J_2) dispatcherProvider.get(), uploadImageUseCase(), compressImageUseCase(),
					markNotificationReadUseCase(), deleteNotificationUseCase());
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
			applicationProvider = DoubleCheck.provider(modules.ApplicationHolder_ProvideApplicationFactory.create(applicationHolder));
			// jsonParser is the same cached provider as jsonParserProvider. The local only
			// shortens later references.
			Provider jsonParser = jsonParserProvider = DoubleCheck.provider(network.NetworkModule_ProvideJsonParserFactory.create(networkModule));
			// sessionStoreProvider is assigned inside this argument, so it exists before the
			// database factory captures it. The auth header, session and token providers further
			// down all read this same cached store.
			databaseProvider = DoubleCheck.provider(Database_Factory.create(sessionStoreProvider = DoubleCheck.provider(SessionStore_Factory.create(applicationProvider, jsonParser))));
			Provider appPreferences = preferencesProvider = DoubleCheck.provider(preferences.AppPreferences_Factory.create(applicationProvider));
			userDaoProvider = DoubleCheck.provider(modules.RepositoryModule_ProvideUserDaoFactory.create(repositoryModule, databaseProvider, appPreferences));
			// Built inside out: the analytics client from the application, the service from the
			// client, the tracker from the service. All three are cached, so every screen shares
			// one tracker.
			analyticsTrackerProvider = DoubleCheck.provider(modules.AnalyticsModule_ProvideAnalyticsTrackerFactory.create(analyticsModule,
					analyticsServiceProvider = DoubleCheck.provider(modules.AnalyticsModule_ProvideAnalyticsServiceFactory.create(analyticsModule,
							analyticsClientProvider = DoubleCheck.provider(modules.AnalyticsModule_ProvideAnalyticsClientFactory.create(analyticsModule, applicationProvider))))));
			// Not wrapped in DoubleCheck, so this mapper and the date, image and link mappers
			// under it are not cached here.
			contentMapperProvider = mappers.ContentMapper_Factory.create(mappers.DateMapper_Factory.create(), mappers.ImageMapper_Factory.create(), mappers.LinkMapper_Factory.create());
			// placeMapperProvider and placeMapperFactory refer to the same factory object. The
			// entity mapper below is built from it, so this line must come first.
			mappers.PlaceMapper_Factory placeMapperFactory = (mappers.PlaceMapper_Factory) (placeMapperProvider = mappers.PlaceMapper_Factory.create(addressMapperProvider = mappers.AddressMapper_Factory.create(LocationMapper_Factory.create())));
			entityMapperProvider = mappers.EntityMapper_Factory.create(contentMapperProvider, placeMapperFactory, mappers.TagMapper_Factory.create());
			// One cached J_2 from ClockModule. Every use case built in the helpers receives this
			// same instance.
			dispatcherProvider = DoubleCheck.provider(network.ClockModule_ProvideDispatcherFactory.create(clockModule));
			// Response mapping needs entityMapperProvider, so it has to follow the line above.
			responseMapperProvider = mappers.ResponseMapper_Factory.create(errorResponseMapperProvider = mappers.ErrorResponseMapper_Factory.create(mappers.ErrorMapper_Factory.create()), entityMapperProvider);
			// These interceptor providers are not cached. They read the application, session store
			// or database assigned above, and the HTTP clients below capture them.
			authHeaderInterceptorProvider = interceptors.AuthHeaderInterceptor_Factory.create(sessionStoreProvider);
			languageInterceptorProvider = requestinterceptors.LanguageInterceptor_Factory.create(applicationProvider);
			userAgentInterceptorProvider = requestinterceptors.UserAgentInterceptor_Factory.create(applicationProvider);
			// Cached, so the base client and the upload client share one cache instance.
			cacheProvider = DoubleCheck.provider(network.NetworkModule_ProvideCacheFactory.create(networkModule, applicationProvider));
			connectivityInterceptorProvider = interceptors.ConnectivityInterceptor_Factory.create(applicationProvider);
			appVersionInterceptorProvider = interceptors.AppVersionInterceptor_Factory.create(applicationProvider);
			sessionInterceptorProvider = requestinterceptors.SessionInterceptor_Factory.create(sessionStoreProvider, databaseProvider);
			cachingInterceptorProvider = requestinterceptors.CachingInterceptor_Factory.create(applicationProvider);
			// Base client shared by the auth Retrofit and the main client. It carries the header,
			// cache, connectivity, version, session, logging, caching and error interceptors but
			// no token handling. That absence is what lets the refresh path use it without looping
			// back into itself.
			baseHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideBaseHttpClientFactory.create(networkModule, authHeaderInterceptorProvider,
					languageInterceptorProvider, userAgentInterceptorProvider, cacheProvider, connectivityInterceptorProvider, appVersionInterceptorProvider,
					sessionInterceptorProvider, interceptors.LoggingInterceptor_Factory.create(), cachingInterceptorProvider, interceptors.ErrorInterceptor_Factory.create()));
			Provider callAdapter = callAdapterFactoryProvider = DoubleCheck.provider(calladapter.ResultCallAdapterFactory_Factory.create());
			// The TokenRefresher uses its own auth Retrofit, built on baseHttpClientProvider,
			// which has no token authenticator and no token or session-refresh interceptor.
			// Pointing it at retrofitProvider instead would close a cycle: retrofit, httpClient,
			// tokenAuthenticator, tokenRefresher, retrofit. The refresher and the authenticator
			// both read the one cached sessionStoreProvider.
			tokenAuthenticatorProvider = requestinterceptors.TokenAuthenticator_Factory.create(tokenRefresherProvider = DoubleCheck.provider(auth.TokenRefresher_Factory.create(
					authRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideAuthRetrofitFactory.create(networkModule, baseHttpClientProvider, callAdapter,
							jsonParserProvider, requestinterceptors.EnvironmentInterceptor_Factory.create())), sessionStoreProvider)), sessionStoreProvider);
			// tokenRefresherProvider is assigned inside the statement above. This line and the
			// next must stay after it, or both interceptors would capture a null refresher.
			tokenInterceptorProvider = requestinterceptors.TokenInterceptor_Factory.create(tokenRefresherProvider, sessionStoreProvider);
			session.SessionRefreshInterceptor_Factory sessionRefreshInterceptorFactory = (session.SessionRefreshInterceptor_Factory) (sessionRefreshInterceptorProvider = session.SessionRefreshInterceptor_Factory.create(tokenRefresherProvider, sessionStoreProvider));
			// retrofitProvider and httpClientProvider are assigned inside this statement. Every
			// ApiFactory.create(retrofitProvider) below therefore has to follow it. The main
			// client adds the token authenticator, the token interceptor and the session refresh
			// interceptor on top of the base client.
			newsApiProvider = DoubleCheck.provider(news.NewsApiFactory.create(retrofitProvider = DoubleCheck.provider(network.NetworkModule_ProvideRetrofitFactory.create(networkModule,
					httpClientProvider = DoubleCheck.provider(network.NetworkModule_ProvideHttpClientFactory.create(networkModule, baseHttpClientProvider,
							tokenAuthenticatorProvider, tokenInterceptorProvider, sessionRefreshInterceptorFactory)),
					callAdapterFactoryProvider, jsonParserProvider, requestinterceptors.EnvironmentInterceptor_Factory.create()))));
			// Built from retrofitProvider, the token-aware Retrofit, not from
			// authRetrofitProvider.
			authApiProvider = DoubleCheck.provider(auth.AuthApiFactory.create(retrofitProvider));
			// The news, report and event mappers each get their own AuthorMapper factory.
			newsMapperProvider = mappers.NewsMapper_Factory.create(mappers.AuthorMapper_Factory.create());
			reportMapperProvider = mappers.ReportMapper_Factory.create(mappers.AuthorMapper_Factory.create());
			reportApiProvider = DoubleCheck.provider(reportsapi.ReportApiFactory.create(retrofitProvider));
			eventMapperProvider = mappers.EventMapper_Factory.create(mappers.AuthorMapper_Factory.create());
			// syncRepositoryFactory and syncRepositoryProvider are the same object. The sync use
			// case on the next line is built from it and is not cached.
			sync.SyncRepository_Factory syncRepositoryFactory = (sync.SyncRepository_Factory) (syncRepositoryProvider = sync.SyncRepository_Factory.create(responseMapperProvider,
					newsApiProvider, authApiProvider, newsMapperProvider, reportMapperProvider, mappers.UserMapper_Factory.create(), PageMapper_Factory.create(),
					reportApiProvider, eventMapperProvider));
			syncUseCaseProvider = syncusecase.SyncUseCase_Factory.create(dispatcherProvider, syncRepositoryFactory);
			// The error handler needs syncUseCaseProvider, which reaches newsApiProvider and
			// retrofitProvider through the sync repository. It therefore has to be built after the
			// Retrofit chain, even though almost every screen injects it.
			errorHandlerProvider = DoubleCheck.provider(errors.ErrorHandler_Factory.create(mappers.ErrorMapper_Factory.create(), applicationProvider, jsonParserProvider,
					entityMapperProvider, syncUseCaseProvider));
			bonusApiProvider = DoubleCheck.provider(bonus.BonusApiFactory.create(retrofitProvider));
			themeManagerProvider = DoubleCheck.provider(theme.ThemeManager_Factory.create(applicationProvider));
			// All DAOs are cached and all come from the one databaseProvider, so they work on the
			// same database instance.
			reportDaoProvider = DoubleCheck.provider(modules.RepositoryModule_ProvideReportDaoFactory.create(repositoryModule, databaseProvider));
			dateFormatterProvider = DoubleCheck.provider(formatting.DateFormatter_Factory.create(applicationProvider, preferencesProvider));
			settingsDaoProvider = DoubleCheck.provider(modules.RepositoryModule_ProvideSettingsDaoFactory.create(repositoryModule, databaseProvider));
			Provider converter = converterProvider = DoubleCheck.provider(converters.Converter_Factory.create());
			// The feed DAO also needs the cached Converter created on the line above.
			feedDaoProvider = DoubleCheck.provider(modules.RepositoryModule_ProvideFeedDaoFactory.create(repositoryModule, databaseProvider, converter));
			// The URL handler takes the date formatter, so it must come after it.
			urlHandlerProvider = DoubleCheck.provider(links.UrlHandler_Factory.create(applicationProvider, dateFormatterProvider));
			eventDaoProvider = DoubleCheck.provider(modules.RepositoryModule_ProvideEventDaoFactory.create(repositoryModule, databaseProvider));
			activityTrackerProvider = DoubleCheck.provider(system.ActivityTracker_Factory.create());
			// Parsers are assembled bottom up. Heading, list and quote parsers go into the block
			// parser, and that plus a link parser goes into the inline parser. Neither is cached.
			inlineParserProvider = textparsing.InlineParser_Factory.create(blockParserProvider = textparsing.BlockParser_Factory.create(textparsing.HeadingParser_Factory.create(),
					textparsing.ListParser_Factory.create(), textparsing.QuoteParser_Factory.create()), textparsing.LinkParser_Factory.create());
			// Only the formatter is cached. The document parser it is built from combines mention,
			// inline and emoji parsers and is itself an uncached factory.
			richTextFormatterProvider = DoubleCheck.provider(content.RichTextFormatter_Factory.create(documentParserProvider = textparsing.DocumentParser_Factory.create(
					textparsing.MentionParser_Factory.create(), inlineParserProvider, textparsing.EmojiParser_Factory.create()), applicationProvider, themeManagerProvider));
			pageDaoProvider = DoubleCheck.provider(modules.RepositoryModule_ProvidePageDaoFactory.create(repositoryModule, databaseProvider));
			feedMetaDaoProvider = DoubleCheck.provider(modules.RepositoryModule_ProvideFeedMetaDaoFactory.create(repositoryModule, databaseProvider));
			notificationDaoProvider = DoubleCheck.provider(modules.RepositoryModule_ProvideNotificationDaoFactory.create(repositoryModule, databaseProvider));
			draftDaoProvider = DoubleCheck.provider(modules.RepositoryModule_ProvideDraftDaoFactory.create(repositoryModule, databaseProvider));
			userApiProvider = DoubleCheck.provider(users.UserApiFactory.create(retrofitProvider));
			articleApiProvider = DoubleCheck.provider(articles.ArticleApiFactory.create(retrofitProvider));
			accountApiProvider = DoubleCheck.provider(auth.AccountApiFactory.create(retrofitProvider));
			profileApiProvider = DoubleCheck.provider(auth.ProfileApiFactory.create(retrofitProvider));
			eidApiProvider = DoubleCheck.provider(eid.EidApiFactory.create(retrofitProvider));
			eventBusProvider = DoubleCheck.provider(eventbus.EventBus_Factory.create());
			notificationSettingsApiProvider = DoubleCheck.provider(settingsapi.NotificationSettingsApiFactory.create(retrofitProvider));
			marketplaceApiProvider = DoubleCheck.provider(marketplace.MarketplaceApiFactory.create(retrofitProvider));
			relationApiProvider = DoubleCheck.provider(relations.RelationApiFactory.create(retrofitProvider));
			fileProviderProvider = DoubleCheck.provider(files.FileProvider_Factory.create());
			connectionApiProvider = DoubleCheck.provider(connections.ConnectionApiFactory.create(retrofitProvider));
			// deviceInterceptorFactory and deviceInterceptorProvider are the same object. Only the
			// upload client uses it.
			interceptors.DeviceInterceptor_Factory deviceInterceptorFactory = (interceptors.DeviceInterceptor_Factory) (deviceInterceptorProvider = interceptors.DeviceInterceptor_Factory.create(applicationProvider));
			// Uploads get a separate client and Retrofit instead of wrapping
			// baseHttpClientProvider. Its interceptors are listed one by one: the device and
			// timeout interceptors are added, and the connectivity, logging and error interceptors
			// are not passed. It also takes the token authenticator and refresh interceptors, so
			// it must come after those providers are assigned above.
			uploadApiProvider = DoubleCheck.provider(uploads.UploadApiFactory.create(uploadRetrofitProvider = DoubleCheck.provider(network.NetworkModule_ProvideUploadRetrofitFactory.create(networkModule,
					uploadHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideUploadHttpClientFactory.create(networkModule, authHeaderInterceptorProvider,
							userAgentInterceptorProvider, languageInterceptorProvider, tokenAuthenticatorProvider, cacheProvider, appVersionInterceptorProvider,
							sessionInterceptorProvider, tokenInterceptorProvider, sessionRefreshInterceptorProvider, cachingInterceptorProvider, deviceInterceptorFactory,
							interceptors.TimeoutInterceptor_Factory.create())),
					callAdapterFactoryProvider, jsonParserProvider, requestinterceptors.EnvironmentInterceptor_Factory.create()))));
			serviceApiProvider = DoubleCheck.provider(services.ServiceApiFactory.create(retrofitProvider));
			myCityApiProvider = DoubleCheck.provider(mycity.MyCityApiFactory.create(retrofitProvider));
		}

		/**
		 * The web view receives only the theme manager.
		 */
		private EIDWebView injectEIDWebView(EIDWebView view) {
			eidviews.EIDWebView_MembersInjector.injectThemeManager(view, (theme.ThemeManager) themeManagerProvider.get());
			return view;
		}

		private com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcInfoDialog injectNfcInfoDialog(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcInfoDialog dialog) {
			BaseDialogFragment_MembersInjector.injectAnalyticsTracker(dialog, (analytics.AnalyticsTracker) analyticsTrackerProvider.get());
			BaseDialogFragment_MembersInjector.injectErrorHandler(dialog, (errors.ErrorHandler) errorHandlerProvider.get());
			base.ThemedDialogFragment_MembersInjector.injectThemeManager(dialog, (theme.ThemeManager) themeManagerProvider.get());
			return dialog;
		}
	}
}
