// Stand-in for Firebase Realtime Database's DataSnapshot: the data at a location when it was read.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }

    /** The data as an instance of valueType (a bean filled by its setters or public fields), or null if none. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(ClassMapper.toValue(value, valueType));
    }
}
