package noticeboard

import search.model.SearchResultDTO

/**
 * Copies every field unchanged; id serializes under "_id" on both sides.
 */
fun SearchResultDTO.Notice.toNoticeDto(): NoticeDetailDto = NoticeDetailDto(
    id = id,
    categories = categories,
    cityId = cityId,
    content = description,
    files = files,
    publishAt = publishAt,
    publishedAt = publishedAt,
    title = title,
    unpublishAt = unpublishAt,
    unpublishedAt = unpublishedAt,
    visibility = visibility,
)
