package app.network4

import form.FormMap
import okhttp3.MultipartBody
import retrofit2.Retrofit

class LazyAreaService(retrofit: Retrofit) : AreaService {
    /**
     * The Retrofit proxy is built on first use, not when this wrapper is constructed.
     */
    private val service: AreaService by lazy { retrofit.create(AreaService::class.java) }

    override suspend fun fetchAreas(areaInfoMap: FormMap?, areaPolygonsFilePart: MultipartBody.Part?): AreaServiceResponse {
        return service.fetchAreas(areaInfoMap, areaPolygonsFilePart)
    }
}
