package loading

/** The loading indicator's placement (a LoadingConfig), under the name the waste-area search builds it by. */
object LoadingAnimatorConfig {

    @Suppress("FunctionName")
    fun Builder() = LoadingConfig.Builder()
}
