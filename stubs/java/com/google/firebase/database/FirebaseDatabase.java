// Stand-in for Firebase Realtime Database: one in-memory tree per process (maps of Long, Double, Boolean and String
// leaves), written copy-on-write; listeners are told of changes on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Writes each path (relative to the root) to its value, null removing it, then tells the listeners. */
    synchronized void write(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            root = put(root, segments(e.getKey()), 0, ClassMapper.toStored(e.getValue()));
        }
        for (Registration r : registrations) {
            dispatch(r);
        }
    }

    synchronized void addListener(Query query, Object listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        dispatch(r);
    }

    synchronized void removeListener(Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            if (it.next().listener == listener) {
                it.remove();
            }
        }
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    static Object get(Object node, String[] segments) {
        for (String s : segments) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(s) : null;
        }
        return node;
    }

    private static Object put(Object node, String[] segments, int i, Object value) {
        if (i == segments.length) {
            return value;
        }
        @SuppressWarnings("unchecked")
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<String, Object>();
        Object child = put(map.get(segments[i]), segments, i + 1, value);
        if (child == null) {
            map.remove(segments[i]);
        } else {
            map.put(segments[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    private void dispatch(final Registration r) {
        final Object now = r.query.evaluate(root);
        if (r.notified && (now == null ? r.last == null : now.equals(r.last))) {
            return;
        }
        final DatabaseReference ref = r.query.getRef();
        if (r.listener instanceof ValueEventListener) {
            post(r, new Runnable() {
                @Override
                public void run() {
                    ((ValueEventListener) r.listener).onDataChange(new DataSnapshot(ref, now));
                }
            });
        } else {
            final ChildEventListener listener = (ChildEventListener) r.listener;
            Map<?, ?> before = r.last instanceof Map ? (Map<?, ?>) r.last : new TreeMap<>();
            Map<?, ?> after = now instanceof Map ? (Map<?, ?>) now : new TreeMap<>();
            for (Map.Entry<?, ?> e : before.entrySet()) {
                if (!after.containsKey(e.getKey())) {
                    final DataSnapshot gone = new DataSnapshot(ref.child((String) e.getKey()), e.getValue());
                    post(r, new Runnable() {
                        @Override
                        public void run() {
                            listener.onChildRemoved(gone);
                        }
                    });
                }
            }
            String previous = null;
            for (Map.Entry<?, ?> e : after.entrySet()) {
                final String key = (String) e.getKey(), prev = previous;
                final DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
                final Object old = before.get(key);
                if (old == null || !old.equals(e.getValue())) {
                    post(r, new Runnable() {
                        @Override
                        public void run() {
                            if (old == null) {
                                listener.onChildAdded(snapshot, prev);
                            } else {
                                listener.onChildChanged(snapshot, prev);
                            }
                        }
                    });
                }
                previous = key;
            }
        }
        r.last = now;
        r.notified = true;
    }

    /** Runs the callback on the main thread, unless its listener has been removed by then. */
    private void post(final Registration r, final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!registrations.contains(r)) {
                        return;
                    }
                }
                callback.run();
            }
        });
    }

    private static class Registration {
        final Query query;
        final Object listener;
        Object last;
        boolean notified;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
