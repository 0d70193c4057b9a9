package model

/** What a mention in a post names: a city or a page. */
enum class MentionType { CITY, PAGE }
