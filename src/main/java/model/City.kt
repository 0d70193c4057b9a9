package model

/** A city with its page, channels and members. */
typealias City = app.model4.City
