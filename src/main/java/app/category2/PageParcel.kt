/*
 * Carries a page record across Android components by flattening it into a Parcel and rebuilding it
 * field by field. The outer writeToParcel and PageParcelCreator.createFromParcel must keep one
 * shared order. Strings are written directly, each list as an int count followed by its elements,
 * and the optional phone number behind an int presence flag. The nested types for extra emails,
 * hours, phone numbers and websites each have their own writer and creator, which the outer
 * methods call in turn on the same Parcel. Any field that is added, removed or reordered must be
 * changed at the same spot in both the writer and the reader.
 */
package app.category2

import android.os.Parcel
import android.os.Parcelable
import app.image2.ImageParcel
import phone.PhoneNumberParcel

/**
 * Only categories, id and name are required, and the rest default to null or empty lists. The
 * Parcel order follows this parameter order, which the creator relies on because it passes its
 * arguments by position.
 */
data class PageParcel(
    val categories: List<Category>,
    val id: String,
    val name: String,

    val acronym: String? = null,
    val additionalEmails: List<AdditionalEmail> = emptyList(),
    val additionalHours: List<AdditionalHours> = emptyList(),
    val additionalPhoneNumbers: List<AdditionalPhoneNumber> = emptyList(),
    val additionalWebsites: List<AdditionalWebsite> = emptyList(),
    val bannerImages: List<ImageParcel> = emptyList(),
    val email: String? = null,
    val highlightedImages: List<ImageParcel> = emptyList(),
    val organizationId: String? = null,
    val phoneNumber: PhoneNumberParcel? = null,
    val profileImages: List<ImageParcel> = emptyList(),
    val publishedAt: String? = null,
    val slug: String? = null,
    val type: String? = null,
    val website: String? = null
) : Parcelable {
    /**
     * Written and read in email, id, name order. Since all three fields are non-null, the writer
     * never puts a null here.
     */
    data class AdditionalEmail(
        val email: String,
        val id: String,
        val name: String
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(email)
            dest.writeString(id)
            dest.writeString(name)
        }

        override fun describeContents(): Int=0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdditionalEmail> = AdditionalEmailCreator()
        }

        class AdditionalEmailCreator : Parcelable.Creator<AdditionalEmail> {
            override fun createFromParcel(parcel: Parcel): AdditionalEmail {
                // The !! assertions hold for data from the matching writer. A parcel holding a
                // null string at any of these three positions would throw a NullPointerException.
                return AdditionalEmail(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AdditionalEmail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds one nullable string. Its reader uses no !!, so a null value comes back as null.
     */
    data class AdditionalHours(
        val data: String?
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(data)
        }

        override fun describeContents(): Int=0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdditionalHours> = AdditionalHoursCreator()
        }

        class AdditionalHoursCreator : Parcelable.Creator<AdditionalHours> {
            override fun createFromParcel(parcel: Parcel): AdditionalHours {
                return AdditionalHours(
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<AdditionalHours?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AdditionalPhoneNumber(
        val phoneNumber: PhoneNumberParcel,
        val id: String,
        val name: String
    ) : Parcelable {
        /**
         * The phone number is written inline with no presence flag, because this field is
         * non-null. The creator therefore reads it first, before the id and name strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            phoneNumber.writeToParcel(dest, flags)
            dest.writeString(id)
            dest.writeString(name)
        }

        override fun describeContents(): Int=0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdditionalPhoneNumber> = AdditionalPhoneNumberCreator()
        }
        class AdditionalPhoneNumberCreator : Parcelable.Creator<AdditionalPhoneNumber> {
            override fun createFromParcel(parcel: Parcel): AdditionalPhoneNumber {
                return AdditionalPhoneNumber(
                    PhoneNumberParcel.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AdditionalPhoneNumber?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Written and read in id, name, website order. This differs from AdditionalEmail's field
     * order, and the order only has to match within each type.
     */
    data class AdditionalWebsite(
        val id: String,
        val name: String,
        val website: String
    ) : Parcelable{
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(website)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdditionalWebsite> = AdditionalWebsiteCreator()
        }
        class AdditionalWebsiteCreator : Parcelable.Creator<AdditionalWebsite> {
            override fun createFromParcel(parcel: Parcel): AdditionalWebsite {
                return AdditionalWebsite(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AdditionalWebsite?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * For example, a page with one category, no extra emails and a null phoneNumber writes int 1,
     * then that category, then id, name and acronym, then int 0 for the emails, and later int 0 in
     * the phone slot with nothing after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categories.size)
        // Each element writes itself with no null marker of its own. The reader must therefore
        // call the matching creator exactly count times.
        categories.forEach { it.writeToParcel(dest, flags) }

        dest.writeString(id)
        dest.writeString(name)

        dest.writeString(acronym)

        dest.writeInt(additionalEmails.size)
        additionalEmails.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(additionalHours.size)
        additionalHours.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(additionalPhoneNumbers.size)
        additionalPhoneNumbers.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(additionalWebsites.size)
        additionalWebsites.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(bannerImages.size)
        bannerImages.forEach { it.writeToParcel(dest, flags) }

        dest.writeString(email)

        dest.writeInt(highlightedImages.size)
        highlightedImages.forEach { it.writeToParcel(dest, flags) }

        dest.writeString(organizationId)

        // The presence flag is 0 for null, with nothing following it. It is 1 when the full phone
        // number follows, and the reader checks this int before calling the phone number creator.
        if (phoneNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            phoneNumber.writeToParcel(dest, flags)
        }

        dest.writeInt(profileImages.size)
        profileImages.forEach { it.writeToParcel(dest, flags) }

        dest.writeString(publishedAt)
        dest.writeString(slug)
        dest.writeString(type)
        dest.writeString(website)
    }

    /**
     * Returns 0, meaning the parceled data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int=0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageParcel> = PageParcelCreator()
    }
    class PageParcelCreator : Parcelable.Creator<PageParcel> {
        /**
         * Kotlin evaluates arguments left to right, so each let block and each readString call
         * consumes the next value in the order writeToParcel wrote them. Swapping two arguments
         * would misread everything after them.
         */
        override fun createFromParcel(parcel: Parcel): PageParcel {
            return PageParcel(
                parcel.let {
                    // Reads the count written by writeToParcel, then calls the Category creator
                    // that many times. A count of 0 yields an empty list and reads nothing more
                    // for this field.
                    val size = it.readInt()
                    val result = mutableListOf<Category>()
                    for (i in 0 until size) {
                        result.add(Category.CREATOR.createFromParcel(parcel))
                    }
                    return@let result
                },
                parcel.readString()!!,
                parcel.readString()!!,

                parcel.readString(),

                parcel.let {
                    val size = it.readInt()
                    val result = mutableListOf<PageParcel.AdditionalEmail>()
                    for (i in 0 until size) {
                        result.add(PageParcel.AdditionalEmail.CREATOR.createFromParcel(parcel))
                    }
                    return@let result
                },

                parcel.let {
                    val size = it.readInt()
                    val result = mutableListOf<PageParcel.AdditionalHours>()
                    for (i in 0 until size) {
                        result.add(PageParcel.AdditionalHours.CREATOR.createFromParcel(parcel))
                    }
                    return@let result
                },

                parcel.let {
                    val size = it.readInt()
                    val result = mutableListOf<PageParcel.AdditionalPhoneNumber>()
                    for (i in 0 until size) {
                        // Each element consumes a phone number followed by two strings, matching
                        // AdditionalPhoneNumber.writeToParcel.
                        result.add(PageParcel.AdditionalPhoneNumber.CREATOR.createFromParcel(parcel))
                    }
                    return@let result
                },

                parcel.let {
                    val size = it.readInt()
                    val result = mutableListOf<PageParcel.AdditionalWebsite>()
                    for (i in 0 until size) {
                        result.add(PageParcel.AdditionalWebsite.CREATOR.createFromParcel(parcel))
                    }
                    return@let result
                },
                parcel.let {
                    // The first of the three image lists fills bannerImages, which the writer
                    // emits right after additionalWebsites.
                    val size = it.readInt()
                    val result = mutableListOf<ImageParcel>()
                    for (i in 0 until size) {
                        result.add(ImageParcel.CREATOR.createFromParcel(parcel))
                    }
                    return@let result
                },
                parcel.readString(),
                parcel.let {
                    val size = it.readInt()
                    val result = mutableListOf<ImageParcel>()
                    for (i in 0 until size) {
                        result.add(ImageParcel.CREATOR.createFromParcel(parcel))
                    }
                    return@let result
                },
                parcel.readString(),

            parcel.let {
                // A flag of 0 returns null without reading further. Any other value reads a phone
                // number from the bytes that follow.
                val hasPhoneNumber = it.readInt()
                return@let if (hasPhoneNumber == 0)
                    null
                else
                    PhoneNumberParcel.CREATOR.createFromParcel(it)
            },
                parcel.let {
                    // The third image list, read after the phone slot, fills profileImages. The
                    // four strings after it fill publishedAt, slug, type and website in that
                    // order.
                    val size = it.readInt()
                    val result = mutableListOf<ImageParcel>()
                    for (i in 0 until size) {
                        result.add(ImageParcel.CREATOR.createFromParcel(parcel))
                    }
                    return@let result
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects
         * for typed arrays.
         */
        override fun newArray(size: Int): Array<PageParcel?> {
            return arrayOfNulls(size)
        }
    }
}
