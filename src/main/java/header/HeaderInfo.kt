package header

/**
 * What a city's screen header shows besides the city itself; a city in a connection list starts
 * without one.
 */
interface HeaderInfo
