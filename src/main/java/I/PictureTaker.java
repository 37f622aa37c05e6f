/*
 * A plain list of the outstanding requests; the list is not thread-safe by itself.
 */
package I;

import java.util.ArrayList;
import java.util.List;

/** Takes pictures; holds the requests not completed yet. */
public class PictureTaker {
    public final List<PictureRequest> requests = new ArrayList<>();
}
