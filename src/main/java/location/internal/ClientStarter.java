/*
 * Hook that LocationClientImpl calls with the captured listener key and connection flag.
 */
package location.internal;

import api.ListenerContainer;
import tasks.TaskSource;

interface ClientStarter {
  void start(PageList pageList, ListenerContainer.Key key, boolean connected, TaskSource taskSource);
}
