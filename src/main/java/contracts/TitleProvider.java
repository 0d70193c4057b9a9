/*
 * Exposes a TitleView through one getter so callers can set its title, subtitle and hint.
 */
package contracts;

public interface TitleProvider {
    TitleView getTitleView();
}
