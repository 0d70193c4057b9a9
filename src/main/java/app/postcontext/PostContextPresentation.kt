package app.postcontext

/** A post's statistics context in a form that can be handed to another screen: PostContextParcel. */
typealias PostContextPresentation = PostContextParcel
