package app.injection2;

import app.connections.AccountViewModel;
import app.digest.ItemActionQueue;
import analytics.AnalyticsTracker;
import app.network.api.LazyApiClient;
import auth.AuthSession;
import di.factory.ClockModule;
import di.factory.NetworkModule;
import app.pagepost.ui.FormBinder;
import app.pagepost.ui.FragmentBinder;
import app.pagepost.ui.HolderErrorBinder;
import app.pagepost.ui.ResultBinder;
import app.pagepost.ui.ScreenBinder;
import app.pagepost.ui.ViewStateBinder;
import app.network2.LazyCitiesApi;
import bonus.viewmodel.CityViewModel;
import app.city.usecase2.CityInfoUseCaseImpl;
import app.city.mapping.CityMapper;
import domain.usecase.CityCreateUseCase;
import domain.usecase.CityListUseCase;
import domain.usecase.CityQueryUseCase;
import domain.usecase.CityUpdateUseCase;
import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.core.data.CitiesFileProvider;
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
import contacts.ContactsViewInjector;
import app.converter.MarkAttributesFactory;
import app.converter.MarkCreator;
import coupon.injection.CouponDetailInjector;
import app.countrypicker.CountryPickerFragment;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import detailmapping.DetailItemMapper;
import app.errors2.FailureResultMapper;
import ei.J_2;
import app.events.EventDetailViewModel;
import app.user2.DeleteEventHandler;
import app.user2.ResultEventHandler;
import app.mappers.EventItemMapper;
import app.events4.EventsRepository;
import feed.mapper.ItemTypeMapper;
import feed.mapper.ReasonMapper;
import feedui.LikedPostsInjector;
import feedui.PostContentInjector;
import lanrorix.PostCreatedFragment;
import feedui.PostDetailInjector;
import feedui.PostListInjector;
import feedui.PostMenuInjector;
import app.post2.DeletePostHandler;
import app.post2.FeedQueryUseCase;
import app.post2.PostListUseCase;
import app.garbage3.AreaConnectionViewModel;
import app.garbage3.WasteCalendarsViewModel;
import app.garbage3.DorvaRaViewModel;
import app.data.handler.ItemUpdateHandler;
import app.data.handler.UserDataLoadHandler;
import imageloading.ImageLoader;
import app.mapper3.ImageItemMapper;
import imagepicker.ImagePickerFragment;
import imagepicker.ImagePickerInjector;
import app.ui.images.BaseImageView;
import images.BaseImageViewInjector;
import imageupload.ImageUploadQueue;
import imaging.ImageLoaderFactory;
import app.imaging.SessionStore;
import app.belnonia.BelnoNiaFragment;
import insights.PostInsightsInjector;
import app.mapping4.InteractionItemMapper;
import app.language.picker.LanguageSelectFragment;
import app.items.mapper.CategoryListItemMapper;
import app.items.mapper.SimpleItemMapper;
import app.location.CoordinateMapper;
import app.location.LocationDataMapper;
import app.logging.LogFileManager;
import mapper.AddressMapper;
import mapper.PhoneItemMapper;
import mapper.StateMapper;
import mapper.UploadItemMapper;
import app.album.mapper.ItemDataMapper;
import app.album.mapper.MediaItemMapper;
import app.relations4.MemberInvitationViewModel;
import di.modules.AnalyticsModule;
import di.modules.ApplicationHolder;
import di.modules.RepositoryModule;
import app.navigation2.FeedScreenNavigator;
import app.mapper6.ExtendedItemMapper;
import app.mapper6.ServiceItemMapper;
import app.notification.usecase.DeleteNotification;
import app.notification.usecase.SyncFcmToken;
import pagedata.PageRepository;
import pagemapping.DetailMapper;
import app.fenranix.PageRelationsViewModel;
import app.data.PageRepositoryImpl;
import app.feed.PageSelectionViewModel;
import app.mapping8.ReverseItemMapper;
import app.injection3.PhotosActivityInjector;
import app.feed.mapping.PostMapper;
import profileshare.ContactShareInjector;
import profileshare.ProfileShareInjector;
import app.share.SelectProfileFragment;
import app.relations3.RelationInserter;
import app.binding.ListenerBinder;
import contracts.ReportingView;
import scan.ScanViewModel;
import scandata.ScanRepository;
import searchmapping.SearchResultsMapper;
import session.GetSessionUseCase;
import shortcut.ShortcutLauncher;
import app.client.ClientFieldSetters;
import app.client.ShortcutBottomSheet;
import startup.StartActivityInjector;
import app.statistics.sync.StatisticsLoader;
import app.search.LoadSuggestionsUseCase;
import sync.SyncCoordinator;
import app.theme.ThemeColors;
import themedviews.ThemedConnectButtonBinder;
import themedviews.ThemedConstraintLayoutBinder;
import themedviews.ThemedLinearLayoutBinder;
import app.city.usecase.GartaVelUseCaseImpl;
import app.city.usecase.ConnectCityPageUseCaseImpl;
import app.city.usecase.CreateProfileEntityImpl;
import app.city.usecase.CurrentUserIdUseCaseImpl;
import app.city.usecase.FollowLoyaltyUseCaseImpl;
import app.city.usecase.GetUserUseCase;
import app.city.usecase.RemoveUserUseCaseImpl;
import app.city.usecase.ResolveUserUseCaseImpl;
import app.city.usecase.SaveUserUseCaseImpl;
import app.city.usecase.UpdateUserImageUseCaseImpl;
import app.city.usecase.UpdateUserSettingsUseCaseImpl;
import users.UserRepository;
import mapping3.ValueMapper;
import app.dorvara.DorvaRaRepository;
import app.dorvara.mapping.GarbageNotificationSettingsMapper;
import app.dorvara.mapping.NotificationTimeMapper;
import app.dorvara.mapping.DorvaRaNodeMapper;
import wastemapping.WasteNodeListMapper;
import wastesettings.WasteCalendarsSettings;
import work.WorkerDependency;
import workers.ImageUploadWorkerInjector;

