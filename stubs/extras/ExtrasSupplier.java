package extras;

/** Stand-in: the producer of creation extras ViewModelFactoryLambda's kind 1 reads; no job reaches it. */
public interface ExtrasSupplier {
    Object get();
}
