/*
 * One method returns a mutable options bundle, the other a value holder.
 */
package camera;

import config.MutableOptions;

import holder.ValueHolder;

/** Builds configuration: camera options into a bundle, or a scanner's image config. */
public interface OptionsBuilder {
    MutableOptions getOptionsBundle();

    ValueHolder buildImageConfig();
}
