/*
 * A single method, get, that supplies an ItemList.
 */
package collect;

public interface ListSupplier {
    ItemList get();
}
