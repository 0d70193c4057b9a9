package app.interaction

import app.imaging.PostEventListener

/** Hears of posts created, deleted or modified elsewhere (PostEventBus). */
interface PostChangeListener : PostEventListener
