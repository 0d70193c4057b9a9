/*
 * Binder result callback that, when the service reports a Status, passes it with the stored value
 * and TaskSource to TaskResults.completeWithResult, the same shape as ResultCallbackAdapter.
 */
package location.internal;

import api.IResultCallback;
import api.TaskResults;
import com.google.android.gms.common.api.Status;
import tasks.TaskSource;

final class StatusResultCallback extends IResultCallback.Stub {

  final Object value;
  final TaskSource taskSource;

  StatusResultCallback(Object value, TaskSource taskSource) {
    this.value = value;
    this.taskSource = taskSource;
  }

  @Override
  public final void onResult(Status status) {
    TaskResults.completeWithResult(status, value, taskSource);
  }
}
