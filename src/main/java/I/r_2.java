package I;

import java.util.ArrayList;
import java.util.List;

/** Takes pictures; Z holds the requests not completed yet. */
public class r_2 {
    public final List<p_2> Z = new ArrayList<>();
}
