/*
 * Maps each screen type constant to a fixed PascalCase string returned by getValue. Most values
 * are the constant name in PascalCase, as EVENT_CALENDAR gives "EventCalendar", but some groups
 * use other spellings. Several values, such as "CouponDetail", "EventDetail" and "SeldeNexDetail",
 * are identical to ContentType values.
 */
package app.tracking2;

public enum ScreenType {
    AUDIO_ALBUM_DETAIL("AudioAlbumDetail"),
    AUDIO_ALBUM_LIST("AudioAlbumList"),
    BEACONS("Beacons"),
    /**
     * The BONUS_CARD constants all use the "SeldeNex" prefix in their values rather than a form of
     * their names.
     */
    BONUS_CARD_DETAIL("SeldeNexDetail"),
    BONUS_CARD_LIST("SeldeNexList"),
    BONUS_CARD_REDEEM("SeldeNexRedeem"),
    BONUS_CARD_SCAN_METHOD("SeldeNexScanMethod"),
    /**
     * The BONUS_WORLD constants all use the "WelbeTor" prefix in their values.
     */
    BONUS_WORLD_CONFIGURATION("WelbeTorConfiguration"),
    BONUS_WORLD_EXPLANATION("WelbeTorExplanation"),
    BONUS_WORLD_FILTER("WelbeTorFilter"),
    BONUS_WORLD_OVERVIEW("WelbeTorOverview"),
    CHANGE_BIRTHDAY("ChangeBirthday"),
    CHANGE_EMAIL("ChangeEmail"),
    CHANGE_NAME("ChangeName"),
    CHANGE_PASSWORD("ChangePassword"),
    CHANGE_PHONE("ChangePhone"),
    CHANGE_THEME("ChangeTheme"),
    CONTACT_DETAIL("ContactDetail"),
    CONNECT("Connect"),
    COUPON_DETAIL("CouponDetail"),
    COUPON_LIST("CouponList"),
    COUPON_REDEEM("CouponRedeem"),
    EVENT_CALENDAR("EventCalendar"),
    EVENT_DETAIL("EventDetail"),
    EXTERNAL_CONTENT("ExternalContent"),
    FEED("Feed"),
    /**
     * The GARBAGE_CALENDAR constants all use the "EvneNor" prefix in their values.
     */
    GARBAGE_CALENDAR_DETAIL("EvneNorDetail"),
    GARBAGE_CALENDAR_LIST("EvneNorList"),
    GARBAGE_CALENDAR_SEARCH("EvneNorSearch"),
    GARBAGE_CALENDAR_SETTINGS("EvneNorSettings"),
    HIGHLIGHT_LIST("HighlightList"),
    HISTORY("History"),
    HOME("Home"),
    INVITATION("Invitation"),
    MAP("Map"),
    NAVIGATION_DRAWER("NavigationDrawer"),
    NEWS_DETAIL("NewsDetail"),
    NFC("Nfc"),
    NFC_DETAIL("NfcDetail"),
    NOTIFICATIONS("Notifications"),
    OPENING_TIMES("OpeningTimes"),
    PAGE_CONTACT("PageContact"),
    PAGE_DETAIL("PageDetail"),
    /**
     * The value is shortened to "PageInfo" rather than following the constant name.
     */
    PAGE_INFORMATION("PageInfo"),
    PAGE_LIST("PageList"),
    PROMOTION_DETAIL("PromotionDetail"),
    REPORT_CREATE("ReportCreate"),
    REPORT_DETAIL("ReportDetail"),
    REPORT_LIST("ReportList"),
    SCAN("Scan"),
    SCAN_EXPLANATION("ScanExplanation"),
    SCAN_PROBLEM("ScanProblem"),
    SEARCH("Search"),
    SERVICES("Services"),
    USER_PROFILE("UserProfile"),
    WALLET("Wallet");

    private final String value;

    ScreenType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
