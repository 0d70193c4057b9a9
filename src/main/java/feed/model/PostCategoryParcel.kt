package feed.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import translation.model.TranslationParcel

/**
 * Representation of post category
 *
 * @property id Unique identifier
 * @property translations List of translations regarding this category
 */
@Parcelize
data class PostCategoryParcel(
    val id: String,
    val translations: List<TranslationParcel>,
    val icon: String?,
) : Parcelable
