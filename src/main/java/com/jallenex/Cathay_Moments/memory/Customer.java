/*
 * Holds a traveller's name, title and flight records, filled by Gson or rebuilt from a Parcel, and
 * derives travel statistics from those records. Each statistic walks the record list afresh and
 * maps departure and arrival codes through DataHashMap tables for countries, airport names, IATA
 * codes and coordinates. Hash sets remove duplicates for the unique counts and lists.
 * Location.distanceTo supplies the distances summed into miles. Every statistic assumes
 * flightRecords has been set, since the field starts null.
 */
package com.jallenex.Cathay_Moments.memory;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Customer implements Parcelable {

    /**
     * A single shared instance, created empty when the class loads and returned by getInstance. It
     * is separate from the instances that Gson or the Parcel creator build.
     */
    private static Customer customer = new Customer();

    private DataHashMap mapData = new DataHashMap();
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("flightRecords")
    @Expose
    private List<FlightRecord> flightRecords = null;
    /**
     * Filled when the object is built, from this object's DataHashMap. Only getIATA reads it.
     */
    private HashMap<String, String> airportIATAList = mapData.getAirportIATA();

    /**
     * No args constructor for use in serialization
     *
     */
    public Customer() {
    }

    public Customer(String firstName, String lastName, String title, List<FlightRecord> flightRecords) {
        super();
        this.firstName = firstName;
        this.lastName = lastName;
        this.title = title;
        this.flightRecords = flightRecords;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Customer withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Customer withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Customer withTitle(String title) {
        this.title = title;
        return this;
    }

    public List<FlightRecord> getFlightRecords() {
        return flightRecords;
    }

    public ArrayList<FlightRecord> getFlightRecordsArrayList()
    {
        // Copies the records into a new list, so adding or removing entries in the result leaves
        // the stored list unchanged.
        ArrayList<FlightRecord> flightRecordQueries = new ArrayList<FlightRecord>(this.flightRecords);
        return flightRecordQueries;
    }

    public int getUniquePlacesCount()
    {
        List<FlightRecord> flightRecords = getFlightRecords();

        // counter variables
        int uniquePlacesCount;

        HashMap<String, String> countries = mapData.getCountries();

        // map each airport code to its country
        ArrayList<String> arrayList = new ArrayList<>();
        // Both ends of every flight are added. A code with no country entry adds null, and all
        // such nulls count as one place in the set below.
        for(int i = 0; i < flightRecords.size(); i++){
            arrayList.add(countries.get(flightRecords.get(i).getDeparturePortCode()));
            arrayList.add(countries.get(flightRecords.get(i).getArrivalPortCode()));
        }

        // get unique elements from array using SET
        Set<String> placeSet = new HashSet<>(arrayList);
        uniquePlacesCount = placeSet.size();

        return uniquePlacesCount;
    }

    public String[] getUniquePlacesArr()
    {
        // Builds the same country list as getUniquePlacesCount, then returns the distinct entries
        // sorted in natural string order.
        List<FlightRecord> flightRecords = getFlightRecords();

        HashMap<String, String> countries = mapData.getCountries();

        // map each airport code to its country
        ArrayList<String> arrayList = new ArrayList<>();
        for(int i = 0; i < flightRecords.size(); i++){
            arrayList.add(countries.get(flightRecords.get(i).getDeparturePortCode()));
            arrayList.add(countries.get(flightRecords.get(i).getArrivalPortCode()));
        }

        // get unique elements from array using SET
        Set<String> placeSet = new HashSet<>(arrayList);
        String[] placeArr = placeSet.toArray(new String[placeSet.size()]);

        //sort country list alphabetically
        Arrays.sort(placeArr);

        return placeArr;
    }

    public int getUniqueAirportsCount()
    {
        List<FlightRecord> flightRecords = getFlightRecords();

        // counter variables
        int airportCount;

        ArrayList<String> arrayList = new ArrayList<>();
        // Counts distinct raw codes, so a route flown both ways counts each airport once: HKG to
        // NRT plus NRT to HKG gives 2.
        for(int i = 0; i < flightRecords.size(); i++){
            arrayList.add(flightRecords.get(i).getDeparturePortCode());
            arrayList.add(flightRecords.get(i).getArrivalPortCode());
        }

        // get unique elements from array using SET
        Set<String> airportSet = new HashSet<>(arrayList);
        airportCount = airportSet.size();

        return airportCount;
    }

    public String[] getUniqueAirportsArr()
    {
        // Maps each code to an airport name. The names are used only to order the codes.
        HashMap<String, String> airport = mapData.getAirport();

        List<FlightRecord> flightRecords = getFlightRecords();

        ArrayList<String> arrayList = new ArrayList<>();
        for(int i = 0; i < flightRecords.size(); i++){
            arrayList.add(flightRecords.get(i).getDeparturePortCode());
            arrayList.add(flightRecords.get(i).getArrivalPortCode());
        }

        // get unique elements from array using SET
        Set<String> airportSet = new HashSet<>(arrayList);

        ArrayList<Pair<String, String>> nameList = new ArrayList<Pair<String, String>>();
        for (String code : airportSet) {
            nameList.add(new Pair<String, String>(code, airport.get(code)));
        }

        // sort by airport name
        Collections.sort(nameList, new Comparator<Pair<String, String>>() {
            @Override
            public int compare(Pair<String, String> o1, Pair<String, String> o2) {
                return o1.second.compareToIgnoreCase(o2.second);
            }
        });

        String[] displayArr = new String[nameList.size()];
        for(int i = 0; i < nameList.size(); i++) {
            displayArr[i] = nameList.get(i).first;
        }

        return displayArr;
    }

    /**
     * Returns the table's IATA form for a known code and passes any other code through unchanged.
     * Routes therefore compare equal when both ends normalize to the same codes.
     */
    private String getIATA(String code) {
        if(airportIATAList.containsKey(code)){
            return airportIATAList.get(code);
        }else{
            return code;
        }
    }

    public ArrayList<FlightItem> getUniqueFlightArrList()
    {
        List<FlightRecord> flightRecords = getFlightRecords();

        ArrayList<FlightItem> arrayList = new ArrayList<>();
        for(int i = 0; i < flightRecords.size(); i++){
            String origin = flightRecords.get(i).getDeparturePortCode();
            String destination = flightRecords.get(i).getArrivalPortCode();

            String code1 = getIATA(origin);
            String code2 = getIATA(destination);

            // Counts every record, including this one, whose normalized origin and destination
            // both match, so count is at least 1.
            int count = 0;
            for(int j = 0; j < flightRecords.size(); j++){
                String check1 = getIATA(flightRecords.get(j).getDeparturePortCode());
                String check2 = getIATA(flightRecords.get(j).getArrivalPortCode());
                if(code1.equals(check1) && code2.equals(check2)){
                    count++;
                }
            }

            // Add the route only if it is not already in the list
            if(!arrayList.isEmpty()){
                boolean exist = false;

                for(int k = 0; k < arrayList.size(); k++) {
                    if (exist)
                        break;
                    String check1 = getIATA(arrayList.get(k).getOrigin());
                    String check2 = getIATA(arrayList.get(k).getDestination());
                    if(code1.equals(check1) && code2.equals(check2))
                        exist = true;
                }

                if(!exist)
                    arrayList.add(new FlightItem(origin, destination, count));

            }else{
                arrayList.add(new FlightItem(origin, destination, count));
            }
        }

        // Orders by origin, then by destination, ignoring case, on the raw codes stored in each
        // item.
        Collections.sort(arrayList, new Comparator<FlightItem>() {

            public int compare(FlightItem t, FlightItem t1) {

                int lastCmp = (t.getOrigin().compareToIgnoreCase(t1.getOrigin()));
                return (lastCmp == 0 ? t.getDestination().compareToIgnoreCase(t1.getDestination()) : lastCmp);
            }
        });

        return arrayList;
    }

  public int getUniqueFlightCount()
  {
        List<FlightRecord> flightRecords = getFlightRecords();

        ArrayList<String> arrayList = new ArrayList<>();
        for(int i = 0; i < flightRecords.size(); i++){
            arrayList.add(flightRecords.get(i).getTripID());
        }

        // get unique elements from array using SET
        Set<String> flightSet = new HashSet<>(arrayList);

        return getFlightRecords().size();
   }

    public double getMilesTravelled()
    {
        List<FlightRecord> flightRecords = getFlightRecords();

        // Create map object (refer to later)
        DataHashMap mapData = new DataHashMap();

        // Create map (lat/long) (refer to later)
        HashMap<String, Double> airportLati = mapData.getAirportLati();
        HashMap<String, Double> airportLong = mapData.getAirportLong();

        // Calculate total miles travelled
        double milesTravelled = 0;

        // Every departure and arrival code needs latitude and longitude entries, because a missing
        // entry unboxes null and throws.
        for(int i = 0; i < flightRecords.size(); i++) {
            // Create a location for point "A" - origin and lat/long
            final Location locationA = new Location("point A");
            locationA.setLatitude(airportLati.get(flightRecords.get(i).getDeparturePortCode()));
            locationA.setLongitude(airportLong.get(flightRecords.get(i).getDeparturePortCode()));

            // Create a location for point "B" - dest and lat/long
            Location locationB = new Location("point B");
            locationB.setLatitude(airportLati.get(flightRecords.get(i).getArrivalPortCode()));
            locationB.setLongitude(airportLong.get(flightRecords.get(i).getArrivalPortCode()));

            // get distance between each flight in meters
            float dis = locationA.distanceTo(locationB);

            // convert meters to miles
            double miles = dis * 1000f / 1609344f;

            // distanceTo returns meters, and multiplying by 1000 then dividing by 1,609,344
            // divides by 1,609.344 meters per mile. A 1,609,344 m flight therefore adds 1000
            // miles.
            milesTravelled += miles;
        }

        return milesTravelled;
    }

    public double getCarriersMilesTravelled(String airlineName)
    {
        List<FlightRecord> flightRecords = getFlightRecords();

        // Create map object (refer to later)
        DataHashMap mapData = new DataHashMap();

        // Create map (lat/long) (refer to later)
        HashMap<String, Double> airportLati = mapData.getAirportLati();
        HashMap<String, Double> airportLong = mapData.getAirportLong();

        // Calculate total miles travelled
        double milesTravelled = 0;

        for(int i = 0; i < flightRecords.size(); i++) {
            // ++ Conditions to check for type of airline ++
            String flightNumber = flightRecords.get(i).getFlightNumber();
            // The carrier is the first two characters of the flight number, compared
            // case-sensitively, so "CX123" counts for "CX". A flight number shorter than two
            // characters throws.
            String firstTwo = flightNumber.substring(0, 2);
            if(firstTwo.equals(airlineName)) {
                // Create a location for point "A" - origin and lat/long
                final Location locationA = new Location("point A");
                locationA.setLatitude(airportLati.get(flightRecords.get(i).getDeparturePortCode()));
                locationA.setLongitude(airportLong.get(flightRecords.get(i).getDeparturePortCode()));

                // Create a location for point "B" - dest and lat/long
                Location locationB = new Location("point B");
                locationB.setLatitude(airportLati.get(flightRecords.get(i).getArrivalPortCode()));
                locationB.setLongitude(airportLong.get(flightRecords.get(i).getArrivalPortCode()));

                // get distance between each flight in meters
                float dis = locationA.distanceTo(locationB);

                // convert meters to miles
                double miles = dis * 1000f / 1609344f;

                milesTravelled += miles;
            }
        }

        return milesTravelled;
    }

    public int getDestinationTravelled(String destination)
    {
        List<FlightRecord> flightRecords = getFlightRecords();

        // Counter variables
        int destinationCount = 0;

        // check for destination airport and count
        for(int i = 0; i < flightRecords.size(); i++) {

            String dest = flightRecords.get(i).getArrivalPortCode();

            // Compares only the arrival code, exactly and case-sensitively, so a record arriving
            // there under a different code form is not counted.
            if(dest.equals(destination)) {
                destinationCount++;
            }
        }

        return destinationCount;
    }

    public String getNewID()
    {
        List<FlightRecord> flightRecords = getFlightRecords();

        // Scans for the largest trip ID and returns one more, as a string.
        int maxID = 0;
        for (FlightRecord flightRecord1: flightRecords) {
            String tripID = flightRecord1.getTripID();

            // Every trip ID must parse as an integer, or Integer.valueOf throws
            // NumberFormatException. IDs "3" and "7" give "8", and no records give "1".
            if(Integer.valueOf(tripID) >= maxID)
                maxID = Integer.valueOf(flightRecord1.getTripID());
        }

        maxID = maxID + 1;
        String stringID = String.valueOf(maxID);

        return stringID;
    }

    public void setFlightRecords(List<FlightRecord> flightRecords) {
        this.flightRecords = flightRecords;
    }

    public Customer withFlightRecords(List<FlightRecord> flightRecords) {
        this.flightRecords = flightRecords;
        return this;
    }
    /**
     * Parcelable interface methods
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeToParcel and createFromParcel must keep the same order: first name, last name,
        // title, then the record list.
        out.writeValue(firstName);
        out.writeValue(lastName);
        out.writeValue(title);
        out.writeList(flightRecords);
    }

    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            Customer instance = new Customer();
            instance.firstName = ((String) in.readValue((String.class.getClassLoader())));
            instance.lastName = ((String) in.readValue((String.class.getClassLoader())));
            instance.title = ((String) in.readValue((String.class.getClassLoader())));
            // readList fills an existing list, so a fresh one is created first. FlightRecord's
            // class loader lets the elements be rebuilt.
            instance.flightRecords = new ArrayList<FlightRecord>();
            in.readList(instance.flightRecords, (FlightRecord.class.getClassLoader()));
            return instance;
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    public static Customer getInstance() {
        return customer;
    }

}
