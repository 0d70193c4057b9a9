/*
 * One static setter gives an OfficialNoticeDetailActivity its view model factory, written to the
 * field named factory, and no instances can be made.
 */
package noticeboard;

/**
 * Sets the members that DaggerAppComponent injects through OfficialNoticeDetailActivity_MembersInjector.
 */
public final class OfficialNoticeDetailActivity_MembersInjector {

    private OfficialNoticeDetailActivity_MembersInjector() {
    }

    public static void injectViewModelFactory(com.evtevan.v2.features.notice_board.ui.screens.OfficialNoticeDetailActivity instance, app.noticeboard.OfficialNoticeDetailViewModel.Factory value) {
        instance.factory = value;
    }
}
