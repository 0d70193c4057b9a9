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

/** The same with the state given first, for callers that name controller, state and block. */
inline fun <S : UiState> applyBlock(viewStateController: ViewStateController<S>, state: S, block: S.() -> S) =
        state.applyBlock(viewStateController, block)

/** The same from inside a controller, which receives the state. */
@JvmName("applyBlockOn")
inline fun <S : UiState> ViewStateController<S>.applyBlock(state: S, block: S.() -> S) =
        state.applyBlock(this, block)
