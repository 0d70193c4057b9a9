package postmenu

/** A post list whose rows open a post's menu through their host (see PostMenuHost). */
interface PostMenuHandler
