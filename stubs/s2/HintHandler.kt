package s2

/** Stand-in: paging's hint handler under its short name (d forces a hint update); no job reaches it. */
class o_2(val owner: Any?) {
    fun d(accessHint: app.paging.Y0_2?, update: h4.u_2) {}
}
