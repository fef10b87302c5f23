package R0

/**
 * Stand-in: the library value type that MappingCollector's R8-merged case 6 lets through (every
 * other value is dropped); no job builds that case.
 */
class b_2
