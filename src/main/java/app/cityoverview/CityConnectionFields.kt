package app.cityoverview

import app.model.permission.Community

/** The city's id, as the My City screen names the selected city by it. */
internal val Community.City.title: String
    get() = id
