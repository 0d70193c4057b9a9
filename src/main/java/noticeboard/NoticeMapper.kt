package noticeboard

import search.model.SearchResultDTO

/**
 * Copies every field unchanged; noticeId becomes id, so it serializes under "_id".
 */
fun SearchResultDTO.Notice.toNoticeDto(): NoticeDTO = NoticeDTO(
    id = noticeId,
    categories = categories,
    cityId = cityId,
    description = description,
    files = files,
    publishAt = publishAt,
    publishedAt = publishedAt,
    title = title,
    unpublishAt = unpublishAt,
    unpublishedAt = unpublishedAt,
    visibility = visibility,
)
