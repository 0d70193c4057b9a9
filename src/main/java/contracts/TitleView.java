/*
 * Display contract taking three separate strings: a title, a subtitle and a hint.
 */
package contracts;

public interface TitleView {
    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showHint(String hint);
}
