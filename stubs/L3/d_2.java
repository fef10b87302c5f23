package L3;

import kotlin.NoWhenBranchMatchedException;

/** Stands for kotlin.NoWhenBranchMatchedException, thrown where a `when` over a sealed type ends. */
public final class d_2 extends NoWhenBranchMatchedException {
}
