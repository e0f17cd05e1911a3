/*
 * Checks Customer's route grouping and counters on flights built with Flights. Routes are grouped
 * by direction and by city, keep first-seen order, and carry counts. Places, airports, arrivals
 * and the next trip id come back as counts or sorted arrays.
 */
package com.jallenex.Cathay_Moments;

import com.jallenex.Cathay_Moments.memory.Customer;
import com.jallenex.Cathay_Moments.memory.FlightItem;
import com.jallenex.Cathay_Moments.memory.FlightRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The counts and route grouping that the map counters and dashboards rest on. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * The flights go into a new ArrayList, and the name fields are fixed because no check reads
     * them.
     */
    private static Customer customer(FlightRecord... flights) {
        return new Customer("Pacific", "Cathay", "", new ArrayList<>(Arrays.asList(flights)));
    }

    @Test
    public void routesAreGroupedByDirectionAndCounted() {
        // The flights are two HKG to SYD and one back. Grouping by direction gives two routes in
        // first-seen order, with counts 2 and 1.
        Customer customer = customer(
                Flights.flight("CX101", "HKG", "SYD", "2024-05-02", "1"),
                Flights.flight("CX100", "SYD", "HKG", "2024-05-09", "2"),
                Flights.flight("CX101", "HKG", "SYD", "2024-06-02", "3"));
        List<FlightItem> routes = customer.getUniqueFlightArrList();
        assertEquals(2, routes.size());
        assertEquals("HKG", routes.get(0).getOrigin());
        assertEquals("SYD", routes.get(0).getDestination());
        assertEquals(2, routes.get(0).count());
        assertEquals("SYD", routes.get(1).getOrigin());
        assertEquals(1, routes.get(1).count());

        // Airports of one city count as one route, under the codes of its first flight.
        List<FlightItem> tokyo = customer(
                Flights.flight("CX543", "HND", "HKG", "2024-05-02", "1"),
                Flights.flight("CX509", "NRT", "HKG", "2024-05-09", "2")).getUniqueFlightArrList();
        // A size of 1 with a count of 2 shows that the HND and NRT flights were merged.
        assertEquals(1, tokyo.size());
        assertEquals("HND", tokyo.get(0).getOrigin());
        assertEquals(2, tokyo.get(0).count());
    }

    @Test
    public void countsPlacesAirportsFlightsArrivalsAndNextTripId() {
        Customer customer = customer(Flights.several());
        assertEquals(4, customer.getUniquePlacesCount());
        // Places and airports come back sorted alphabetically, each listed once.
        assertArrayEquals(new String[]{"Australia", "Hong Kong SAR", "Philippines", "United States"}, customer.getUniquePlacesArr());
        assertEquals(4, customer.getUniqueAirportsCount());
        assertArrayEquals(new String[]{"CRK", "HKG", "SEA", "SYD"}, customer.getUniqueAirportsArr());
        assertEquals(4, customer.getUniqueFlightCount());
        // Counts the flights that arrive at the given airport: two at HKG, none at CRK.
        assertEquals(2, customer.getDestinationTravelled("HKG"));
        assertEquals(0, customer.getDestinationTravelled("CRK"));
        // The next trip id is "5" after these records and "1" for a customer with no flights.
        assertEquals("5", customer.getNewID());
        assertEquals("1", customer().getNewID());
    }
}
