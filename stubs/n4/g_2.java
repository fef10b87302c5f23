package n4;

import kotlinx.coroutines.flow.Flow;

/** Stand-in: a kotlinx.coroutines flow type as ActionTask's kind 18 casts to it; no job reaches it. */
public interface g_2 extends Flow {
}
