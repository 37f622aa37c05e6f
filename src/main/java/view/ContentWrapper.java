/*
 * Lets a wrapper expose the platform ContentInfo it holds.
 */
package view;

import android.view.ContentInfo;

/** Wraps a platform ContentInfo. */
public interface ContentWrapper {
    ContentInfo asContentInfo();
}
