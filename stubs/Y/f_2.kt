package Y

/** Stand-in: a page change listener under its short name (j state changed, k selected, n scrolled). */
interface f_2 {
    fun j(state: Int)

    fun k(position: Int)

    fun n(position: Int, positionOffset: Float)
}
