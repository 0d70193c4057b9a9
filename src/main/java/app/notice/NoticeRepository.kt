package app.notice

/** The notice board's data source under the name its implementation gives it. */
typealias NoticeRepository = notices.request.DataSource
