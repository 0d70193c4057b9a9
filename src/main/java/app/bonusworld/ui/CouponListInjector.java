/*
 * Writes the given ThemeDrawables into the sheet's package-visible presenter field.
 */
package app.bonusworld.ui;

import app.ui.theme.ThemeDrawables;

public abstract class CouponListInjector {
    public static void setPresenter(CouponListBottomSheet instance, ThemeDrawables presenter) {
        instance.presenter = presenter;
    }

}
