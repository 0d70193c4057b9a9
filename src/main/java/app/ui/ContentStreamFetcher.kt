package app.ui

/**
 * What [InstanceProvider] hands out: a new instance on every get(). Its callers read no members
 * of it.
 */
class ContentStreamFetcher
