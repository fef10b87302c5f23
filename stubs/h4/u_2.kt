package h4

/** Stand-in: paging's hint update lambda under its short name; no job reaches it. */
class u_2(val kind: Int, val hint: Any?)
