/*
 * Display contract for a report: a title, a message, an error given as an ExternalNews object, and
 * details made of an id, a title and a Locality.
 */
package contracts;

import app.content.ExternalNews;

import feed.model.Locality;

public interface ReportingView {

    void showReportTitle(String title);

    void showReportMessage(String message);

    void showReportError(ExternalNews errorEntity);

    void showReportDetails(String id, String title, Locality locality);
}
