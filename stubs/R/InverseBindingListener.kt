package R

/** Stand-in: the binding runtime's inverse binding listener. */
interface InverseBindingListener {
    fun onChange()
}
