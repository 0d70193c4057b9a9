package app.album2.repository

import app.pages.source.PageSource

/** The photo pages of an album, under the name the album use cases give it. */
typealias AlbumRepository = PageSource
