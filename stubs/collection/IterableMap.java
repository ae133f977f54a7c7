// Stand-in for androidx.arch.core's SafeIterableMap.
package collection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class IterableMap<K, V> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>();

    public V remove(K key) {
        return map.remove(key);
    }

    public Iterator<Map.Entry<K, V>> iterator() {
        // Removing an entry during this walk makes LinkedHashMap's iterator throw, while
        // SafeIterableMap's iterators tolerate removal.
        return new EntryIterator<>(map.entrySet().iterator());
    }

    public static class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>> {
        private final Iterator<Map.Entry<K, V>> it;

        EntryIterator(Iterator<Map.Entry<K, V>> it) {
            this.it = it;
        }

        @Override
        public boolean hasNext() {
            return it.hasNext();
        }

        @Override
        public Map.Entry<K, V> next() {
            return it.next();
        }
    }
}
