package I;

import java.util.ArrayList;
import java.util.List;

/** Takes pictures; Z holds the requests not completed yet. */
public class PictureTaker {
    public final List<PictureRequest> Z = new ArrayList<>();
}
