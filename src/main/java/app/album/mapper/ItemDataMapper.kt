/*
 * Converts an ImageV2 to an ImageParcel and back through a tree of mappers. ItemDataMapper hands
 * metadata to MetaDataMapper, uploader data to UploaderMapper and modifications to EditsMapper.
 * EditsMapper hands each edit to ModificationsMapper, which picks the crop, resize or rotate
 * mapper, and hands the visible area to VisibleAreaMapper. Failures in the tree never reach the
 * top: an optional part that fails becomes null and a failed edit is dropped from its list, so
 * both top-level methods always return Right. None of the mappers holds state.
 */
package app.album.mapper

import app.failure.Failure
import app.either.Either
import app.either.right
import app.either.getListOrEmpty
import app.either.getOrNull
import app.image.ImageUploadMetaData
import app.image.ImageV2
import app.mapping3.Mapper
import app.image2.ImageParcel
import app.image2.ImageUploaderMetaDataParcel

/**
 * The three mappers are passed in rather than built here, so the caller decides how the tree is
 * wired.
 */
class ItemDataMapper(
    private val metaDataMapper: MetaDataMapper,
    private val modificationsMapper: EditsMapper,
    private val uploaderMapper: UploaderMapper
) : Mapper<ImageV2, ImageParcel> {

    /**
     * Every part of the parcel except the url is optional. A missing source part and a Left from
     * its sub-mapper both give null, so this never returns Left. For example, if metaDataMapper
     * returned Left, the parcel would still carry url, modifications and uploader data, with
     * metaData = null.
     */
    override fun toDomain(item: ImageV2): Either<Failure, ImageParcel> {
        val editsResult = item.modifications?.let { modificationsMapper.toDomain(it) }
        return ImageParcel(
            url = item.url,
            metaData = item.imageMetaData?.let { metaDataMapper.toDomain(it).getOrNull() },
            modifications = editsResult?.getOrNull(),
            uploaderMetaData = item.uploaderMetaData?.let { uploaderMapper.toDomain(it) }?.getOrNull()
        ).right()
    }

    /** The parcel of an image, or null when it can't be made. */
    fun map(item: ImageV2): ImageParcel? = toDomain(item).getOrNull()

    override fun toData(item: ImageParcel): Either<Failure, ImageV2> {
        val editsResult = item.modifications?.let { modificationsMapper.toData(it) }
        return ImageV2(
            url = item.url,
            imageMetaData = item.metaData?.let { metaDataMapper.toData(it).getOrNull() },
            modifications = editsResult?.getOrNull(),
            uploaderMetaData = item.uploaderMetaData?.let { uploaderMapper.toData(it).getOrNull() }
        ).right()
    }

    class UploaderMapper: Mapper<
            ImageUploadMetaData, ImageUploaderMetaDataParcel
            > {

        override fun toDomain(item: ImageUploadMetaData): Either<Failure, ImageUploaderMetaDataParcel> {
            return ImageUploaderMetaDataParcel(
                caption = item.caption,
                copyrightNotice = item.copyrightNotice,
                copyrightYear = item.copyrightYear,
                description = item.description,
                keywords = item.keywords
            ).right()
        }

        override fun toData(item: ImageUploaderMetaDataParcel): Either<Failure, ImageUploadMetaData> {
            return ImageUploadMetaData(
                caption = item.caption,
                copyrightNotice = item.copyrightNotice,
                copyrightYear = item.copyrightYear,
                description = item.description,
                keywords = item.keywords
            ).right()
        }
    }

    /**
     * Maps the modifications block: copiedAsset is copied, the edits list is mapped item by item,
     * and the optional visible area goes through VisibleAreaMapper.
     */
    class EditsMapper(
        private val editsMapper: ModificationsMapper,
        private val visibleAreaMapper: ModificationsMapper.VisibleAreaMapper
    ) : Mapper<ImageV2.Modifications, ImageParcel.Modifications> {

        /**
         * mapNotNull drops each edit whose mapping is Left and keeps the rest in order. For
         * example, edits [crop, resize, rotate] where resize fails yield [crop, rotate]. An empty
         * list stays empty, and a failed visible area becomes null.
         */
        override fun toDomain(item: ImageV2.Modifications): Either<Failure, ImageParcel.Modifications> {
            return Either.Right(
                ImageParcel.Modifications(
                    copiedAsset = item.copiedAsset,
                    edits = item.edits.mapNotNull { editsMapper.toDomain(it).getOrNull() },
                    visibleArea = item.visibleArea?.let { visibleAreaMapper.toDomain(it) }?.getOrNull()
                )
            )
        }

        /**
         * The same dropping rule applies in reverse, so a round trip can return fewer edits than
         * it started with.
         */
        override fun toData(item: ImageParcel.Modifications): Either<Failure, ImageV2.Modifications> {
            return Either.Right(
                ImageV2.Modifications(
                    copiedAsset = item.copiedAsset,
                    edits = item.edits.mapNotNull { editsMapper.toData(it).getOrNull() },
                    visibleArea = item.visibleArea?.let { visibleAreaMapper.toData(it) }?.getOrNull()
                )
            )
        }
    }

    /**
     * Sends each single edit, by its concrete type, to the crop, resize or rotate mapper.
     */
    class ModificationsMapper(
        private val cropDataDomainMapper: CropMapper,
        private val resizeDataDomainMapper: ResizeMapper,
        private val rotateMapper: RotateMapper
    ) : Mapper<ImageV2.Modification, ImageParcel.ImageEdit> {

        // Each sub-mapper's typed result is re-wrapped as a result of the common edit type.
        override fun toDomain(item: ImageV2.Modification): Either<Failure, ImageParcel.ImageEdit> {
            // This when is an expression with no else branch, so the compiler requires it to cover
            // every subtype of ImageV2.Modification. Adding a new kind of edit will not compile
            // until a branch and a sub-mapper are added here.
            return when (item) {
                is ImageV2.Modification.Crop -> when (val result = cropDataDomainMapper.toDomain(item)) {
                    is Either.Left -> Either.Left(result.value)
                    is Either.Right -> Either.Right(result.value)
                }
                is ImageV2.Modification.Resize -> when (val result = resizeDataDomainMapper.toDomain(item)) {
                    is Either.Left -> Either.Left(result.value)
                    is Either.Right -> Either.Right(result.value)
                }
                is ImageV2.Modification.Rotate -> when (val result = rotateMapper.toDomain(item)) {
                    is Either.Left -> Either.Left(result.value)
                    is Either.Right -> Either.Right(result.value)
                }
            }
        }

        override fun toData(item: ImageParcel.ImageEdit): Either<Failure, ImageV2.Modification> {
            return when (item) {
                is ImageParcel.ImageEdit.Crop -> when (val result = cropDataDomainMapper.toData(item)) {
                    is Either.Left -> Either.Left(result.value)
                    is Either.Right -> Either.Right(result.value)
                }
                is ImageParcel.ImageEdit.Resize -> when (val result = resizeDataDomainMapper.toData(item)) {
                    is Either.Left -> Either.Left(result.value)
                    is Either.Right -> Either.Right(result.value)
                }
                is ImageParcel.ImageEdit.Rotate -> when (val result = rotateMapper.toData(item)) {
                    is Either.Left -> Either.Left(result.value)
                    is Either.Right -> Either.Right(result.value)
                }
            }
        }

        /**
         * Copies the visible area's height, left, top and width unchanged. No bounds are checked,
         * so any values pass through.
         */
        class VisibleAreaMapper: Mapper<ImageV2.VisibleArea, ImageParcel.VisibleArea> {

            override fun toDomain(item: ImageV2.VisibleArea): Either<Failure, ImageParcel.VisibleArea> {
                return Either.Right(
                    ImageParcel.VisibleArea(
                        height = item.height,
                        left = item.left,
                        top = item.top,
                        width = item.width
                    )
                )
            }

            override fun toData(item: ImageParcel.VisibleArea): Either<Failure, ImageV2.VisibleArea> {
                return Either.Right(
                    ImageV2.VisibleArea(
                        height = item.height,
                        left = item.left,
                        top = item.top,
                        width = item.width
                    )
                )
            }
        }

        /**
         * Copies the crop rectangle field for field in both directions, and both directions always
         * return Right.
         */
        class CropMapper: Mapper<ImageV2.Modification.Crop, ImageParcel.ImageEdit.Crop> {

            override fun toDomain(item: ImageV2.Modification.Crop): Either<Failure, ImageParcel.ImageEdit.Crop> {
                return Either.Right(
                    ImageParcel.ImageEdit.Crop(
                        height = item.height,
                        left = item.left,
                        top = item.top,
                        width = item.width
                    )
                )
            }

            override fun toData(item: ImageParcel.ImageEdit.Crop): Either<Failure, ImageV2.Modification.Crop> {
                return Either.Right(
                    ImageV2.Modification.Crop(
                        height = item.height,
                        left = item.left,
                        top = item.top,
                        width = item.width
                    )
                )
            }
        }

        /**
         * Copies fit, height and width as they are; fit is not interpreted here.
         */
        class ResizeMapper: Mapper<ImageV2.Modification.Resize, ImageParcel.ImageEdit.Resize> {

            override fun toDomain(item: ImageV2.Modification.Resize): Either<Failure, ImageParcel.ImageEdit.Resize> {
                return Either.Right(
                    ImageParcel.ImageEdit.Resize(
                        fit = item.fit,
                        height = item.height,
                        width = item.width
                    )
                )
            }

            override fun toData(item: ImageParcel.ImageEdit.Resize): Either<Failure, ImageV2.Modification.Resize> {
                return Either.Right(
                    ImageV2.Modification.Resize(
                        fit = item.fit,
                        height = item.height,
                        width = item.width
                    )
                )
            }
        }

        /**
         * The degree is passed through with no normalization, so whatever value arrives is kept.
         */
        class RotateMapper: Mapper<ImageV2.Modification.Rotate, ImageParcel.ImageEdit.Rotate> {

            override fun toDomain(item: ImageV2.Modification.Rotate): Either<Failure, ImageParcel.ImageEdit.Rotate> {
                return Either.Right(ImageParcel.ImageEdit.Rotate(degree = item.degree))
            }

            override fun toData(item: ImageParcel.ImageEdit.Rotate): Either<Failure, ImageV2.Modification.Rotate> {
                return Either.Right(ImageV2.Modification.Rotate(degree = item.degree))
            }
        }
    }

}
