package collect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tuple.ValuePair;

/**
 * Builds maps from lists of pairs.
 */
public final class PairMaps {

    private PairMaps() {
    }

    /**
     * Maps each pair's first value to its second, in list order. A key that comes again keeps
     * the value of its last pair.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> toMap(List<ValuePair> pairs) {
        // A LinkedHashMap keeps first-insertion order, so a repeated key stays at its first
        // position while its value is replaced.
        Map<K, V> map = new LinkedHashMap<>();
        for (ValuePair pair : pairs) {
            map.put((K) pair.first, (V) pair.second);
        }
        return map;
    }
}
