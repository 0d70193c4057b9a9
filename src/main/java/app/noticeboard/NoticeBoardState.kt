package app.noticeboard

/** A state of the notice board screen, such as LoadingState. */
interface NoticeBoardState
