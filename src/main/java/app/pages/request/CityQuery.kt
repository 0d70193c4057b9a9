package app.pages.request

import app.imaging.ApiContract

interface CityQuery : ApiContract {
    /**
     * Without an equals override, two instances with the same cityId compare unequal.
     */
    class CityParams(val cityId: String)
}
