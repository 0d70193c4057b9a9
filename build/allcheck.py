#!/usr/bin/env python3
"""Errors of every source file at once, listed or not, per part (the program's classes reach each other in a cycle
through CitiesApplication and DaggerAppComponent, so a file may be right long before it can join its list).

  python3 build/allcheck.py [PART|FILE-PREFIX ...]

One kotlinc pass over all of src/main/java (pieces and the files the README leaves out aside) plus stubs and R, then
javac over the Java files against the last build's classes. Writes target/allcheck/<part>.txt (one error a line,
`file:line:col: message`) and prints the errors of the parts or files named. Runs are shared: a request that comes
while a run is going waits for the next run, so its edits are in it.
"""
import fcntl, glob, os, re, subprocess, sys, time

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import check

ROOT, JAVA = check.ROOT, check.JAVA
OUT = os.path.join(ROOT, "target", "allcheck")
LEFT_OUT = ["app/feed/ApplyingReaction.kt", "app/feed/FailedReaction.kt", "app/media/IdentifiedItem.java",
            "app/media/IdentifiedUriItem.java", "app/media/MediaItemSource.java", "app/media/UriItem.java",
            "app/media/DetailedItem.java", "app/content/Event.java", "app/content/ScheduleItem.java",
            "app/content/StatusHolder.java", "acronym/ComponentProvider.java", "app/category3/CategoryItem.java",
            "messages/Request.java", "messages/Provider.java", "ae/", "ag/b_2", "ai/c_2", "ai/f_2", "ai/h_2", "ai/i_2",
            "ai/j_2", "ai/m_2", "Ne/",
            "app/random/ThreadLocalRandomSource", "errors/AndroidSuppressionStrategy", "app/image/loader/",
            "thumbnail/ThumbnailStreamFetcher", "app/vision/", "camera/session/CameraSessionConfig", "emoji/",
            "app/restore/SavedStateController", "app/jobs/ViewStateController.java",
            "app/work/internal/WorkerWrapper", "app/work/internal/WorkLauncher", "app/work/internal/WorkIdHolder",
            "app/dispatch/", "app/scheduler/TokenDelayedScheduler", "logging/CompletionLogger", "core/mapping/",
            "app/imaging/EventSetOps", "app/imaging/PostReactionUpdates", "app/imaging/EventTrackingOps", "collect/AbstractEntrySet",
            "app/history/HistoryFavoritesProvider", "app/history/ProviderHolder", "network/NetworkResultCallback", "app/provider/ApplicationProvider",
            "app/citydetail/ScreenHost.java", "app/screen/Screen.java", "vhu/relations/PageInfo.java",
            # base: unused binder for a BaseView that exists nowhere (ViewStateBinder binds BaseActivity)
            "app/pagepost/ui/ViewBinder.java",
            # lists: Java interfaces whose Kotlin implementers override properties; their Kotlin copies are built
            "contracts/NavigationProvider.java",
            "com/evtevan/cities/features/bonus_world/_features/bonus_cards/bonus_card_detail/ui/screens/AllLoadedReference",
            "com/evtevan/cities/features/bonus_world/_features/bonus_cards/bonus_card_detail/ui/screens/AllReloadedReference",
            "app/cityoverview/RefreshOverview", "app/cityoverview/LoadFeedWithDefaults.kt", "app/cityoverview/SearchErrorHandler.kt",
            "app/cityoverview/LoadAllSuggestions.kt", "app/cityoverview/LoadMySuggestions.kt", "app/cityoverview/LoadCityConnections.kt",
            # city: decompiled play-services-location internals that nothing uses (those in build/parts/city.txt compile)
            "location/internal/",
            # city: an earlier map controller that nothing creates, written against a MapActivity with other views and
            # members (showCityDialog, showSearchResults, highlightQueriedFeatures, verticalBottomSheet); mapcontrol.MapController is built
            "app/map/cities/CityMapManager.kt",
            # city: decompiled items, use cases and a loader that nothing uses, naming classes existing nowhere
            # (app.garbage.CheckRowItem, app.city.usecase.SaveUserUseCase/UpdateUserImageUseCase,
            # CitiesWhereOfficialPageUseCase, RelatedCitiesUseCase, pageitems.*)
            "app/cities/items/CheckRowAdapter.java",
            "app/city/usecase/UpdateUserImageUseCaseImpl.kt", "app/citypages/CityPageLoader.kt",
            "back/animation/BackAnimationHelper.java", "back/animation/ScaleBackHelper.java",
            "back/animation/SlideBackHelper.java",
            # user: auth/session handlers that nothing uses, calling RemoteApi methods existing nowhere
            "auth/session/ClearUserHandler", "auth/session/FcmTokenHandler", "auth/session/FetchUserHandler",
            "auth/session/RefreshUserHandler", "auth/session/SyncUserHandler", "auth/session/UpdateUserHandler",
            # pages: unused decompiled lambdas of PageConnectionsViewModel calling members existing nowhere
            "app/pages4/FetchTreeAsyncCoroutine", "app/pages4/LoadRootFolderCoroutine", "app/pages4/RefreshTreeCoroutine",
            "app/pages4/SearchFolderCoroutine", "app/pages4/SearchResultsCoroutine", "app/pages4/EmptyResultsCoroutine",
            "app/pages4/SearchExceptionHandler", "app/pages4/AwaitRequiredActionsCoroutine",
            # pages: unused decompiled loader of a PageViewModel existing nowhere (pages.PageViewModel), calling members and classes existing nowhere
            "pages/PageLoading.kt",
            # pages: Java interface in continuation-passing form that Kotlin callers call as suspend functions; its Kotlin copy ServiceApi.kt is built
            "api/service/ServiceApi.java",
            # pages: unused decompiled extension helpers on a Feature type with currentState() that exists nowhere
            "app/events/EventActions.kt",
            # pages: Java marker interface whose implementer overrides a state property; its Kotlin copy ExtendedFeature.kt is built
            "app/events/ExtendedFeature.java",
            # pages: unused decompiled lambdas and a state snapshot of an older page screen (a FeedViewModel with mapsFlow,
            # filterMapFlow, sideEffectsSource; PageListItem members content/filter/sorting), existing nowhere
            "com/evtevan/v2/features/page/ui/screens/ObserveAllLambda",
            "com/evtevan/v2/features/page/ui/screens/ObserveActionsLambda",
            "com/evtevan/v2/features/page/ui/screens/ObserveFilterMapLambda",
            "com/evtevan/v2/features/page/ui/screens/ObserveMapsLambda",
            "com/evtevan/v2/features/page/ui/screens/ObservePageStateLambda",
            "com/evtevan/v2/features/page/ui/screens/ObserveSideEffectsLambda",
            "com/evtevan/v2/features/page/ui/screens/PageDetailFilterState",
            # pages: Java interface whose Kotlin implementers override a property; its Kotlin copy OptionalFeature.kt is built
            "app/events/OptionalFeature.java",
            # services: decompiled messaging-client internals that nothing uses (ClientFactory -> SubscriptionClient ->
            # ApiRegistry), calling classes existing nowhere (app.messaging.api.Api, impl.SubscriptionClientImpl)
            "app/messaging/ApiRegistry.java", "app/messaging/ClientFactory.java", "app/messaging/SubscriptionClient.java",
            # feeddata/feedui: unused decompiled lambdas of PostEditViewModel/FeedViewModel (private members, classes existing nowhere)
            "app/event/StoreRequest.kt", "app/event/LoadPageSuspend.kt", "app/event/RetryLoadPage.kt", "app/event/SendContentRequestSuspend.kt", "app/event/SendTextRequestSuspend.kt", "app/event/RetryTextRequestSuspend.kt", "app/event/LookupQuery.kt", "app/event/PostTextSuspend.kt", "app/event/LoadCitiesAndPages.kt", "app/event/RefreshSessionSuspend.kt", "app/event/DispatchEvent.kt", "app/event/FirstSourceCollector.kt", "app/event/SecondSourceCollector.kt", "app/event/ThirdSourceCollector.kt", "app/event/FourthSourceCollector.kt", "app/event/FifthSourceCollector.kt", "app/event/LoadStepOne.kt", "app/event/LoadStepTwo.kt", "app/event/LoadStepThree.kt", "app/event/LoadStepFour.kt", "app/event/LoadStepFive.kt", "app/feed4/HomeFeedRefreshCollector.kt", "app/feed4/HomeNotificationsCollector.kt", "app/feed4/HomePermissionsCollector.kt", "app/feed4/HomeReactionsCollector.kt", "app/feed4/HomeUnreadCollector.kt", "app/feed4/HomeWatchFeedCollector.kt",
            # feeddata: second post-detail view model that nothing constructs or uses (PostDetailActivity runs
            # PostDetailViewModel); it names use cases and state classes existing nowhere
            "app/event/PostDetailViewModel2.kt",
            # feeddata: Java interface whose Kotlin implementers override properties; its Kotlin copy CategoryView.kt is built
            "app/category3/CategoryView.java",
            # feeddata: Java interface with a Continuation parameter that its Kotlin implementer overrides as suspend; Loader.kt is built
            "loading/Loader.java",
            # feeddata: feed adapter that nothing constructs or names; it implements hosts and extends types existing nowhere
            # (app.feed2.FeedItemHost, app.tags.TagHost, feed.model.Vhu, reactions.Paginator)
            "app/vhu/list/VhuList.kt",
            # feeddata: Java interfaces whose Kotlin implementers override their getters as properties; their Kotlin
            # copies (same package and name, .kt) are built
            "feed/model/ItemData.java", "feed/model/Timestamped.java", "feed/model/ItemRecord.java", "feed/model/Item.java",
            "app/content/PayloadHolder.java",
            # feeddata: decompiled impression helpers on feed.model.Item that nothing calls; they read members existing
            # nowhere (Item.connectedWithCity/slug/status.entries/links/page/label, an unqualified Screen)
            "feed/model/ScreenElements.kt",
            # shell: Java interface whose Kotlin implementers override execute as suspend and callers invoke it; CouponHolder.kt is built
            "coupon/holder/CouponHolder.java",
            # shell (dagger): Java marker interface that Kotlin callers invoke as the digest-token request; its Kotlin copy MarkerType.kt is built
            "app/model/marker/MarkerType.java",
            # user: decompiled repository that nothing creates (the digest-token use case serves MarkerType); it calls a
            # UserRepository.fetch() and a User existing nowhere
            "app/user/DispatchingUserRepository.kt",
            # shell (dagger): decompiled binders that nothing calls, for fragments existing nowhere
            # (MemberInvitationFragment, PushTestFragment, RelationsFragment)
            "notification/settings/NotificationListBinder.java", "notification/settings/AdapterBinder.java",
            "notification/settings/NotificationCenterBinder.java",
            # java: decompiled interface that nothing implements or calls, returning a model.Result that exists nowhere
            "app/core/ResultSource.java"]


