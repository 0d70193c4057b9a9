/*
 * Maps each screen constant to a fixed name string returned by getValue. Every value has exactly
 * one underscore joining two camelCase parts. Related constants share the first part, so
 * EVENT_UPDATE_FEED_HOME gives "eventUpdate_feedHome". The strings are spelled out per constant
 * rather than built from the constant names.
 */
package app.tracking2;

public enum ScreenName {
    /**
     * Constants are grouped by the part before the underscore. A new constant must repeat its
     * group's prefix exactly to sit in that group.
     */
    AUDIO_ALBUM_DETAIL("audioAlbum_detail"),
    AUDIO_ALBUM_LIST("audioAlbum_list"),
    /**
     * These SELDENEX values use the prefix "seldenex" as written, not a form derived elsewhere.
     */
    SELDENEX_WELBETOR_OVERVIEW("seldenex_welbetorOverview"),
    SELDENEX_DETAIL("seldenex_detail"),
    SELDENEX_HISTORY("seldenex_history"),
    SELDENEX_LIST("seldenex_list"),
    SELDENEX_WALLET("seldenex_wallet"),
    COUPON_DETAIL("coupon_detail"),
    COUPON_FEED_HOME("coupon_feedHome"),
    COUPON_FEED_PAGE_DETAIL("coupon_feedPageDetail"),
    COUPON_FEED_PERSONAL("coupon_feedPersonal"),
    COUPON_HISTORY("coupon_history"),
    COUPON_LIST("coupon_list"),
    /**
     * This first part is "coupons", plural, so it does not share the "coupon" prefix used by the
     * constants above.
     */
    COUPONS_WELBETOR_OVERVIEW("coupons_welbetorOverview"),
    COUPONS_SEARCH("coupons_search"),
    EVENT_CALENDAR("event_calendar"),
    EVENT_DETAIL("event_detail"),
    EVENT_FEED_HOME("event_feedHome"),
    EVENT_FEED_PAGE_DETAIL("event_feedPageDetail"),
    EVENT_FEED_PERSONAL("event_feedPersonal"),
    EVENT_SEARCH("event_search"),
    EVENT_UPCOMING("event_upcoming"),
    /**
     * Multi-word first parts stay camelCase, as "eventUpdate" here, which keeps the underscore as
     * the only separator.
     */
    EVENT_UPDATE_DETAIL("eventUpdate_detail"),
    EVENT_UPDATE_EVENT_DETAIL("eventUpdate_eventDetail"),
    EVENT_UPDATE_FEED_HOME("eventUpdate_feedHome"),
    EVENT_UPDATE_FEED_PAGE_DETAIL("eventUpdate_feedPageDetail"),
    EVENT_UPDATE_FEED_PERSONAL("eventUpdate_feedPersonal"),
    EXTERNAL_CONTENT_LIST("externalContent_list"),
    HIGHLIGHT_LIST("highlight_list"),
    INFO_UPDATE_FEED_HOME("infoUpdate_feedHome"),
    INFO_UPDATE_FEED_PAGE_DETAIL("infoUpdate_feedPageDetail"),
    INFO_UPDATE_FEED_PERSONAL("infoUpdate_feedPersonal"),
    NEWS_DETAIL("news_detail"),
    NEWS_FEED_HOME("news_feedHome"),
    NEWS_FEED_PAGE_DETAIL("news_feedPageDetail"),
    NEWS_FEED_PERSONAL("news_feedPersonal"),
    NEWS_PINNED("news_pinned"),
    NEWS_SEARCH("news_search"),
    PAGE_DETAIL("page_detail"),
    PAGE_LIST("page_list"),
    PAGE_MAP("page_map"),
    PAGE_SEARCH("page_search"),
    /**
     * The "welbetorOverview" second part also appears after the seldenex and coupons prefixes.
     */
    PROMOTION_WELBETOR_OVERVIEW("promotion_welbetorOverview"),
    PROMOTION_DETAIL("promotion_detail"),
    TRANSACTION_HISTORY("transaction_history");

    private final String value;

    ScreenName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
