package di.factory;

import ei.J_2;
import ei.c0_2;

public class ClockModule {

	/**
	 * Package-private, so only code in di.factory such as ClockServiceFactory can call it.
	 */
	J_2 provideClock() {
		return c0_2.b();
	}

}
