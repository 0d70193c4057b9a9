package app.random

import Xh.a_2
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by the calling thread's `ThreadLocalRandom`.
 */
class ThreadLocalRandomSource : a_2() {
	/**
	 * nextInt excludes until and throws if from is not below until.
	 */
	override fun e(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

	override fun f(): java.util.Random = ThreadLocalRandom.current()
}
