package support;

/** Listens for item clicks of an action menu view. */
public interface ItemClickListener {
}
