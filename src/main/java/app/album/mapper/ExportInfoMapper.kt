package app.album.mapper

import dto.ImageUploadMetaDataDTO
import app.either.Either
import app.either.asSuccess
import app.image.ImageUploadMetaData
import app.mapping3.Mapper
import util.getInt

class ExportInfoMapper: Mapper<
        ImageUploadMetaDataDTO,
        ImageUploadMetaData> {

    override fun toDomain(item: ImageUploadMetaDataDTO): Either<DomainError, ImageUploadMetaData> {
        return ImageUploadMetaData(
            caption = item.caption,
            copyrightNotice = item.copyrightNotice,
            copyrightYear = item.copyrightYear?.getInt(),
            description = item.description,
            keywords = item.keywords
        ).asSuccess()
    }

    override fun toData(item: ImageUploadMetaData): Either<DomainError, ImageUploadMetaDataDTO> {
        return ImageUploadMetaDataDTO(
            caption = item.caption,
            copyrightNotice = item.copyrightNotice,
            copyrightYear = item.copyrightYear.toString(),
            description = item.description,
            keywords = item.keywords
        ).asSuccess()
    }
}
