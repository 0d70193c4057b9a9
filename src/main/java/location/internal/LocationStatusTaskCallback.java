/*
 * Stub that passes each received Status and Location, with the TaskSource it was built with, to
 * TaskResults.completeWithResult.
 */
package location.internal;

import android.location.Location;

import api.TaskResults;
import com.google.android.gms.common.api.Status;
import tasks.TaskSource;

final class LocationStatusTaskCallback extends LocationStatusCallbackStub {

  final TaskSource taskSource;

  LocationStatusTaskCallback(TaskSource taskSource) {
    this.taskSource = taskSource;
  }

  @Override
  public final void onLocationResult(Status status, Location location) {
    TaskResults.completeWithResult(status, location, taskSource);
  }
}
