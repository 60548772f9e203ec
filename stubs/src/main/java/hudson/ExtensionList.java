// Stand-in for the host's ExtensionList: the registered extensions of one type.
package hudson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtensionList<T> extends ArrayList<T> {
    private static final List<Object> REGISTERED = new CopyOnWriteArrayList<>();

    /**
     * The registered extensions that are instances of the type, in registration order.
     */
    public static <T> ExtensionList<T> lookup(Class<T> type) {
        ExtensionList<T> found = new ExtensionList<>();
        for (Object extension : REGISTERED) {
            if (type.isInstance(extension)) {
                found.add(type.cast(extension));
            }
        }
        return found;
    }

    public static void register(Object extension) {
        REGISTERED.add(extension);
    }

    public static void unregister(Object extension) {
        REGISTERED.remove(extension);
    }
}
