package Y

/** Stand-in: a page change listener. */
interface OnPageChangeListener {
    fun onPageScrollStateChanged(state: Int)

    fun onPageSelected(position: Int)

    fun onPageScrolled(position: Int, positionOffset: Float)
}
