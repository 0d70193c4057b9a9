/*
 * Static setters that write the shrinking use case and the upload repository straight into an
 * image upload worker's fields; each call sets one field and leaves the other untouched.
 */
package workers;

import com.evtevan.cities.features.images.ImageUploadWorker;

import repository.UploadRepository;
import usecase.ShrinkSingleFileUseCase;

/**
 * Static setters for the ImageUploadWorker fields that the app component fills.
 */
public abstract class ImageUploadWorkerInjector {

    public static void injectDependency(ImageUploadWorker instance, ShrinkSingleFileUseCase shrinkSingleFileUseCase) {
        instance.shrinkSingleFileUseCase = shrinkSingleFileUseCase;
    }

    public static void injectUploadRepository(ImageUploadWorker instance, UploadRepository uploadRepository) {
        instance.uploadRepository = uploadRepository;
    }
}
