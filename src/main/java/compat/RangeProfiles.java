/*
 * Answers which dynamic ranges a camera allows alongside a given one. fromCharacteristics builds a
 * ConstraintSource from the camera's advertised DynamicRangeProfiles, and rangeOf translates each
 * profile constant into a DynamicRangeSpec. Asking for a range the camera lacks throws
 * IllegalArgumentException on either path.
 */
package compat;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;

import cameracompat.CharacteristicsCompat;

import core.DynamicRangeSpec;

import dynamicrange.ConstraintSource;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * The dynamic ranges a camera advertises. Before SDK 33, or without advertised profiles, a camera
 * has SDR only.
 */
public final class RangeProfiles {
    public static final DynamicRangeSpec SDR = new DynamicRangeSpec(1, 8);

    public final ConstraintSource profiles;

    public RangeProfiles(ConstraintSource profiles) {
        this.profiles = profiles;
    }

    public static RangeProfiles fromCharacteristics(CharacteristicsCompat characteristics) {
        // DynamicRangeProfiles and its characteristics key exist only from API 33, so older
        // devices go straight to the SDR-only source.
        if (Build.VERSION.SDK_INT >= 33) {
            DynamicRangeProfiles advertised =
                    characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (advertised != null) {
                return new RangeProfiles(range -> {
                    // A TreeSet walks profiles in ascending value order. When several profiles map
                    // to one spec, such as the 10-bit profiles of the ranged branch that all give
                    // (6, 10), the constraints of the lowest one are returned.
                    for (Long profile : new TreeSet<>(advertised.getSupportedProfiles())) {
                        if (range.equals(rangeOf(profile))) {
                            Set<DynamicRangeSpec> constraints = new LinkedHashSet<>();
                            for (Long constraint : advertised.getProfileCaptureRequestConstraints(profile)) {
                                // Constraint profiles that rangeOf does not know become (0, 0).
                                constraints.add(rangeOf(constraint));
                            }
                            return constraints;
                        }
                    }
                    throw new IllegalArgumentException("DynamicRange is not supported: " + range);
                });
            }
        }
        return new RangeProfiles(range -> {
            // Asking for HLG (3, 10) here throws; asking for SDR returns a set holding SDR only.
            if (!SDR.equals(range)) {
                throw new IllegalArgumentException("DynamicRange is not supported: " + range);
            }
            return Collections.singleton(SDR);
        });
    }

    /** The dynamic range of a DynamicRangeProfiles constant. */
    static DynamicRangeSpec rangeOf(long profile) {
        if (profile == DynamicRangeProfiles.STANDARD) {
            return SDR;
        } else if (profile == DynamicRangeProfiles.HLG10) {
            return new DynamicRangeSpec(3, 10);
        } else if (profile == DynamicRangeProfiles.HDR10) {
            return new DynamicRangeSpec(4, 10);
        } else if (profile == DynamicRangeProfiles.HDR10_PLUS) {
            return new DynamicRangeSpec(5, 10);
        } else if (profile >= DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF
                && profile <= DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO) {
            return new DynamicRangeSpec(6, 10);
        } else if (profile >= DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF
                && profile <= DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM_PO) {
            return new DynamicRangeSpec(6, 8);
        }
        // Any other profile gives (0, 0), an unspecified encoding and bit depth.
        return new DynamicRangeSpec(0, 0);
    }
}
