package presenters

/** Handles the taps on a city page's statistics card. */
interface CityStatsPresenter {

    /** The card's header was tapped; expanded is the state the card is asked to take. */
    fun onFollowToggled(expanded: Boolean)

    fun onCityInfoClicked()

    fun onFollowersClicked()

    fun onSettingsClicked()

    fun onChartClicked()

    fun onCloseClicked()

    fun onHelpClicked()
}
