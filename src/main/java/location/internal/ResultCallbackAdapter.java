/*
 * Status callback that, on a result, passes the Status, a fixed value and its TaskSource to
 * TaskResults.completeWithResult; cancellation does nothing.
 */
package location.internal;

import api.TaskResults;
import tasks.TaskSource;

final class ResultCallbackAdapter extends StatusResponseCallback {

  final Object value;
  final TaskSource taskSource;

  ResultCallbackAdapter(Object value, TaskSource taskSource) {
    this.value = value;
    this.taskSource = taskSource;
  }

  @Override
  public final void onResult(StatusResponse result) {
    TaskResults.completeWithResult(result.getStatus(), value, taskSource);
  }

  @Override
  public final void onCancel() {}
}
