package app.data

import app.contacts.Contact

/** The contact of a page that the page repository fetches by page and contact id. */
typealias NoticePage = Contact
