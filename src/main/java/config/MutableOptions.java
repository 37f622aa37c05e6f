/*
 * Stores option values per priority and returns the strongest one set. Options are keyed by id
 * through the TreeMap comparator, so two Option objects with one id share an entry.
 * Collections.min picks the strongest value because OptionPriority is declared strongest first.
 */
package config;

import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/** Option values by option id, each kept per priority; the strongest priority's value counts. */
public final class MutableOptions {
    private final Map<Option, Map<OptionPriority, Object>> options =
            new TreeMap<>(Comparator.comparing((Option option) -> option.id));

    public static MutableOptions create() {
        return new MutableOptions();
    }

    /** Two different values at the same overriding or required priority conflict. */
    public void insertOption(Option option, OptionPriority priority, Object value) {
        Map<OptionPriority, Object> values = options.get(option);
        if (values == null) {
            values = new EnumMap<>(OptionPriority.class);
            options.put(option, values);
        } else {
            // values is never empty here, since every new map gets a put straight away.
            OptionPriority strongest = Collections.min(values.keySet());
            // REQUIRED "a" then REQUIRED "b" throws. REQUIRED "a" then OPTIONAL "b" is stored, but
            // retrieveOption still returns "a". A weaker priority may freely overwrite its own
            // older value.
            if (strongest == priority && priority != OptionPriority.OPTIONAL
                    && !Objects.equals(values.get(strongest), value)) {
                throw new IllegalArgumentException("Option values conflicts: " + option.id + ", existing value ("
                        + strongest + ")=" + values.get(strongest) + ", conflicting (" + priority + ")=" + value);
            }
        }
        values.put(priority, value);
    }

    public Object retrieveOption(Option option) {
        Map<OptionPriority, Object> values = options.get(option);
        return values == null ? null : values.get(Collections.min(values.keySet()));
    }
}
