package form

import okhttp3.RequestBody

/** The plain form fields of a multi-part request, by their field names in the target API. */
class FormMap : HashMap<String, RequestBody>()
