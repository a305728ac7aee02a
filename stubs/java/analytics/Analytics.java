/*
 * Stand-in for the analytics service that the game's events go to, which can't be had here. It
 * records each event it is given (its id and key-values) and prints one line for it.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Analytics {
    public static final List<String> events = new ArrayList<String>();

    public static void onEvent(String eventId, Map<String, Object> kv) {
        String event = eventId + " " + kv;
        events.add(event);
        System.out.println("Analytics " + event);
    }
}
