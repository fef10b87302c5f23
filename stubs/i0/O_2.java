package i0;

/**
 * Stands for androidx.lifecycle.MutableLiveData (d is getValue, from K_2).
 */
public class O_2<T> extends K_2<T> {
}
