/*
 * Maps each section constant to a PascalCase string returned by getValue. Every value is its
 * constant name in PascalCase, so GARBAGE_ADDRESS gives "GarbageAddress".
 */
package app.tracking2;

public enum SectionType {
    BONUS_CARDS("BonusCards"),
    CONTACTS("Contacts"),
    COUPONS("Coupons"),
    EVENTS("Events"),
    GARBAGE_ADDRESS("GarbageAddress"),
    GLOBAL("Global"),
    MAP("Map"),
    NEWS("News"),
    PAGES("Pages");

    private final String value;

    SectionType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