/* Dependency-injection component: its builder and the factory and
   member-injection methods of the generated graph. */
public abstract class DaggerAppComponent {

  public static final class Builder {
    private NetworkModule networkModule;

    private ApplicationHolder applicationHolder;

    private ClockModule clockModule;

    private AnalyticsModule analyticsModule;

    private RepositoryModule repositoryModule;

    /**
     * Private, so a Builder can only be created from code inside DaggerAppComponent.
     */
    private Builder() {}

    public Builder applicationHolder(ApplicationHolder applicationHolder) {
      // A null holder fails here with a NullPointerException rather than later inside build.
      this.applicationHolder = Preconditions.checkNotNull(applicationHolder);
      return this;
    }

    /* The application holder must be set; the other modules fall back to defaults. */
    public ScreenInjector build() {
      // Nothing in this builder assigns networkModule, clockModule, analyticsModule or
      // repositoryModule, so build always creates default instances of them. They are stored on
      // the builder, so a second build call reuses the same module objects.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Throws IllegalStateException when applicationHolder was never set. It is the only module
      // that must be supplied, because the others are created in this method when missing.
      Preconditions.checkBuilderRequirement(applicationHolder, ApplicationHolder.class);
      if (clockModule == null) {
        this.clockModule = new ClockModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Every call returns a new AppComponentImpl, so two builds give two graphs that share no
      // object created inside them.
      return new AppComponentImpl(networkModule, applicationHolder, clockModule, analyticsModule, repositoryModule);
    }
  }

  /**
   * Implements ScreenInjector. Dependencies come from two places: the provider fields, where the
   * provider decides whether an instance is reused, or the create methods, which build a new
   * object graph on every call and cache nothing. Moving a type between the two changes whether
   * its users share it.
   */
  private static final class AppComponentImpl implements ScreenInjector {
    /**
     * These are raw Provider fields, so get() returns Object and every use casts to the expected
     * type. A provider that yields another type fails with ClassCastException when that object is
     * first requested, not when the component is built.
     */
    private Provider citiesApiProvider;
    private Provider logFileManagerProvider;
    private Provider themeColorsProvider;
    private Provider itemActionQueueProvider;
    private Provider scanRepositoryProvider;
    private Provider imageLoaderProvider;
    private Provider applicationProvider;
    private Provider sessionStoreProvider;
    private Provider imageUploadQueueProvider;
    private Provider imageLoaderFactoryProvider;
    private Provider pageRepositoryProvider;
    private Provider userRepositoryProvider;
    private Provider workerDependencyProvider;
    private Provider analyticsTrackerProvider;
    private Provider apiClientProvider;
    private Provider dispatcherProvider;
    private Provider shortcutLauncherProvider;
    private Provider citiesFileProvider;
    private Provider authSessionProvider;
    private Provider wasteCalendarsSettingsProvider;

