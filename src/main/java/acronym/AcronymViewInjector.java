/*
 * Hands a ThemeColors instance to an AcronymView by writing it straight into the view's
 * themeColors field.
 */
package acronym;

import app.theme.ThemeColors;

import com.evtevan.v2.core.ui.views.acronym.AcronymView;

public abstract class AcronymViewInjector
{
	public static void injectPresenter(final AcronymView target, ThemeColors themeColors) {
		target.themeColors = themeColors;
	}
}
