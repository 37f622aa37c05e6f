package U5;

/** Provides a value. */
public interface a_2 {
    Object get();
}
