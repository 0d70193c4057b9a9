/*
 * Defines three paragraph-alignment spans, one for each Layout.Alignment value, under a single
 * sealed parent. Because the parent is sealed, a when over it can cover every case without an else
 * branch, as SpanCopier does. No subclass holds any data. writeToParcel stores one marker int, and
 * CREATOR reads that int back, ignores it, and builds a new instance. Equality is by identity, so
 * two spans of the same kind built separately are never equal.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.style.AlignmentSpan

/**
 * CustomSpan.SpanMarker makes every subclass a CustomSpan, which is the type SpanCopier.copySpan
 * accepts.
 */
sealed class AlignmentSpanBase : AlignmentSpan, CustomSpan.SpanMarker {
    class CenterAlignmentSpan : AlignmentSpanBase() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CenterAlignmentSpan> = object : Parcelable.Creator<CenterAlignmentSpan> {
                override fun createFromParcel(parcel: Parcel): CenterAlignmentSpan {
                    // Reads past the marker int from writeToParcel so the parcel's read position
                    // stays in step with the writer; the value itself is not used.
                    parcel.readInt()
                    return CenterAlignmentSpan()
                }

                override fun newArray(size: Int): Array<CenterAlignmentSpan?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Identity equality, so a second CenterAlignmentSpan never equals this one.
         */
        override fun equals(other: Any?): Boolean = this === other

        override fun getAlignment(): Layout.Alignment = Layout.Alignment.ALIGN_CENTER

        /**
         * Identity hash, to match the identity-based equals above.
         */
        override fun hashCode(): Int = System.identityHashCode(this)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The class has no fields; this placeholder int is the one value createFromParcel
            // expects to consume.
            dest.writeInt(1)
        }
    }

    class NormalAlignmentSpan : AlignmentSpanBase() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NormalAlignmentSpan> = object : Parcelable.Creator<NormalAlignmentSpan> {
                override fun createFromParcel(parcel: Parcel): NormalAlignmentSpan {
                    parcel.readInt()
                    return NormalAlignmentSpan()
                }

                override fun newArray(size: Int): Array<NormalAlignmentSpan?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean = this === other

        /**
         * Normal alignment follows the text direction: left in left-to-right text.
         */
        override fun getAlignment(): Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

        override fun hashCode(): Int = System.identityHashCode(this)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    class OppositeAlignmentSpan : AlignmentSpanBase() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OppositeAlignmentSpan> = object : Parcelable.Creator<OppositeAlignmentSpan> {
                override fun createFromParcel(parcel: Parcel): OppositeAlignmentSpan {
                    parcel.readInt()
                    return OppositeAlignmentSpan()
                }

                override fun newArray(size: Int): Array<OppositeAlignmentSpan?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean = this === other

        /**
         * Opposite alignment is the far edge for the text direction: right in left-to-right text.
         */
        override fun getAlignment(): Layout.Alignment = Layout.Alignment.ALIGN_OPPOSITE

        override fun hashCode(): Int = System.identityHashCode(this)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same one-int layout as the other two subclasses, read back by this class's CREATOR.
            dest.writeInt(1)
        }
    }
}
