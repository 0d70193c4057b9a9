package markers

/** A feed row whose views log impressions while they are on screen. */
interface ImpressionItem
