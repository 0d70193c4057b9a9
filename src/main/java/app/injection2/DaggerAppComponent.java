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
import app.album.mapper.MetaDataMapper;
import support.ResourceProvider;
import home.HomeViewModel;
import home.HomeWidgetsViewModel;
import app.pagepost.ui.HolderBinder;
import app.pagepost.ui.HolderErrorBinder;
import app.pagepost.ui.DialogBinder;
import wastedates.WasteDateFormatter;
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
import base.ThemedActivity_MembersInjector;
import base.ThemedDialogFragment_MembersInjector;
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
import app.pagepost.ui.FormBinder;
import app.pagepost.ui.FragmentBinder;
import app.pagepost.ui.ResultBinder;
import app.pagepost.ui.SheetFormBinder;
import app.pagepost.ui.ViewStateBinder;
import app.relations3.PageRelationsSaver;
import app.relations3.RelationsDeleter;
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
import dashboard.DashboardRepository;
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
import app.connections.AccountViewModel;
import app.network.api.LazyApiClient;
import auth.AuthSession;
import app.pagepost.ui.ScreenBinder;
import bonus.viewmodel.CityViewModel;
import app.city.usecase2.CityInfoUseCaseImpl;
import domain.usecase.CityCreateUseCase;
import domain.usecase.CityListUseCase;
import domain.usecase.CityQueryUseCase;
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
import contacts.ContactsViewInjector;
import app.converter.MarkAttributesFactory;
import app.converter.MarkCreator;
import coupon.injection.CouponDetailInjector;
import app.countrypicker.CountryPickerFragment;
import detailmapping.DetailItemMapper;
import app.errors2.FailureResultMapper;
import app.events.EventDetailViewModel;
import app.user2.DeleteEventHandler;
import app.user2.ResultEventHandler;
import app.mappers.EventItemMapper;
import app.events4.EventsRepository;
import feed.mapper.ItemTypeMapper;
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
import app.belnonia.BelnoNiaFragment;
import insights.PostInsightsInjector;
import app.mapping4.InteractionItemMapper;
import app.language.picker.LanguageSelectFragment;
import app.items.mapper.CategoryListItemMapper;
import app.items.mapper.SimpleItemMapper;
import app.location.CoordinateMapper;
import app.location.LocationDataMapper;
import mapper.AddressMapper;
import mapper.PhoneItemMapper;
import mapper.StateMapper;
import mapper.UploadItemMapper;
import app.album.mapper.ItemDataMapper;
import app.album.mapper.MediaItemMapper;
import app.relations4.MemberInvitationViewModel;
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
import app.dorvara.mapping.DorvaRaNodeMapper;
import wastemapping.WasteNodeListMapper;
import wastesettings.WasteCalendarsSettings;
import work.WorkerDependency;
import workers.ImageUploadWorkerInjector;
import async.AppScope;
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
import feedui.FeedFragmentInjector;
import feedui.PostDetailFragment;
import pages.PageFeedViewModel;
import app.gallery.albums.PageViewModel;
import screens.CitiesFragmentInjector;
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
import blocks.ContactBlockMapper;
import blocks.ImageBlockMapping;
import app.mapper3.TranslationDetailMapper;
import app.mapper3.TranslationMapper;
import bonusconfig.SettingsInjector;
import app.brisatec.BonusCardsFragment;
import app.brisatec.HistoryFragment;
import app.welbetor.ui.ActiveBonusCardsFragment;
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
import imaging.ImageLoader;
import app.birthdate.InterestsFragment;
import app.data.handler.ItemCountHandler;
import app.data.handler.ItemCreateHandler;
import app.data.handler.ItemFetchHandler;
import app.data.handler.ItemMoveHandler;
import app.album.mapper.AreaMapper;
import app.album.mapper.ExportInfoMapper;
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
import app.relations.mapping.CategorizedRelationMapper;
import app.relations.mapping.InitiatedRelationMapper;
import app.relations.mapping.RelationParticipantMapper;
import app.relations.mapping.RelationStatusMapper;
import app.relations3.PageRelationsLoader;
import requests.RequestPathBuilder;
import reviews.ReviewRepositoryImpl;
import session.AccountRepository;
import storage.ReportStore;
import app.fcmtoken.FcmTokenFetcher;
import toolbar.ToolbarThemeInjector;
import tracking.AnalyticsTracker;
import translation.TranslationDetailMapperHelper;
import translation.TranslationMapperHelper;
import viewdata.ViewModelFactory;
import app.dorvara.mapping.NotificationSettingsMapper2;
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
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity;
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
import agenda.EventListFragment;
import app.auth.signin.ChangeAuthenticationFragment;
import app.auth.signin.PasswordFragment;
import auth.SignInFragment;
import app.auth.signin.VerificationFragment;
import app.fragments.SelteNoFragment;
import com.evtevan.cities.core.ui.screens.ProceedFragment;
import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailFragment;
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
import com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment;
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
import app.welbetor.ui.CouponListBottomSheet;
import details.DetailFragment;
import app.loading.dialog.LoadingDialogFragment;
import editor.EditorFragment;
import gallery.GalleryFragment;
import app.feed.ui.FeedFragment;
import media.MediaFragment;
import menu.MenuFragment;
import onboarding.EidIntroFragment;
import onboarding.SignInDialogFragment;
import pickers.PickerFragment;
import app.ui.profileselect.SelectProfileDialog;
import providers.InstanceProvider;
import scan.ui.NfcScanFragment;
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
		 * Each call builds a new repository with a new AccountMapper. Only the account API is
		 * shared, through its cached provider.
		 */
		private account.AccountRepository accountRepository() {
			return new account.AccountRepository(new accountmapping.AccountMapper(), accountLocalDataSource(), sessionRepository(),
					(auth.AccountApi) accountApiProvider.get());
		}

        /**
         * Nine collaborators are passed by position, so the order must match the factory
         * constructor. Every use case is built fresh per factory.
         */
        private FeedViewModel.Factory feedViewModelFactory() {
            return new FeedViewModel.Factory(observeUserUseCase(), postSuspendUseCase(), reactToPostUseCase(), loadFeedUseCase(), refreshFeedUseCase(), reportPostUseCase(), hideFeedItemUseCase(), loadPinnedPostsUseCase(), feedPostMapper());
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
    private Provider logFileManagerProvider;
        private sh.c_2 contentApiProvider;
    private Provider themeColorsProvider;
        private sh.c_2 deviceStateMonitorProvider;
        private sh.c_2 mediaUrlResolverProvider;
        private Provider navigatorProvider;
        private sh.c_2 contextProvider;
        private sh.c_2 imageCacheProvider;
        private sh.c_2 resourcesProvider;
        private Provider imageLoaderProvider;
        private sh.c_2 appSettingsProvider;
        private Provider userPreferencesProvider;
        private sh.c_2 deviceSettingsProvider;
        private Provider analyticsProvider;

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

    @Override
    public void injectAcronymView(AcronymView target) {
      injectAcronymView2(target);
    }

        private AcronymView injectAcronymView2(AcronymView view) {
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

        /**
         * createResourceProvider and createEventTimeMapper are called again by sibling mappers
         * such as createEventDateRangeMapper and createEventListItemMapper, so each mapper gets
         * its own instances.
         */
        private EventMapper createEventMapper() {
            return new EventMapper(createMediaMapper(), createEventVenueMapper(), createEventTimeMapper(),
                    createResourceProvider(), new EventPriceMapper(), createTextFormatter());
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

    @Override
    public void injectEventHeaderView(EventHeaderView target) {
      injectEventHeaderView2(target);
    }

        private EventHeaderView injectEventHeaderView2(EventHeaderView view) {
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

    /**
     * These are raw Provider fields, so get() returns Object and every use casts to the expected
     * type. A provider that yields another type fails with ClassCastException when that object is
     * first requested, not when the component is built.
     */
    private Provider citiesApiProvider;
        private sh.c_2 colorsProvider;
        private sh.c_2 themeDrawablesProvider;
        private sh.c_2 actionQueueProvider;
        private sh.c_2 extraProvider;
        private sh.c_2 accountManagerProvider;
        private sh.c_2 noticeApiProvider;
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

    @Override
    public void injectRoundedLinearLayout(RoundedLinearLayout target) {
      injectRoundedLinearLayout2(target);
    }

        private RoundedLinearLayout injectRoundedLinearLayout2(RoundedLinearLayout layout) {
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

        @Override
        public void injectRoundedRecyclerView(RoundedRecyclerView view) {
            injectRoundedRecyclerView2(view);
        }

        private RoundedRecyclerView injectRoundedRecyclerView2(RoundedRecyclerView view) {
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

    @Override
    public void injectFastScroller(FastScroller target) {
      injectFastScroller2(target);
    }

        /**
         * Like the rounded layouts, this view receives only colors.
         */
        private FastScroller injectFastScroller2(FastScroller scroller) {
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

    @Override
    public void injectScanOverlay(ScanOverlay target) {
      injectScanOverlay2(target);
    }

        /**
         * This overlay receives only theme drawables, not colors.
         */
        private ScanOverlay injectScanOverlay2(ScanOverlay overlay) {
            ScanOverlay_MembersInjector.injectThemeDrawables(overlay, (ThemeDrawables) themeDrawablesProvider.get());
            return overlay;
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
        private Provider evneNorRepositoryProvider;
        private Provider localeSettingsProvider;
        private Provider fileStorageProvider;
        private Provider welbeTorRepositoryProvider;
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

        @Override
        public void injectImagePickerFragment(ImagePickerFragment fragment) {
            // The image picker routes to injectCouponImageView.
            injectCouponImageView(fragment);
        }

    private ImagePickerFragment injectCouponImageView(ImagePickerFragment instance) {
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

    private PostMenuDialogFragment injectPostMenuDialogFragment(PostMenuDialogFragment instance) {
      HolderErrorBinder.bindErrorHandler(instance, (AnalyticsTracker) analyticsTrackerProvider.get());
      HolderErrorBinder.bindResultHandler(instance, (LogFileManager) logFileManagerProvider.get());
      FragmentBinder.bindDelegate(instance, (ThemeColors) themeColorsProvider.get());
      PostMenuInjector.injectShareHelper(instance, createPostMenuViewModelFactory());
      PostMenuInjector.injectNavigator(instance, createPostNavigator());
      PostMenuInjector.injectInteractionMapper(instance, new InteractionItemMapper());
      return instance;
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
        private sh.c_2 okHttpClientProvider;
        private sh.c_2 localeProvider;
        private sh.c_2 connectivityProvider;
        private sh.c_2 schedulerProvider;
        private sh.c_2 cacheManagerProvider;
        private sh.c_2 galleryComposerProvider;
        private sh.c_2 bonusProgramStoreProvider;
        private sh.c_2 deviceIdProvider;
        private sh.c_2 coordinatorProvider;
        private sh.c_2 locationProvider;
        private sh.c_2 clockProvider;
        private sh.c_2 myAccountProvider;
        private sh.c_2 calendarProvider;
        private sh.c_2 welbeTorAnalyticsProvider;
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
    public void injectBelnoNia(BelnoNiaFragment target) {
      injectBelnoNiaFragment(target);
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
    public void injectPageSelection(PageSelectionFragment target) {
      injectPageSelectionFragment(target);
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
	}
}
