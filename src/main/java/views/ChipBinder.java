/*
 * Assigns the given ImageLoader straight to the chip's imageLoader field, replacing any previous
 * one.
 */
package views;

import app.imaging.ImageLoader;
import com.evtevan.v2.core.ui.views.button.Chip;

public abstract class ChipBinder {
    public static void bindChip(Chip chip, ImageLoader imageLoader) {
        chip.imageLoader = imageLoader;
    }
}
