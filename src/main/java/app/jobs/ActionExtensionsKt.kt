package app.jobs

/**
 * The block runs first, and the controller receives only the state it returns.
 */
inline fun <S : UiState> S.applyBlock(
        viewStateController: ViewStateController<S>,
        block: S.() -> S
) {
    val newState = block()
    viewStateController.state = newState
}
