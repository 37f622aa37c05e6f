/*
 * Exposes one mutable list, starting empty, that callers change directly.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

/** Keeps the futures of requests still in flight. */
public final class RequestMonitor {
    public final List requests = new ArrayList();
}
