/*
 * Message data: an ImageV2 header, a CityType body, title and subtitle strings, and a ResultType
 * attachment.
 */
package messages;

import app.image.ImageV2;
import app.model4.CityType;
import results.ResultType;

public interface Request {
    ImageV2 getHeader();

    CityType getBody();

    String getTitle();

    String getSubtitle();

    ResultType getAttachments();
}
