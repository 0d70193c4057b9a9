/*
 * Maps each content type constant to a fixed string returned by getValue. The values are written
 * out per constant, and some do not follow the name; BONUS_CARD_DETAIL gives "SeldeNexDetail".
 */
package app.tracking2;

public enum ContentType {
    NEWS_DETAIL("NewsDetail"),
    EVENT_DETAIL("EventDetail"),
    EVENT_UPDATE("EventUpdate"),
    COUPON_DETAIL("CouponDetail"),
    BONUS_CARD_DETAIL("SeldeNexDetail"),
    EXTERNAL_CONTENT("ExternalContent"),
    PAGE_DETAIL("PageDetail"),
    HIGHLIGHT_DETAIL("HightlightDetail"),
    ALBUM_DETAIL("AlbumDetail"),
    EXTERNAL_CONTENT_DETAIL("ExternalContentDetail");


    private final String value;

    ContentType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
