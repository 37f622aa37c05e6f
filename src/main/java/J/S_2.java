package J;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The cameras in use, by id (b). While they are released, the ones not yet released stay in c;
 * d is the future of that release and e its completer, completed when c empties. All under a.
 */
public class S_2 {
    public final Object a = new Object();
    public final Map<String, K_2> b = new LinkedHashMap<>();
    public final Set<K_2> c = new HashSet<>();
    public Object d;
    public m0.h_2 e;
}
