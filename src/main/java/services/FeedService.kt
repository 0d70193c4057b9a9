package services

/** Injected into the post detail screen, which calls none of its members. */
class FeedService
