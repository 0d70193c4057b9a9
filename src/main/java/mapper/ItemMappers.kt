package mapper

/**
 * Names the mapper of an upload type that no item mapper knows, for the MapperFailure it gives.
 */
sealed interface ItemMappers {
    object UnknownItemMapper : ItemMappers
}
