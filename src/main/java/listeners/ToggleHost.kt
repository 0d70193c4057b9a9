package listeners

/** An adapter that hands its toggle row the listener of its taps. */
interface ToggleHost {

    var toggleListener: ToggleListener?
}
