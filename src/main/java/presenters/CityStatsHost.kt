package presenters

/** An adapter that hands the statistics card's taps on to a presenter. */
interface CityStatsHost {

    fun getCityStatsPresenter(): CityStatsPresenter?
}
