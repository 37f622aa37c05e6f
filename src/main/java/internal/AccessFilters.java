/*
 * Filters are checked in list order, so earlier ones take priority over later ones.
 */
package internal;

import access.FilterResult;

import java.util.List;

/**
 * Combines the configured access filters: the first decisive answer wins, none allows.
 */
public final class AccessFilters {
    private AccessFilters() {
    }

    public static FilterResult getFilterResult(List<FilterResult> filters) {
        for (FilterResult result : filters) {
            // Example: INDECISIVE then ALLOW gives ALLOW; an empty list or all INDECISIVE also
            // gives ALLOW.
            if (result != FilterResult.INDECISIVE) {
                return result;
            }
        }
        return FilterResult.ALLOW;
    }
}
