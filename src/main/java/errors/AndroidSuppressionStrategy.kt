/*
 * Adds exception to cause as a suppressed throwable via addSuppressed when the Android SDK level
 * is at least 19 or unknown, and otherwise defers to the inherited a.
 */
package errors

internal abstract class AndroidSuppressionStrategy : Oh.a_2() {

    // An unknown SDK version counts as new enough
    private fun isSdkAtLeast(sdkVersion: Int): Boolean =
        SdkVersionHolder.sdkInt?.let { it >= sdkVersion } ?: true

    override fun a(cause: Throwable, exception: Throwable) {
        when {
            isSdkAtLeast(19) -> cause.addSuppressed(exception)
            else -> super.a(cause, exception)
        }
    }

    private object SdkVersionHolder {

        val sdkInt: Int? = run {
            try {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val field = buildClass.getField("SDK_INT")
                val result = field.get(null)
                (result as? Int)
            } catch (t: Throwable) {
                // Off Android the class lookup throws, so sdkInt becomes null and isSdkAtLeast
                // answers true.
                null
            }?.takeIf { it > 0 }
        }
    }
}
