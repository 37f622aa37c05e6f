package app.media;

/**
 * Marks the legacy plugin components that the error registrars bind.
 */
public interface LegacyComponentPlugin {
}
