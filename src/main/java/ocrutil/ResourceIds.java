/*
 * Resolves a resource name in the app's own package, trying the types in the order of TYPES.
 */
package ocrutil;

import android.content.Context;

import app.wrapper.SessionManager;

/** Finds the SDK's drawables, mipmaps and colours by name. */
public final class ResourceIds {
    private static final String[] TYPES = {"drawable", "mipmap", "color", "string"};

    private ResourceIds() {
    }

    /** The resource id of name, 0 when there is none. */
    public static int getResourceId(String name) {
        Context context = SessionManager.getInstance().getContext();
        // The first type that has the name wins, so a drawable and a colour both named "bg"
        // resolve to the drawable; getIdentifier returns 0 for a type without the name.
        for (String type : TYPES) {
            int id = context.getResources().getIdentifier(name, type, context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }
}
