// Stand-in for Minecraft's Registry (class_2378): values by id, in registration order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(class_2960 id, V value) {
        // A repeated id silently replaces the earlier value; the game's registries reject
        // duplicates.
        entries.put(id, value);
        return value;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    public Stream<class_6880.class_6883<T>> method_42017() {
        return entries.values().stream().map(class_6880.class_6883::new);
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().iterator();
    }
}
