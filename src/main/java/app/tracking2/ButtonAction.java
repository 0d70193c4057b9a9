/*
 * Maps each button action constant to a fixed string returned by getValue. Each string is written
 * out in its constant's constructor call rather than derived from the constant's name, and some
 * differ from the name. For example, ALL_CITY_PAGES gives "AllGartaVel" and
 * DOWNLOAD_GARBAGE_CALENDAR gives "DownloadEvneNor". Code that needs these strings should take
 * them from the enum instead of converting names.
 */
package app.tracking2;

public enum ButtonAction {
    ADD("Add"),
    ADDITIONAL_EXTERNAL_CONTENT("AdditionalExternalContent"),
    ADDRESS("Address"),
    ADD_TO_CALENDAR("AddToCalendar"),
    ALL_CITY_PAGES("AllGartaVel"),
    ALL_PAGES("AllPages"),
    AUDIO_TRACK("AudioTrack"),
    BEACON("Beacon"),
    BONUS_CARDS("BonusCards"),
    CHANGE_THEME("ChangeTheme"),
    CONNECT("Connect"),
    COUPONS("Coupons"),
    DAY("Day"),
    DIRECTIONS("Directions"),
    DISCARD_CHANGES("DiscardChanges"),
    DOWNLOAD_GARBAGE_CALENDAR("DownloadEvneNor"),
    EDIT("Edit"),
    EFSTA("Efsta"),
    EMAIL("Email"),
    EXTERNAL_CONTENT("ExternalContent"),
    FEED_MENU("FeedMenu"),
    FILTER_CATEGORY("FilterCategory"),
    HELP("Help"),
    HISTORY("History"),
    INTERESTED("Interested"),
    INVITE_FRIEND("InviteFriend"),
    LOGOUT("Logout"),
    MONTH("Month"),
    MY_PAGES("MyPages"),
    NEXT("Next"),
    OVERVIEW("Overview"),
    PHONE("Phone"),
    PREVIOUS("Previous"),
    PRIVACY_POLICY("PrivacyPolicy"),
    QR("Qr"),
    RECEIPTS("Receipts"),
    REDEEM("Redeem"),
    REMOVE("Remove"),
    REPORT("Report"),
    REPORT_DETAILS("ReportDetails"),
    REQUEST_PAGE("RequestPage"),
    SELECTED_CITY_PAGES("SelectedGartaVel"),
    SEND("Send"),
    TERMS_OF_SERVICE("TermsOfService"),
    TODAY("Today"),
    WEBSITE("Website"),
    YEAR("Year");

    /**
     * Set once per constant by the constructor and never reassigned.
     */
    private final String value;

    ButtonAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
