package app.album.mapper

import app.failure.Failure
import image.dto.ImageUploadMetaDataDTO
import app.either.Either
import app.either.right
import app.image.ImageUploadMetaData
import app.mapping3.Mapper
import util.getInt

class ExportInfoMapper: Mapper<
        ImageUploadMetaDataDTO,
        ImageUploadMetaData> {

    override fun toDomain(item: ImageUploadMetaDataDTO): Either<Failure, ImageUploadMetaData> {
        return ImageUploadMetaData(
            caption = item.caption,
            copyrightNotice = item.copyrightNotice,
            copyrightYear = item.copyrightYear?.getInt(),
            description = item.description,
            keywords = item.keywords
        ).right()
    }

    override fun toData(item: ImageUploadMetaData): Either<Failure, ImageUploadMetaDataDTO> {
        return ImageUploadMetaDataDTO(
            caption = item.caption,
            copyrightNotice = item.copyrightNotice,
            copyrightYear = item.copyrightYear?.toString(),
            description = item.description,
            keywords = item.keywords
        ).right()
    }
}
