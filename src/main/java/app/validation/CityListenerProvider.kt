package app.validation

/**
 * A city list that hands clicks on its rows to a listener.
 */
interface CityListenerProvider {
    var listener: CityItemListener?
}
