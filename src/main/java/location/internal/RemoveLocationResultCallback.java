/*
 * Status callback that passes the response's Status and its TaskSource to
 * TaskResults.completeWithStatus when a result arrives, and calls d on the stored T_2 when
 * cancelled.
 */
package location.internal;

import api.TaskResults;
import tasks.TaskSource;

final class RemoveLocationResultCallback extends StatusResponseCallback {

  final TaskSource taskSource;
  final com.google.android.gms.location.T_2 listenerHolder;

  RemoveLocationResultCallback(TaskSource taskSource, com.google.android.gms.location.T_2 listenerHolder) {
    this.taskSource = taskSource;
    this.listenerHolder = listenerHolder;
  }

  @Override
  public final void onResult(StatusResponse result) {
    TaskResults.completeWithStatus(result.getStatus(), taskSource);
  }

  @Override
  public final void onCancel() {
    listenerHolder.d();
  }
}
