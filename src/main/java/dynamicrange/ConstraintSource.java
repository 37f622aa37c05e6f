/*
 * RangeProfiles builds implementations as lambdas, and a range the camera lacks makes them throw
 * IllegalArgumentException.
 */
package dynamicrange;

import core.DynamicRangeSpec;

import java.util.Set;

/**
 * The dynamic ranges a camera can stream together with a given one in a capture request.
 */
public interface ConstraintSource {
    Set<DynamicRangeSpec> getConstraints(DynamicRangeSpec range);
}
