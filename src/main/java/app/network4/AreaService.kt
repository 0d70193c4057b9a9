package app.network4

import app.either.Either
import app.failure.Failure
import app.storage.data.UploadResponseDTO
import form.FormMap
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/** Storage: a file uploaded as a multi-part form, with its form fields (owner and purpose). */
interface AreaService {
    @Multipart
    @POST("uploads")
    suspend fun fetchAreas(@PartMap areaInfoMap: FormMap?, @Part areaPolygonsFilePart: MultipartBody.Part?): Either<Failure, UploadResponseDTO>
}
