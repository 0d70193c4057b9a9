package app.theme.view

/** Which way an animation runs: from start to end, or back. */
enum class AnimationDirection {
    FORWARD,
    REVERSE
}
