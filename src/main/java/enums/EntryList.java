package enums;

import java.util.List;

/**
 * The constants of an enum, in declaration order.
 */
public interface EntryList extends List<Enum<?>> {
}
