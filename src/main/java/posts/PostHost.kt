package posts

/** The screen that a feed's post rows open their posts on. */
interface PostHost
