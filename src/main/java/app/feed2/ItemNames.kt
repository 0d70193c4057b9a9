package app.feed2

// The feed's item classes under the names that FeedItemUtils gives them, one per post model.

typealias PostResourceItem = ReactableItem

typealias UnpublishedPostItem = ReactableItem2

typealias FeedPostItem = ReactableItem3

typealias ContactFolderItem = ReactableItem4

typealias UnsupportedResourceItem = ReactableItem5

typealias PageResourceItem = ReactableItem6
