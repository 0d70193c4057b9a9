package app.post

import app.content.ResourceType
import app.content.Visibility

// The values that the post requests send for a visibility and a resource type.

val Visibility.apiValue: String get() = string

val ResourceType.apiValue: String get() = string
