package search2

import app.feed3.Album
import app.feed3.Article
import app.feed3.City
import app.feed3.Contact
import app.feed3.ContactFolder
import app.feed3.Deleted
import app.feed3.Event
import app.feed3.FeedItem
import app.feed3.FileItem
import app.feed3.FolderItem
import app.feed3.PageItem
import app.feed3.PostItem
import app.feed3.UnpublishedItem

/**
 * Wraps each found item in the result model its row shows; an event is marked interested when its
 * id is among interestedEventIds.
 */
fun List<FeedItem>.withInterested(interestedEventIds: Set<String>): List<SearchResult> = map {
    when (it) {
        is FeedItem.Article -> SearchResult.Place(it)
        is FeedItem.City -> SearchResult.Guide(it)
        is FeedItem.Contact -> SearchResult.City(it)
        is FeedItem.ContactFolder -> SearchResult.Country(it)
        is FeedItem.Event -> SearchResult.InterestEvent(it.id in interestedEventIds, false, it)
        is FeedItem.File2 -> SearchResult.Ticket(it)
        is FeedItem.FileFolder -> SearchResult.Region(it)
        is FeedItem.Notice -> SearchResult.Notice(it)
        is FeedItem.Page -> SearchResult.Review(it)
        is FeedItem.PostItem.Post -> SearchResult.Detailed.DetailedItem(it)
        is Album -> MetroResult(it)
        is Article -> NearbyResult(it)
        is City -> OfficeResult(it)
        is Contact -> ParkResult(it)
        is ContactFolder -> PierResult(it)
        is Deleted -> DeletedContactItemModel(it)
        is Event -> SubtitledItem(it)
        is FileItem -> ArticleItem(it)
        is FolderItem -> ContactItem(it)
        is PageItem -> DetailItem(it)
        is PostItem -> ReferenceItem(it)
        is UnpublishedItem -> SearchResultPost(it)
    }
}

/** Marks each event result interested or not by interestedEventIds; other results stay as they are. */
fun List<SearchResult>.applyInterest(interestedEventIds: Set<String>): List<SearchResult> = map {
    if (it is SearchResult.InterestEvent) it.withInterest(it.result.id in interestedEventIds, it.isDoingInterestApiCall) else it
}
