package viewmodel;

import Y3.l_2;

public final class e_2 {
    public final Z3.e_2 a;
    public final l_2 b;

    /**
     * Both values are stored as given, with no null checks.
     */
    public e_2(Z3.e_2 a, l_2 b) {
        this.a = a;
        this.b = b;
    }
}
