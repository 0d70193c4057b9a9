package app.loading

import loading.LoadingConfig

/** The loading indicator's placement (LoadingConfig), under the name the publish dialog builds it by. */
object Params {
    @Suppress("FunctionName")
    fun Builder() = LoadingConfig.Builder()
}
