/*
 * Holds an Application and implements PostEditor with no members of its own.
 */
package app.provider

import android.app.Application

class ApplicationProvider(
    private val application: Application
) : PostEditor {



}
