package registry;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities that are alive, in the order they were created. */
public class ActivityRegistry {
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        activities.add(activity);
    }

    public synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }
}
