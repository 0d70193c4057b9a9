package app.album.mapper

import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.right
import app.failure.Failure
import app.image.ImageV2
import app.mapping3.Mapper
import app.mapping3.mapItems
import app.mapping3.mapItemsSecond
import image.dto.ImageV2DTO

class MediaItemMapper(
        private val computedMetaDataMapper: AreaMapper,
        private val metaDataMapper: EditStateMapper,
        private val uploadMetaDataMapper: ExportInfoMapper

) : Mapper<ImageV2, ImageV2DTO> {


    override fun toData(item: ImageV2DTO): Either<Failure, ImageV2> {
        // Each part is optional and handled alone: a missing part or a failed mapping leaves that
        // field null while the rest of the image is still built.
        val uploadMetaEither = item.uploaderMetaData?.let { uploadMetaDataMapper.toDomain(it) }
        val url = item.url
        val imageMetaDataEither = item.computedMeta?.let { computedMetaDataMapper.toDomain(it) }
        val imageMetaData = imageMetaDataEither?.getOrNull()
        val metaDataEither = item.metaData?.let { metaDataMapper.toData(it) }
        val modifications = metaDataEither?.getOrNull()
        val uploaderMeta = uploadMetaEither?.getOrNull()
        return ImageV2(
                url = url,
                imageMetaData = imageMetaData,
                modifications = modifications,
                uploaderMetaData = uploaderMeta
        ).right
    }


    override fun toDomain(item: ImageV2): Either<Failure, ImageV2DTO> {
        // The url is copied unchanged, and each optional part is converted back with the opposite
        // call to the one used in toData.
        return ImageV2DTO(
                url = item.url,
                computedMeta = item.imageMetaData?.let {computedMetaDataMapper.toData(it) }?.getOrNull(),
                metaData = item.modifications?.let { metaDataMapper.toDomain(it) }?.getOrNull(),
                uploaderMetaData = item.uploaderMetaData?.let { uploadMetaDataMapper.toData(it) }?.getOrNull()
        ).right
    }

    fun toDataList(list: List<ImageV2DTO>) = mapItemsSecond(list)

    fun toDomainList(list: List<ImageV2>) = mapItems(list)

    /** The same lists the other way round, for the user mapper, which names each direction by its result. */
    @JvmName("toDataListFromDomain")
    fun toDataList(list: List<ImageV2>) = mapItems(list)

    /**
     * Each overload takes a List, and on the JVM both overloads erase to the same parameter type,
     * so these names keep them from clashing with the methods above.
     */
    @JvmName("toDomainListFromData")
    fun toDomainList(list: List<ImageV2DTO>) = mapItemsSecond(list)

    class EditStateMapper(
            private val editsMapper : EditsMapper,
            private val visibleAreaMapper: EditsMapper.VisibleAreaMapper
    ) : Mapper<ImageV2.Modifications, ImageV2DTO.MetaData> {
        override fun toData(item: ImageV2DTO.MetaData) : Either<Failure, ImageV2.Modifications> {

           // A missing edits block becomes an empty list, so the domain side never holds null
           // edits.
           val edits = item.edits?.let { editsMapper.toData(it).getListOrEmpty() } ?: emptyList()

            val copiedAsset = item.copiedAsset

            // A visible area that fails to map is dropped to null rather than failing the whole
            // edit state.
            val visibleArea = item.visibleArea?.let { visibleAreaMapper.toData(it) }?.getOrNull()

            return ImageV2.Modifications(
                    edits = edits,
                    copiedAsset = copiedAsset,
                    visibleArea = visibleArea
            ).right
        }

        override fun toDomain(item: ImageV2.Modifications) :  Either<Failure, ImageV2DTO.MetaData> {

            // Edits without any entries are sent as no edits at all
            val edits = editsMapper.toDomain(item.edits).getOrNull().let {
                // This also catches a failed edits mapping, which gives null. For example, a
                // Modifications with no edits maps to an Edits with an empty orderedEdits, and
                // that is sent as null.
                if (it?.orderedEdits.isNullOrEmpty()) null else it


            }
            val copiedAsset = item.copiedAsset

            val visibleArea = item.visibleArea?.let { visibleAreaMapper.toDomain(it) }?.getOrNull()

            return ImageV2DTO.MetaData(
                    edits = edits,
                    copiedAsset = copiedAsset,
                    visibleArea = visibleArea
            ).right

        }

    }


    class EditsMapper(
            private val cropDataDomainMapper: CropMapper,
            private val resizeDataDomainMapper: ResizeMapper,
            private val rotateMapper: RotateMapper

    ) : Mapper<List<ImageV2.Modification>, ImageV2DTO.Edits> {

        override fun toData(item: ImageV2DTO.Edits): Either<Failure, List<ImageV2.Modification>> {


            val orderedEdits = item.orderedEdits
            // mapNotNull keeps the DTO order and skips any crop or resize whose mapping fails, so
            // the result can be shorter than orderedEdits.
            return orderedEdits.mapNotNull {


               when(it) {
                   is ImageV2DTO.Edits.Edit.Crop -> cropDataDomainMapper.toData(it).getOrNull()
                   is ImageV2DTO.Edits.Edit.Resize -> resizeDataDomainMapper.toData(it).getOrNull()
                   is ImageV2DTO.Edits.Edit.Rotate -> ImageV2.Modification.Rotate(it.degree)
               }

            } .right
        }

        override fun toDomain(item: List<ImageV2.Modification>): Either<Failure, ImageV2DTO.Edits> {


            // Each of these holds the last edit of its kind, while orderedEdits keeps every edit
            // in sequence.
            var cropState: ImageV2DTO.Edits.Edit.Crop? = null as ImageV2DTO.Edits.Edit.Crop?

            var resizeState: ImageV2DTO.Edits.Edit.Resize? = null as ImageV2DTO.Edits.Edit.Resize?

            var rotateState: ImageV2DTO.Edits.Edit.Rotate? = null as ImageV2DTO.Edits.Edit.Rotate?

            val orderedEdits = mutableListOf<ImageV2DTO.Edits.Edit>()
            item.forEach {
                // For [Crop a, Rotate 90, Crop b], the result has crop b and rotate 90, with
                // orderedEdits a, 90, b. An edit that fails to map adds nothing to the list and
                // resets its kind's field to null.
                when(it) {
                    is ImageV2.Modification.Crop -> {
                        cropState = cropDataDomainMapper.toDomain(it).getOrNull().also { it?.let { it1 ->
                            orderedEdits.add(
                                    it1
                            )
                        } }
                    }
                    is ImageV2.Modification.Resize -> {
                       resizeState = resizeDataDomainMapper.toDomain(it).getOrNull().also { it?.let { it1 ->
                           orderedEdits.add(
                                   it1
                           )
                       } }
                    }
                    is ImageV2.Modification.Rotate -> {
                        rotateState = rotateMapper.toDomain(it).getOrNull().also { it?.let { it1 ->
                            orderedEdits.add(
                                    it1
                            )
                        } }
                    }
                }
            }

            return ImageV2DTO.Edits(
                    crop = cropState,
                    resize = resizeState,
                    rotate = rotateState,
                    orderedEdits = orderedEdits
            ).right
        }


        class CropMapper : Mapper<ImageV2.Modification.Crop, ImageV2DTO.Edits.Edit.Crop> {

            /**
             * Fields are passed by position as height, left, top, width, so both constructors must
             * keep that order or values would be swapped silently.
             */
            override fun toData(item: ImageV2DTO.Edits.Edit.Crop): Either<Failure,ImageV2.Modification.Crop> =
                    ImageV2.Modification.Crop(item.height, item.left, item.top, item.width).right


            override fun toDomain(item: ImageV2.Modification.Crop): Either<Failure,ImageV2DTO.Edits.Edit.Crop> =
                    ImageV2DTO.Edits.Edit.Crop(item.height, item.left, item.top, item.width).right

        }

        class ResizeMapper : Mapper<ImageV2.Modification.Resize, ImageV2DTO.Edits.Edit.Resize> {

            /**
             * Arguments go by position as fit, height, width, so both Resize constructors must
             * keep that order.
             */
            override fun toData(item: ImageV2DTO.Edits.Edit.Resize): Either<Failure, ImageV2.Modification.Resize> =
                    ImageV2.Modification.Resize(item.fit, item.height, item.width).right

            override fun toDomain(item: ImageV2.Modification.Resize): Either<Failure,ImageV2DTO.Edits.Edit.Resize> =
                    ImageV2DTO.Edits.Edit.Resize(item.fit, item.height, item.width).right

        }

        class RotateMapper: Mapper<ImageV2.Modification.Rotate, ImageV2DTO.Edits.Edit.Rotate> {

            override fun toData(item: ImageV2DTO.Edits.Edit.Rotate) : Either<Failure, ImageV2.Modification.Rotate> =
                    ImageV2.Modification.Rotate(item.degree).right

            override fun toDomain(item: ImageV2.Modification.Rotate) : Either<Failure, ImageV2DTO.Edits.Edit.Rotate> =
                    ImageV2DTO.Edits.Edit.Rotate(item.degree).right

        }

        /**
         * EditStateMapper uses this mapper for the visible area, not EditsMapper. Like CropMapper,
         * it passes height, left, top, width by position.
         */
        class VisibleAreaMapper  : Mapper<ImageV2.VisibleArea, ImageV2DTO.VisibleArea> {
            override fun toData(item: ImageV2DTO.VisibleArea): Either<Failure, ImageV2.VisibleArea> =
                    ImageV2.VisibleArea(item.height, item.left,item.top,item.width).right

             override fun toDomain(item: ImageV2.VisibleArea): Either<Failure, ImageV2DTO.VisibleArea> =
                    ImageV2DTO.VisibleArea(item.height, item.left,item.top,item.width).right

        }


    }


}
