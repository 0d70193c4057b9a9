/*
 * Carries a category's ancestor and child lists, icon, id and translations across Android Parcels.
 * writeToParcel writes the fields in a fixed order and writes the translation count before the
 * translations. CategoryCreator reads them back in that same order, so the two methods must change
 * together.
 */
package app.category2

import android.os.Parcel
import android.os.Parcelable
import translation.model.TranslationParcel

class Category(
    val ancestors: List<String>,
    val children: List<String>,
    val icon: String,
    val id: String,
    val translations: List<TranslationParcel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(ancestors)
        dest.writeStringList(children)
        dest.writeString(icon)
        dest.writeString(id)
        // The count tells createFromParcel how many TranslationParcel records follow; for example,
        // two translations write 2 and then two records.
        dest.writeInt(translations.size)
        for (translation in translations) {
            translation.writeToParcel(dest, flags)
        }
    }

    class CategoryCreator : Parcelable.Creator<Category> {
        override fun createFromParcel(source: Parcel): Category {
            // Reads must mirror writeToParcel's order exactly, and a null list or string here
            // throws through the !! operator.
            val ancestors = source.createStringArrayList()!!
            val children = source.createStringArrayList()!!
            val icon = source.readString()!!
            val id = source.readString()!!
            val translationsSize = source.readInt()
            val translations = ArrayList<TranslationParcel>(translationsSize)
            for (i in 0 until translationsSize) {
                translations.add(TranslationParcel.CREATOR.createFromParcel(source))
            }
            return Category(ancestors, children, icon, id, translations)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
    }
}
