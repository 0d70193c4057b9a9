/*
 * Uploads one image per WorkManager job. The companion turns each ImageUploadBody into a request
 * that needs a network and carries the body's fields as input data, and the worker rebuilds the
 * body from that data when it is constructed. doWork shrinks the image first, then uploads a copy
 * of the body that points at the shrunk file and reports success or failure. uploadImage turns the
 * callback-based repository into a suspend call: it waits until a CompletionObserver on a new
 * LiveDataHolder resumes it with the holder's Resource.
 */
package com.evtevan.cities.features.images

import android.content.Context
import android.net.Uri
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.api2.CollectionType
import app.either.getOrNull
import app.extensions.arrayToRect
import app.extensions.rectToArray
import app.model.image.ImageItem
import app.livedata.LiveDataHolder
import app.request.ImageUploadBody
import app.ui2.Resource
import app.upload.UploadFile
import repository.UploadRepository
import com.evtevan.cities.CitiesApplication
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import usecase.ShrinkSingleFileUseCase

class ImageUploadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var uploadRepository: UploadRepository

    @Inject
    lateinit var shrinkSingleFileUseCase: ShrinkSingleFileUseCase

    /**
     * Runs before request is built, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        CitiesApplication.getInstance().appComponent.injectImageUploadWorker(this)
    }

    /**
     * Built once, when the worker is constructed. A missing item id throws
     * IllegalArgumentException, and a null returned by fromValue fails its !! check. The rect is
     * read only when HAS_SUBIMAGE is true, so a leftover SUBIMAGE key is ignored.
     */
    private val request: ImageUploadBody = with(inputData) {
        val itemId = getString(Key.ITEM_ID) ?: throw IllegalArgumentException(
            "Use ${ImageUploadWorker::class.java.simpleName}.startWorker()"
        )
        ImageUploadBody(
            collection = CollectionType.fromValue(getString(Key.COLLECTION))!!,
            target = ImageItem.ImageTarget.fromValue(getString(Key.TARGET))!!,
            objectId = itemId,
            uri = Uri.parse(getString(Key.URI))!!,
            rect = if (getBoolean(Key.HAS_SUBIMAGE, false)) getIntArray(Key.SUBIMAGE)?.let { arrayToRect(it) } else null
        )
    }

    override suspend fun doWork(): Result {
        return coroutineScope {
            val uploadFile = UploadFile(
                purpose = UploadFile.Purpose.POST_IMAGE,
                ownerId = "",
                uri = request.uri
            )

            val shrinkedUriEither = shrinkSingleFileUseCase(ShrinkSingleFileUseCase.Params(uploadFile))

            // If getOrNull yields null, the job fails without uploading anything.
            val shrinkedUri = shrinkedUriEither.getOrNull() ?: return@coroutineScope Result.failure()

            // Only the uri changes, to the shrunk file; collection, target, id and rect are copied
            // from request.
            val imageUrlResponseResource = uploadImage(
                ImageUploadBody(
                    collection = request.collection,
                    target = request.target,
                    objectId = request.objectId,
                    uri = shrinkedUri.uri,
                    rect = request.rect
                )
            )

            // Any Resource that is not an error counts as success; Result.failure tells
            // WorkManager not to retry the job.
            if (imageUrlResponseResource.isError()) Result.failure() else Result.success()
        }
    }

    suspend fun uploadImage(body: ImageUploadBody): Resource<*> =
        suspendCoroutine { continuation ->
            val liveData = LiveDataHolder()
            // The observer is attached before the repository is called, so an update made during
            // that call is still caught.
            liveData.addObserver(CompletionObserver(continuation))
            uploadRepository(body, liveData)
        }

    companion object {

        fun enqueue(context: Context, params: List<ImageUploadBody>) {
            if (params.isEmpty()) return
            // All requests are enqueued in one call as independent jobs, with no chaining between
            // them.
            WorkManager.getInstance(context).enqueue(buildWorkRequests(params))
        }

        fun buildWorkRequests(params: List<ImageUploadBody>): List<OneTimeWorkRequest> {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // One builder is shared by all requests, so keys set for earlier params stay in later ones
            val inputData = Data.Builder()

            // Builds one request per param, in list order. HAS_SUBIMAGE is written for every
            // param, which turns off a rect left in the shared builder by an earlier param. For
            // example, if A has a rect and B has none, B's data still holds SUBIMAGE but has
            // HAS_SUBIMAGE set to false.
            return params.map { param ->
                OneTimeWorkRequest.Builder(ImageUploadWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(
                        inputData
                            .putString(Key.ITEM_ID, param.objectId)
                            .putString(Key.COLLECTION, param.collection.value)
                            .putString(Key.TARGET, param.target.value)
                            .putString(Key.URI, param.uri.toString())
                            .putBoolean(Key.HAS_SUBIMAGE, param.rect != null)
                            .apply { param.rect?.let { putIntArray(Key.SUBIMAGE, rectToArray(it)) } }
                            .build()
                    )
                    .build()
            }
        }

    }

    /**
     * These keys are written by buildWorkRequests and read back by request, so a renamed key must
     * change in both places.
     */
    internal object Key {
        const val ITEM_ID = "itemId"
        const val COLLECTION = "collection"
        const val TARGET = "target"
        const val URI = "uri"
        const val HAS_SUBIMAGE = "hasSubimage"
        const val SUBIMAGE = "subimage"
    }

}