    private final AppComponentImpl appComponentImpl = this;

    private ImageItemMapper createImageItemMapper() {
      return new ImageItemMapper(createMediaItemMapper());
    }

    private SyncFcmToken createSyncFcmToken() {
      // The object from dispatcherProvider is cast to J_2 and passed as the first argument here.
      // The same cast and position repeat in every use case and handler below that takes it.
      return new SyncFcmToken((J_2) dispatcherProvider.get(), createNotificationsRepository(), createFcmRepository());
    }

    private DorvaRaViewModel.Factory createDorvaRaViewModelFactory() {
      return new DorvaRaViewModel.Factory(createItemFetchHandler(), createDispatchingUserRepository());
    }

    private GarbageNotificationSettingsMapper createGarbageNotificationSettingsMapper() {
      return new GarbageNotificationSettingsMapper(new NotificationTimeMapper(), createGarbageNotificationTypeMapper());
    }

    private UploadItemMapper.EditedMapper createEditedMapper() {
      return new UploadItemMapper.EditedMapper(createUploadEditsMapper());
    }

    private CityListUseCase createCityListUseCase() {
      return new CityListUseCase((J_2) dispatcherProvider.get(), createCityRepositoryImpl());
    }

    private RelationInserter createRelationInserter() {
      return new RelationInserter((J_2) dispatcherProvider.get(), createRelationRepository());
    }