def parts_of_packages():
    pp = {}
    for line in open(os.path.join(ROOT, "..", "shared", "notes", "part_packages.tsv")).readlines()[1:]:
        c = line.rstrip("\n").split("\t")
        pp[c[0]] = c[1]
    return pp


def run():
    files = []
    for f in sorted(glob.glob(os.path.join(JAVA, "**", "*"), recursive=True)):
        rel = os.path.relpath(f, JAVA)
        if f.endswith((".kt", ".java")) and not re.search(r"\.\d+\.(kt|java)$", f) and \
                not any(rel.startswith(p) for p in LEFT_OUT):
            files.append(f)
    stubs = [f for f in glob.glob(os.path.join(ROOT, "stubs", "**", "*"), recursive=True) if f.endswith((".kt", ".java"))]
    work = OUT + "-work"
    r = subprocess.run(["python3", os.path.join(ROOT, "build", "android_build.py"), ROOT, "com.evtevan.cities", "-",
                        "--r-only", work + "-res"], capture_output=True, text=True)
    if r.returncode:
        print(r.stdout + r.stderr)
        sys.exit(1)
    gen = glob.glob(os.path.join(work + "-res", "r", "**", "R.java"), recursive=True)
    subprocess.run(["rm", "-rf", work]); os.makedirs(work)
    cp = check.classpath()
    _, ktext = check.kotlinc(files + stubs + gen, cp, work, "9g")
    jfiles = [f for f in files + stubs + gen if f.endswith(".java")]
    _, jtext = check.javac(jfiles, os.path.join(ROOT, "target", "classes") + ":" + cp, work)
    errs = {}
    kotlin_names = set()  # javac can't see Kotlin classes that kotlinc couldn't compile: drop errors naming them
    for f in files + stubs:
        if f.endswith(".kt"):
            kotlin_names |= set(re.findall(r"^\s*(?:[a-z]+\s+)*(?:class|interface|object)\s+(\w+)", open(f, errors="replace").read(), re.M))
            kotlin_names.add(os.path.splitext(os.path.basename(f))[0] + "Kt")
    kotlin_pkgs = {os.path.dirname(os.path.relpath(f, JAVA)).replace("/", ".") for f in files if f.endswith(".kt")}
    kept = []
    for block in re.split(r"\n(?=\S+\.java:\d+: )", jtext):
        sym = re.search(r"symbol:\s+(?:class|variable|method)\s+(\w+)", block)
        loc = re.search(r"location:\s+(?:class|interface|variable \w+ of type)\s+([\w.]+)", block)
        pkg = re.search(r"package ([\w.]+) does not exist", block)
        if (sym and sym.group(1) in kotlin_names) or (loc and loc.group(1).split(".")[-1] in kotlin_names) or \
                (pkg and (pkg.group(1) in kotlin_pkgs or pkg.group(1).split(".")[-1] in kotlin_names)) or "bad class file" in block:
            continue
        kept.append(block)
    jtext = "\n".join(kept)
    for text, pat in ((ktext, r"^(?:e: (?:file://)?)?([^\s:]+\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)$"),
                      (jtext, r"^([^\s:]+\.java):(\d+): error: (.*)$")):
        for m in re.finditer(pat, text, re.M):
            path = os.path.relpath(os.path.realpath(os.path.join(ROOT, m.group(1))), JAVA)
            msg = ":".join(m.groups()[1:])
            if path.endswith(".java") and text is ktext:
                continue  # kotlinc reads Java only for declarations; javac tells Java's errors
            errs.setdefault(path, []).append(f"{path}:{msg}")
    pp = parts_of_packages()
    by_part = {}
    for path, lines in errs.items():
        by_part.setdefault(pp.get(os.path.dirname(path).replace("/", "."), "shell"), []).extend(lines)
    for f in glob.glob(os.path.join(OUT, "*.txt")):
        os.remove(f)
    for part, lines in by_part.items():
        open(os.path.join(OUT, f"{part}.txt"), "w").write("\n".join(lines) + "\n")
    with open(os.path.join(OUT, "summary.txt"), "w") as f:
        for part in sorted(by_part):
            f.write(f"{part}\t{len({l.split(':')[0] for l in by_part[part]})} files\t{len(by_part[part])} errors\n")


def main():
    os.makedirs(OUT, exist_ok=True)
    asked = time.time()
    with open(os.path.join(OUT, ".lock"), "w") as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        stamp = os.path.join(OUT, ".started")
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= asked):
            open(stamp, "w").close()
            run()
    print(f"[allcheck] run started {time.ctime(os.path.getmtime(os.path.join(OUT, '.started')))}")
    print(open(os.path.join(OUT, "summary.txt")).read())
    pp = parts_of_packages()
    for want in sys.argv[1:]:
        part_file = os.path.join(OUT, f"{want}.txt")
        if want in set(pp.values()) | {"other"}:
            if os.path.exists(part_file):
                print(open(part_file).read())
        else:
            for f in glob.glob(os.path.join(OUT, "*.txt")):
                for line in open(f):
                    if line.startswith(want):
                        print(line, end="")


if __name__ == "__main__":
    main()
