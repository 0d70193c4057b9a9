package app.pages.request

import app.imaging.ApiContract

interface CityDetailQuery : ApiContract {
    /**
     * No equals override, so instances compare by identity, not by cityId.
     */
    class CityDetailParams(val cityId: String)
}
