package V0

/** Stand-in: paging's retry event bus under its short name; no job reaches it. */
class c_2
