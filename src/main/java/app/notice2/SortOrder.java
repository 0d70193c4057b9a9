/*
 * Sort orders, each paired with a query string whose leading plus or minus marks ascending or
 * descending order on the named field.
 */
package app.notice2;

public enum SortOrder {

    ALPHABETICAL_ASC("+alphabetical"),
    ALPHABETICAL_DESC("-alphabetical"),
    PUBLISHED_DATE_ASC("+publishedAt"),
    PUBLISHED_DATE_DESC("-publishedAt"),
    UNPUBLISHED_DATE_ASC("+unpublishAt"),
    UNPUBLISHED_DATE_DESC("-unpublishAt")
    ;

    private final String string;

    SortOrder(String s) {
        this.string = s;
    }

    public final String getString() {
        return this.string;
    }

}
