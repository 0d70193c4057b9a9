package com.evtevan.v2.features.contacts.ui.screens

import app.events2.EventListener
import app.events2.FolderAdapter

/** The contact list's row clicks go to this listener. */
fun FolderAdapter.setListener(listener: EventListener) {
    this.listener = listener
}
