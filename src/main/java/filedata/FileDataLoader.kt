/*
 * Converts a notice detail DTO into a Notice in one pass, giving the content tree and the file
 * list to the two injected converters and parsing the four publication timestamps. Any exception
 * thrown while building the Notice becomes a MapperFailure Left.
 */
package filedata

import app.config.Privacy
import common.parseZonedDateTimeOrNull
import app.converter.DocumentConverter
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import app.mapping3.toDomainList
import mapping3.ItemMapper
import app.notice2.Notice
import noticeboard.NoticeDetailDto

class FileDataLoader(
    private val fileDataDomainMapper: ItemMapper,
    private val nodeDataDomainMapper: DocumentConverter
) : Mapper2<NoticeDetailDto, Notice> {

    override fun loadFileData(item: NoticeDetailDto): Either<Failure, Notice> =
        try {
            // Nested conversion results are unwrapped in place instead of being matched on, so
            // only a thrown exception, not a returned Left, makes this method fail; when
            // Privacy.fromValue yields null for the visibility, the notice falls back to PUBLIC.
            Notice(
                item.categories,
                item.cityId,
                item.content?.let { nodeDataDomainMapper.convertRoot(it).getOrNull() },
                fileDataDomainMapper.toDomainList(item.files).getListOrEmpty(),
                item.id,
                item.publishAt?.parseZonedDateTimeOrNull(),
                item.publishedAt?.parseZonedDateTimeOrNull(),
                item.title,
                item.unpublishAt?.parseZonedDateTimeOrNull(),
                item.unpublishedAt?.parseZonedDateTimeOrNull(),
                Privacy.fromValue(item.visibility) ?: Privacy.PUBLIC,
            ).right()
        } catch (e: Exception) {
            // Any failure while parsing is reported as a mapper failure
            Either.Left(Failure.MapperFailure(FileDataLoader::class))
        }
}
