package com.jallenex.Cathay_Moments.memory;

/**
 * One route of the flights dashboard: origin and destination codes and how many stored flights
 * took that route.
 */
public class FlightItem {
    /**
     * All fields are final, so an item never changes after it is made.
     */
    private final String origin;
    private final String destination;
    private final int count;

    public FlightItem(String origin, String destination, int count) {
        this.origin = origin;
        this.destination = destination;
        this.count = count;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * Named count(), not getCount().
     */
    public int count() {
        return count;
    }
}
