package reactions

import presenters.ItemsRowPresenter

/** The page screen as its section chips see it: told which section the user opens. */
interface BadgeListener : ItemsRowPresenter