    /**
     * Returns the same instance it was given, after all fields are set.
     */
    private SelectCollectMethodSheet injectSelectCollectMethodSheet(SelectCollectMethodSheet instance) {
      // The three base bindings shared by fragments, sheets and dialogs: analytics tracker, log
      // file manager and theme colors. Screen-specific bindings follow them.
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private ImagePickerFragment injectImagePickerFragment(ImagePickerFragment instance) {
      ScreenBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ScreenBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ScreenBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      ImagePickerInjector.bindFileProvider(instance, (CitiesFileProvider) citiesFileProvider.get());
      return instance;
    }

    private PhotosActivity injectPhotosActivity(PhotosActivity instance) {
      // The base bindings shared by activities. Here the theme goes through ViewStateBinder
      // instead of FragmentBinder.
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      // Each setter receives the object passed here, whatever its name suggests. For example,
      // injectSession gets the search-intent helper and injectAnalytics gets the item data mapper.
      // Match bindings by argument type when editing.
      PhotosActivityInjector.injectAdapterFactory(instance, createAdapterFactory());
      PhotosActivityInjector.injectSession(instance, createSearchIntentHelper());
      PhotosActivityInjector.injectRouter(instance, (ImageLoader) imageLoaderProvider.get());
      PhotosActivityInjector.injectViewModel(instance, createErrorAndLoadingHelper());
      PhotosActivityInjector.injectAnalytics(instance, createItemDataMapper());
      return instance;
    }

    private SelectProfileFragment injectSelectProfileFragment(SelectProfileFragment instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      ProfileShareInjector.injectInteractor(instance, createPageSelectionViewModelFactory());
      ProfileShareInjector.injectNavigator(instance, createSearchIntentHelper());
      // A new StateMapper is created for each injected screen, so no mapper instance is shared
      // across screens.
      ProfileShareInjector.injectViewModel(instance, new StateMapper());
      ProfileShareInjector.injectMapper(instance, createErrorAndLoadingHelper());
      return instance;
    }

    private MarkCreator createMarkCreator() {
      return new MarkCreator(new MarkAttributesFactory());
    }

    private CategoryListItemMapper createCategoryListItemMapper() {
      return new CategoryListItemMapper(createCategoryMapper(), createMediaItemMapper());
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
      return new ResultEventHandler((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createEventSource());
    }

    private FailureResultMapper createFailureResultMapper() {
      // The application object is cast to CitiesApplication. The provider must yield that
      // subclass, or this throws ClassCastException.
      return new FailureResultMapper((CitiesApplication) applicationProvider.get());
    }

    private FollowLoyaltyUseCaseImpl createFollowLoyaltyUseCase() {
      // The image upload queue comes from its provider, while the connect-page use case and
      // everything beneath it are built fresh for this instance.
      return new FollowLoyaltyUseCaseImpl((J_2) dispatcherProvider.get(), (ImageUploadQueue) imageUploadQueueProvider.get(), createConnectCityPageUseCase());
    }

    private MediaItemMapper.EditsMapper createEditsMapper() {
      // Crop, resize and rotate in this order, like createModificationsMapper. Both lists are
      // positional.
      return new MediaItemMapper.EditsMapper(
          new MediaItemMapper.EditsMapper.CropMapper(), new MediaItemMapper.EditsMapper.ResizeMapper(), new MediaItemMapper.EditsMapper.RotateMapper());
    }

    private CityUpdateUseCase createCityUpdateUseCase() {
      return new CityUpdateUseCase((J_2) dispatcherProvider.get(), createCityRepositoryImpl());
    }

    private GetSessionUseCase createGetSessionUseCase() {
      return new GetSessionUseCase((J_2) dispatcherProvider.get(), (SessionStore) sessionStoreProvider.get());
    }

    private ConnectButton injectConnectButton(ConnectButton instance) {
      // Custom views receive only the theme colors, with no error or result handlers.
      ThemedConnectButtonBinder.applyTheme(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private ImageUploadWorker injectImageUploadWorker(ImageUploadWorker instance) {
      // The worker gets no UI bindings, only the worker dependency from its provider and a fresh
      // upload repository.
      ImageUploadWorkerInjector.injectDependency(instance, (WorkerDependency) workerDependencyProvider.get());
      ImageUploadWorkerInjector.injectUploadRepository(instance, createUploadRepository());
      return instance;
    }

    private PostContentActivity injectPostContentActivity(PostContentActivity instance) {
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      PostContentInjector.injectRouter(instance, createProfileModel());
      PostContentInjector.injectSession(instance, createItemDataMapper());
      PostContentInjector.injectLoaderFactory(instance, (ImageLoaderFactory) imageLoaderFactoryProvider.get());
      PostContentInjector.injectSearchHelper(instance, createSearchIntentHelper());
      PostContentInjector.injectErrorHelper(instance, createErrorAndLoadingHelper());
      return instance;
    }

    private ShortcutBottomSheet injectShortcutBottomSheet(ShortcutBottomSheet instance) {
      ScreenBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ScreenBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ScreenBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      ClientFieldSetters.setCache(instance, createShortcutSource());
      ClientFieldSetters.setCallback(instance, (ShortcutLauncher) shortcutLauncherProvider.get());
      ClientFieldSetters.setOptions(instance, createSearchIntentHelper());
      ClientFieldSetters.setConfig(instance, createErrorAndLoadingHelper());
      return instance;
    }

    private DeleteNotification createDeleteNotification() {
      // Builds its own notifications repository. createSyncFcmToken builds another one, so the two
      // use cases never hold the same instance.
      return new DeleteNotification((J_2) dispatcherProvider.get(), createNotificationsRepository());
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

    private SaveUserUseCaseImpl createSaveUserUseCase() {
      return new SaveUserUseCaseImpl((J_2) dispatcherProvider.get(), createUserRepositoryImpl());
    }

    private AreaConnectionViewModel.Factory createAreaConnectionViewModelFactory() {
      // createItemUpdateHandler and createUserDataLoadHandler each build their own
      // DorvaRaRepository. This factory therefore receives two separate repositories, each
      // constructed with its own ten arguments.
      return new AreaConnectionViewModel.Factory(createItemUpdateHandler(), createConnectAreaHandler(), createFailureResultMapper(), createAreaCitySource(), createAreaSettingsSource(), createUserDataLoadHandler());
    }

    private CreateProfileEntityImpl createCreateProfileEntity() {
      return new CreateProfileEntityImpl((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
    }

    private ConnectCityPageUseCaseImpl createConnectCityPageUseCase() {
      // Two user repositories end up here: one inside createCurrentUserIdUseCase and one passed
      // directly. A third repository, a CityRepositoryImpl, comes through createCityCreateUseCase.
      return new ConnectCityPageUseCaseImpl((J_2) dispatcherProvider.get(), createCityCreateUseCase(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
    }

    private ItemDataMapper.ModificationsMapper createModificationsMapper() {
      return new ItemDataMapper.ModificationsMapper(
          new ItemDataMapper.ModificationsMapper.CropMapper(), new ItemDataMapper.ModificationsMapper.ResizeMapper(), new ItemDataMapper.ModificationsMapper.RotateMapper());
    }

    private CityCreateUseCase createCityCreateUseCase() {
      return new CityCreateUseCase((J_2) dispatcherProvider.get(), createCityRepositoryImpl());
    }

    private UserDataLoadHandler createUserDataLoadHandler() {
      return new UserDataLoadHandler((J_2) dispatcherProvider.get(), createDorvaRaRepository(), createCurrentUserIdUseCase());
    }

    private ConstraintLayout injectConstraintLayout(ConstraintLayout instance) {
      ThemedConstraintLayoutBinder.applyTheme(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private BaseImageView injectBaseImageView(BaseImageView instance) {
      BaseImageViewInjector.injectTheme(instance, (ThemeColors) themeColorsProvider.get());
      BaseImageViewInjector.injectLoader(instance, (ImageLoaderFactory) imageLoaderFactoryProvider.get());
      return instance;
    }

    private PostCreatedFragment injectPostCreatedFragment(PostCreatedFragment instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private ShowLocationActivity injectShowLocationActivity(ShowLocationActivity instance) {
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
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

    private ScanViewModel.ScanViewModelFactory createScanViewModelFactory() {
      return new ScanViewModel.ScanViewModelFactory((ScanRepository) scanRepositoryProvider.get());
    }

    private UpdateUserSettingsUseCaseImpl createUpdateUserSettingsUseCase() {
      return new UpdateUserSettingsUseCaseImpl((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
    }

    /**
     * Ten positional arguments whose order must match the DorvaRaRepository constructor.
     * The mappers and the service are new on each call, while the calendar settings come from
     * wasteCalendarsSettingsProvider.
     */
    private DorvaRaRepository createDorvaRaRepository() {
      return new DorvaRaRepository(
          createGarbageNotificationSettingsMapper(), createWasteAreaMapper(), createWasteAreaDetailMapper(), createGarbageAreaListMapper(), createJaldeRioMapper(), createWasteTypeMapper(), createGarbageTypeSettingsMapper(), createWasteService(), (WasteCalendarsSettings) wasteCalendarsSettingsProvider.get(), createDorvaRaNodeMapper());
    }

    private AddressMapper createAddressMapper() {
      return new AddressMapper(createLocationDataMapper());
    }

    private ItemUpdateHandler createItemUpdateHandler() {
      return new ItemUpdateHandler((J_2) dispatcherProvider.get(), createDorvaRaRepository());
    }

    private EventItemMapper createEventItemMapper() {
      return new EventItemMapper(createMediaItemMapper(), createListingMapper());
    }

    private GetUserUseCase createGetUserUseCase() {
      return new GetUserUseCase((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
    }

    /**
     * This builds the user repository three times. One comes through createCurrentUserIdUseCase,
     * and two come from createGetUserUseCase (its own current-user-id use case plus a direct
     * createUserRepositoryImpl). State held by one copy is not seen by the others.
     */
    private GartaVelUseCaseImpl createGartaVelUseCase() {
      return new GartaVelUseCaseImpl((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createGetUserUseCase(), createPageListSource());
    }

    private ContactDetailFragment injectContactDetailFragment(ContactDetailFragment instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      ContactShareInjector.injectNavigator(instance, createPostNavigator());
      ContactShareInjector.injectPostNavigator(instance, new FeedScreenNavigator());
      ContactsViewInjector.injectLoaderFactory(instance, createContactsLoaderFactory());
      ContactsViewInjector.injectErrorHelper(instance, createErrorAndLoadingHelper());
      ContactsViewInjector.injectSearchHelper(instance, createSearchIntentHelper());
      ContactsViewInjector.injectRouter(instance, createContactsRouter());
      ContactsViewInjector.injectMapper(instance, new StateMapper());
      return instance;
    }

    private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity instance) {
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private PostDetailActivity injectPostDetailActivity(PostDetailActivity instance) {
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      // These five FormBinder calls are repeated in injectLikedPostsActivity and
      // injectPostListActivity. Each call creates new navigators and mappers, so the three
      // activities never share them.
      FormBinder.bindTitle(instance, createExternalNewsNavigator());
      FormBinder.bindAction(instance, createPostNavigator());
      FormBinder.bindFooter(instance, createExternalNewsListNavigator());
      FormBinder.bindSubtitle(instance, new InteractionItemMapper());
      FormBinder.bindIcon(instance, new FeedScreenNavigator());
      PostDetailInjector.injectErrorHelper(instance, createPostDetailViewModelFactory());
      PostDetailInjector.injectSearchHelper(instance, createSearchIntentHelper());
      PostDetailInjector.injectSession(instance, createItemDataMapper());
      PostDetailInjector.injectDialogHelper(instance, createErrorAndLoadingHelper());
      PostDetailInjector.injectMapper(instance, new StateMapper());
      return instance;
    }

    private ReportingView injectReportingView(ReportingView instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      ListenerBinder.bindListener(instance, (ImageLoader) imageLoaderProvider.get());
      return instance;
    }

    private MediaItemMapper.EditStateMapper createEditStateMapper() {
      // VisibleAreaMapper is nested in EditsMapper but is passed as a separate argument.
      // createEditsMapper does not build it.
      return new MediaItemMapper.EditStateMapper(createEditsMapper(), new MediaItemMapper.EditsMapper.VisibleAreaMapper());
    }

    private PageRepositoryImpl createPageRepository() {
      // Builds a new PageRepositoryImpl with eleven positional arguments on each call. By
      // contrast, createCityViewModelFactory takes a PageRepository from pageRepositoryProvider,
      // so the two paths need not see the same repository.
      return new PageRepositoryImpl(createPageResponseMapper(), new DetailMapper(), createPersonMapper(), createPageContactMapper(), new ValueMapper(), createPageSectionMapper(), createCategoryMapper(), createListingMapper(), (LazyCitiesApi) citiesApiProvider.get(), createPageStatsMapper(),
          createShortcutMapper());
    }

    private DeletePostHandler createDeletePostHandler() {
      return new DeletePostHandler((J_2) dispatcherProvider.get(), createPostDeletionSource());
    }

    private UpdateUserImageUseCaseImpl createUpdateUserImageUseCase() {
      return new UpdateUserImageUseCaseImpl((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl(), createMediaItemMapper());
    }

    private WasteNodeListMapper createWasteNodeListMapper() {
      return new WasteNodeListMapper(createWasteNodeItemMapper());
    }

    private PhoneItemMapper createPhoneItemMapper() {
      return new PhoneItemMapper(new ReverseItemMapper());
    }

    private ResolveUserUseCaseImpl createResolveUserUseCase() {
      return new ResolveUserUseCaseImpl((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
    }

    private DetailItemMapper createDetailItemMapper() {
      return new DetailItemMapper(createDocumentConverter(), createMediaItemMapper(), createDetailInfoMapper(), createLocationDataMapper(), createListingMapper());
    }

    private FeedQueryUseCase createFeedQueryUseCase() {
      return new FeedQueryUseCase((J_2) dispatcherProvider.get(), new ItemTypeMapper(), createFeedRepository());
    }

    private PostListUseCase createPostListUseCase() {
      return new PostListUseCase((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createFeedRepository());
    }

    private ContactListActivity injectContactListActivity(ContactListActivity instance) {
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      ContactListInjector.injectLoader(instance, createContactListLoader());
      ContactListInjector.injectSearchHelper(instance, createSearchIntentHelper());
      ContactListInjector.injectRouter(instance, (ImageLoader) imageLoaderProvider.get());
      ContactListInjector.injectErrorHelper(instance, createErrorAndLoadingHelper());
      return instance;
    }

    private LanguageSelectFragment injectLanguageSelectFragment(LanguageSelectFragment instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private BelnoNiaFragment injectBelnoNiaFragment(BelnoNiaFragment instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      PostInsightsInjector.injectDataBuilder(instance, createBelnoNiaDataBuilder());
      PostInsightsInjector.injectSearchHelper(instance, createSearchIntentHelper());
      return instance;
    }

    private SortDialogFragment injectSortDialogFragment(SortDialogFragment instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private ItemDataMapper.EditsMapper createItemDataEditsMapper() {
      // Same shape as createEditStateMapper, using ItemDataMapper's own nested types.
      return new ItemDataMapper.EditsMapper(createModificationsMapper(), new ItemDataMapper.ModificationsMapper.VisibleAreaMapper());
    }

    private PostMapper createPostMapper() {
      return new PostMapper(createMediaItemMapper(), createCategoryMapper());
    }

    private SearchResultsMapper createSearchResultsMapper() {
      return new SearchResultsMapper(createSearchUserMapper(), createSearchPageMapper(), createSearchEventMapper(), createSearchPostMapper(), createSearchCityMapper(), createSearchServiceMapper(), createLinkItemMapper(), createCategoryListItemMapper(), new SimpleItemMapper());
    }

    private DeleteEventHandler createDeleteEventHandler() {
      return new DeleteEventHandler((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createEventSource());
    }

    private DorvaRaNodeMapper createDorvaRaNodeMapper() {
      return new DorvaRaNodeMapper(createDocumentConverter(), createWasteNodeListMapper());
    }

    private LocationDataMapper createLocationDataMapper() {
      return new LocationDataMapper(new CoordinateMapper());
    }

    private CityMapper createCityMapper() {
      return new CityMapper(createCityDataMapper());
    }

    private EventsRepository createEventsRepository() {
      return new EventsRepository((LazyApiClient) apiClientProvider.get());
    }

    private CityInfoUseCaseImpl createCityInfoUseCase() {
      return new CityInfoUseCaseImpl((J_2) dispatcherProvider.get(), createCityInfoRepository());
    }

    /**
     * Builds a fresh use case and a fresh user repository on every call. Callers that also call
     * createUserRepositoryImpl directly therefore hold separate repositories.
     */
    private CurrentUserIdUseCaseImpl createCurrentUserIdUseCase() {
      return new CurrentUserIdUseCaseImpl((J_2) dispatcherProvider.get(), createUserRepositoryImpl());
    }

    private CountryPickerFragment injectCountryPickerFragment(CountryPickerFragment instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private LikedPostsActivity injectLikedPostsActivity(LikedPostsActivity instance) {
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      FormBinder.bindTitle(instance, createExternalNewsNavigator());
      FormBinder.bindAction(instance, createPostNavigator());
      FormBinder.bindFooter(instance, createExternalNewsListNavigator());
      FormBinder.bindSubtitle(instance, new InteractionItemMapper());
      FormBinder.bindIcon(instance, new FeedScreenNavigator());
      LikedPostsInjector.injectImageMapper(instance, createLikedPostsViewModelFactory());
      LikedPostsInjector.injectSearchHelper(instance, createSearchIntentHelper());
      LikedPostsInjector.injectRouter(instance, (ImageLoader) imageLoaderProvider.get());
      LikedPostsInjector.injectErrorHelper(instance, createErrorAndLoadingHelper());
      LikedPostsInjector.injectShortcutLauncher(instance, (ShortcutLauncher) shortcutLauncherProvider.get());
      LikedPostsInjector.injectSession(instance, createItemDataMapper());
      LikedPostsInjector.injectMapper(instance, new StateMapper());
      return instance;
    }

    private PostListActivity injectPostListActivity(PostListActivity instance) {
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      FormBinder.bindTitle(instance, createExternalNewsNavigator());
      FormBinder.bindAction(instance, createPostNavigator());
      FormBinder.bindFooter(instance, createExternalNewsListNavigator());
      FormBinder.bindSubtitle(instance, new InteractionItemMapper());
      FormBinder.bindIcon(instance, new FeedScreenNavigator());
      PostListInjector.injectRecommendationMapper(instance, createPostListViewModelFactory());
      PostListInjector.injectSearchHelper(instance, createSearchIntentHelper());
      PostListInjector.injectRouter(instance, (ImageLoader) imageLoaderProvider.get());
      PostListInjector.injectErrorHelper(instance, createErrorAndLoadingHelper());
      PostListInjector.injectShortcutLauncher(instance, (ShortcutLauncher) shortcutLauncherProvider.get());
      PostListInjector.injectSession(instance, createItemDataMapper());
      PostListInjector.injectMapper(instance, new StateMapper());
      return instance;
    }

    private StartActivity injectStartActivity(StartActivity instance) {
      // Unlike the other activities, this one gets no ViewStateBinder theme binding. Only the
      // start helper and the auth session follow the two base handlers.
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      StartActivityInjector.injectRouter(instance, createStartHelper());
      StartActivityInjector.injectSession(instance, (AuthSession) authSessionProvider.get());
      return instance;
    }

    private AccountViewModel.Factory createAccountViewModelFactory() {
      return new AccountViewModel.Factory(createAccountLoader(), createAccountSettingsSource(), createDispatchingUserRepository(), createAccountProfileSource(), createAccountUpdater(), createAccountRemover(), createAccountSessionHandler());
    }

    private StatisticsLoader createStatisticsLoader() {
      return new StatisticsLoader((J_2) dispatcherProvider.get(), createStatisticsRepository());
    }

    private LoadSuggestionsUseCase createLoadSuggestionsUseCase() {
      return new LoadSuggestionsUseCase((J_2) dispatcherProvider.get(), createSuggestionsRepository());
    }

    private PageSelectionViewModel.Factory createPageSelectionViewModelFactory() {
      return new PageSelectionViewModel.Factory(createPageSelectionSource(), createPageSelectionMapper(), createPermissionsChecker());
    }

    private WasteCalendarsViewModel.Factory createWasteCalendarsViewModelFactory() {
      return new WasteCalendarsViewModel.Factory(createItemFetchHandler(), createUserDataLoadHandler(), createCalendarSettingsHandler());
    }

    private CityViewModel.CityViewModelFactory createCityViewModelFactory() {
      // Both repositories come from providers rather than create methods, so this factory gets
      // whatever instances those providers return.
      return new CityViewModel.CityViewModelFactory((UserRepository) userRepositoryProvider.get(), (PageRepository) pageRepositoryProvider.get());
    }

    private RemoveUserUseCaseImpl createRemoveUserUseCase() {
      return new RemoveUserUseCaseImpl((J_2) dispatcherProvider.get(), createCurrentUserIdUseCase(), createUserRepositoryImpl());
    }

    private EventDetailViewModel.EventDetailViewModelFactory createEventDetailViewModelFactory() {
      // createResultEventHandler and createDeleteEventHandler each create their own
      // current-user-id use case and event source.
      return new EventDetailViewModel.EventDetailViewModelFactory(createEventDetailLoader(), createUserIdEventHandler(), createResultEventHandler(), createDeleteEventHandler(), createPermissionsChecker());
    }

    private CityQueryUseCase createCityQueryUseCase() {
      return new CityQueryUseCase((J_2) dispatcherProvider.get(), createCityRepositoryImpl());
    }

    private SyncCoordinator createSyncCoordinator() {
      return new SyncCoordinator((J_2) dispatcherProvider.get(), createSyncRepository());
    }

    private CouponDetailActivity injectCouponDetailActivity(CouponDetailActivity instance) {
      ResultBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      ResultBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      ViewStateBinder.bindState(instance, (ThemeColors) themeColorsProvider.get());
      CouponDetailInjector.injectCouponDialogFactory(instance, createCouponDetailViewModelFactory());
      CouponDetailInjector.injectCouponSource(instance, createSearchIntentHelper());
      CouponDetailInjector.injectCouponPresenter(instance, createErrorAndLoadingHelper());
      CouponDetailInjector.injectImageLoader(instance, (ImageLoader) imageLoaderProvider.get());
      CouponDetailInjector.injectCouponTracker(instance, (ItemActionQueue) itemActionQueueProvider.get());
      CouponDetailInjector.injectReviewPrompter(instance, createReviewPrompter());
      return instance;
    }

    private LinearLayout injectLinearLayout(LinearLayout instance) {
      ThemedLinearLayoutBinder.applyTheme(instance, (ThemeColors) themeColorsProvider.get());
      return instance;
    }

    private PostMenuDialogFragment injectPostMenuDialogFragment(PostMenuDialogFragment instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      PostMenuInjector.injectShareHelper(instance, createPostMenuViewModelFactory());
      PostMenuInjector.injectNavigator(instance, createPostNavigator());
      PostMenuInjector.injectInteractionMapper(instance, new InteractionItemMapper());
      return instance;
    }
  }
}
