package viewmodel;

/** Key of one value in CreationExtras. */
public interface CreationExtrasKey {
}
