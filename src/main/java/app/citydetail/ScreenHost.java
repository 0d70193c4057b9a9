/*
 * Read-only contract returning a city type, two strings, an image and an address.
 */
package app.citydetail;

import address.Address;
import app.image.ImageV2;
import app.model4.CityType;

public interface ScreenHost {
    CityType getNavigator();

    String getTitle2();

    String getKey();

    ImageV2 getSource();

    Address getLauncher();
}
