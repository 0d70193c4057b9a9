/*
 * Defers creating the Retrofit AreaService until the first fetchAreas call, then passes each call
 * on to it unchanged, keeping its arguments and its Either result.
 */
package app.network4

import app.either.Either
import app.failure.Failure
import app.storage.data.UploadResponseDTO
import form.FormMap
import okhttp3.MultipartBody
import retrofit2.Retrofit

class LazyAreaService(retrofit: Retrofit) : AreaService {
    /**
     * lazy creates the service only once and, by default, synchronizes that first creation.
     */
    private val service: AreaService by lazy { retrofit.create(AreaService::class.java) }

    override suspend fun fetchAreas(areaInfoMap: FormMap?, areaPolygonsFilePart: MultipartBody.Part?): Either<Failure, UploadResponseDTO> {
        return service.fetchAreas(areaInfoMap, areaPolygonsFilePart)
    }
}
