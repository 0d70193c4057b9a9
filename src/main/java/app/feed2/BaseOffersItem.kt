package app.feed2

/**
 * Sealed, so subclasses must be declared in this package and module.
 */
sealed class BaseOffersItem : BaseCompositeDelegate() {
}
