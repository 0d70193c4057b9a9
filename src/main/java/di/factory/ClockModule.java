/*
 * Hands out the shared Dispatchers.IO dispatcher through the package-private provideClock.
 */
package di.factory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
public class ClockModule {

	CoroutineDispatcher provideClock() {
		return Dispatchers.getIO();
	}

}
