/*
 * Stub that settles its TaskSource from the remote callback by passing the received Status and
 * LocationAvailability, together with the task source it was built with, to
 * TaskResults.completeWithResult.
 */
package location.internal;

import api.TaskResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import tasks.TaskSource;

final class LocationAvailabilityStatusTaskCallback extends LocationAvailabilityStatusCallbackStub {

  final TaskSource taskSource;

  LocationAvailabilityStatusTaskCallback(TaskSource taskSource) {
    this.taskSource = taskSource;
  }

  @Override
  public final void onLocationAvailabilityStatus(
      Status status, LocationAvailability locationAvailability) {
    TaskResults.completeWithResult(status, locationAvailability, taskSource);
  }
}
