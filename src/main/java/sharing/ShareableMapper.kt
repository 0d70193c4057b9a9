package sharing

/** The shareable mapper (mapper.StateMapper), under the name this package's callers use. */
typealias ShareableMapper = mapper.StateMapper
