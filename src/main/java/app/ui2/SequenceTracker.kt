/*
 * Recognises a tap rhythm. onTap measures the time since the previous tap and passes it to the
 * check for the current state. A finished rhythm notifies the listener and resets. Quick taps must
 * be at most 300 ms apart and pauses at least 1000 ms. Any other timing sets ERROR, which ignores
 * taps until reset().
 */
package app.ui2

class SequenceTracker(private val listener: SequenceListener?) {

    private var state: State = State.WAITING_FOR_SEQUENCE
    private var active: Boolean = true
    private var remainingSteps = 3
    private var remainingSequences = 3
    private var lastTimeMillis = 0L

    companion object {}

    interface SequenceListener {
        fun onSequenceComplete()
    }

    fun onTap() {
        val now = System.currentTimeMillis()
        // The first tap gets a synthetic delta of exactly 300 ms, which checkSequence still
        // accepts.
        if (lastTimeMillis == 0L) lastTimeMillis = now - 300
        val delta = now - lastTimeMillis
        lastTimeMillis = now

        when (state) {
            State.WAITING_FOR_SEQUENCE -> checkSequence(delta)
            State.WAITING_FOR_BREAK -> checkBreak(delta)
            State.ERROR -> {}
        }
    }

    fun reset() {
        active = true
        remainingSteps = 3
        remainingSequences = 3
        lastTimeMillis = 0L
        state = State.WAITING_FOR_SEQUENCE
    }

    private fun checkSequence(delta: Long) {
        if (delta > 300) {
            state = State.ERROR
            return
        }

        remainingSteps--
        if (remainingSteps > 0) return
        state = State.WAITING_FOR_BREAK
        remainingSequences--
        remainingSteps = remainingSequences
    }

    private fun checkBreak(delta: Long) {
        if (delta < 1000) {
            state = State.ERROR
            return
        }

        state = State.WAITING_FOR_SEQUENCE
        // The tap after a pause counts as the first step of the next group. Starting from 3 and 3,
        // the accepted pattern is: 3 quick taps, pause, a tap plus 1 quick tap, pause, then a
        // final tap. That final tap finds remainingSteps 0 and remainingSequences 1.
        remainingSteps--
        if (remainingSteps == 0 && remainingSequences == 1) {
            complete()
        }
    }

    private fun complete() {
        listener?.onSequenceComplete()
        reset()
    }

    override fun toString(): String =
        "SequenceState(\ncurrentStep=$remainingSteps, \ncurrentSequence=$remainingSequences, \nstate=$state)"

    enum class State {
        WAITING_FOR_SEQUENCE, WAITING_FOR_BREAK, ERROR
    }
}
