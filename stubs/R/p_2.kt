package R

/** Stand-in: the binding runtime's inverse binding listener under its short name (d is onChange). */
interface p_2 {
    fun d()
}
