package s2

/** Stand-in: paging's HintHandler (forceSetHint forces a hint update); no job reaches it. */
class HintHandler(val owner: Any?) {
    fun forceSetHint(accessHint: app.paging.Y0_2?, update: h4.u_2) {}
}
