package garbagetypes

/** The host of the garbage type selection: told which types were picked. */
interface GarbageTypesPresenter {
    fun saveGarbageTypes(garbageTypes: List<String>)
}
