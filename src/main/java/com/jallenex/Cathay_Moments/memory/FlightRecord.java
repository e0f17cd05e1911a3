/*
 * Holds one flight segment as thirteen string fields that Gson maps to JSON keys of the same names
 * and that Android parcels in a fixed order. Dates stay as text until one of the two parsing
 * methods turns them into Date objects, and both expect the yyyy-MM-dd pattern. The miles method
 * looks up the two airport codes in coordinate maps from DataHashMap and measures the distance
 * between them. Setters change the object in place, while the with methods do the same and return
 * this so calls can be chained.
 */
package com.jallenex.Cathay_Moments.memory;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class FlightRecord implements Parcelable {


    /**
     * The parcel Creator uses this constructor and then fills fields directly; every field starts
     * null.
     */
    public FlightRecord() {

    }

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in the wrong
     * order, such as a date and a time.
     */
    public FlightRecord(String departurePort, String departurePortCode, String arrivalPort, String arrivalPortCode, String departureDate, String departureTime, String arrivalDate, String arrivalTime, String flightNumber, String aircraftType, String cabinClass, String seatNumber, String tripID) {
        super();
        this.departurePort = departurePort;
        this.departurePortCode = departurePortCode;
        this.arrivalPort = arrivalPort;
        this.arrivalPortCode = arrivalPortCode;
        this.departureDate = departureDate;
        this.departureTime = departureTime;
        this.arrivalDate = arrivalDate;
        this.arrivalTime = arrivalTime;
        this.flightNumber = flightNumber;
        this.aircraftType = aircraftType;
        this.cabinClass = cabinClass;
        this.seatNumber = seatNumber;
        this.tripID = tripID;
    }

    @SerializedName("departurePort")
    @Expose
    private String departurePort;
    @SerializedName("departurePortCode")
    @Expose
    private String departurePortCode;
    @SerializedName("arrivalPort")
    @Expose
    private String arrivalPort;
    @SerializedName("arrivalPortCode")
    @Expose
    private String arrivalPortCode;
    /**
     * Kept as yyyy-MM-dd text because getDateforSorting parses it with that pattern; arrivalDate
     * follows the same rule.
     */
    @SerializedName("departureDate")
    @Expose
    private String departureDate;
    @SerializedName("departureTime")
    @Expose
    private String departureTime;
    @SerializedName("arrivalDate")
    @Expose
    private String arrivalDate;
    @SerializedName("arrivalTime")
    @Expose
    private String arrivalTime;
    @SerializedName("flightNumber")
    @Expose
    private String flightNumber;
    @SerializedName("aircraftType")
    @Expose
    private String aircraftType;
    @SerializedName("cabinClass")
    @Expose
    private String cabinClass;
    @SerializedName("seatNumber")
    @Expose
    private String seatNumber;
    @SerializedName("tripID")
    @Expose
    private String tripID;

    public String getDeparturePort() {
        return departurePort;
    }

    public void setDeparturePort(String departurePort) {
        this.departurePort = departurePort;
    }

    /**
     * Changes this record rather than a copy, then returns it so several with calls can be chained
     * in one expression; every with method below works the same way.
     */
    public FlightRecord withDeparturePort(String departurePort) {
        this.departurePort = departurePort;
        return this;
    }

    public String getDeparturePortCode() {
        return departurePortCode;
    }

    public void setDeparturePortCode(String departurePortCode) {
        this.departurePortCode = departurePortCode;
    }

    public FlightRecord withDeparturePortCode(String departurePortCode) {
        this.departurePortCode = departurePortCode;
        return this;
    }

    public String getArrivalPort() {
        return arrivalPort;
    }

    public void setArrivalPort(String arrivalPort) {
        this.arrivalPort = arrivalPort;
    }

    public FlightRecord withArrivalPort(String arrivalPort) {
        this.arrivalPort = arrivalPort;
        return this;
    }

    public String getArrivalPortCode() {
        return arrivalPortCode;
    }

    public void setArrivalPortCode(String arrivalPortCode) {
        this.arrivalPortCode = arrivalPortCode;
    }

    public FlightRecord withArrivalPortCode(String arrivalPortCode) {
        this.arrivalPortCode = arrivalPortCode;
        return this;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public FlightRecord withDepartureDate(String departureDate) {
        this.departureDate = departureDate;
        return this;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public FlightRecord withDepartureTime(String departureTime) {
        this.departureTime = departureTime;
        return this;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public FlightRecord withArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
        return this;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public FlightRecord withArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
        return this;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public FlightRecord withFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
        return this;
    }

    public String getAircraftType() {
        return aircraftType;
    }

    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public FlightRecord withAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
        return this;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public FlightRecord withCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
        return this;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public FlightRecord withSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
        return this;
    }

    public String getTripID() {
        return tripID;
    }

    public void setTripID(String tripID) {
        this.tripID = tripID;
    }

    public FlightRecord withTripID(String tripID) {
        this.tripID = tripID;
        return this;
    }

    /**
     * Parses departureDate to midnight in the default time zone, so 2019-05-20 gives the start of
     * 20 May. SimpleDateFormat is lenient by default and reads only the leading match, so
     * 2019-13-01 rolls over to January 2020 and trailing text such as a time is ignored.
     */
    public Date getDateforSorting () {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateFor = null;
        try {
            dateFor = dateFormat.parse(departureDate);
        } catch (ParseException e) {
            // Text that does not match the pattern is only logged, so callers get null and must
            // handle it before comparing or sorting.
            e.printStackTrace();
        }
        return dateFor;
    }
    /**
     * Same parsing as getDateforSorting applied to arrivalDate, with null returned when the text
     * does not match.
     */
    public Date getRealDateArrivalDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateFor = null;
        try {
            dateFor = dateFormat.parse(arrivalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFor;
    }

    /**
     * Returns the airport-to-airport distance in statute miles, a float widened to double. Both
     * codes must be keys in the coordinate maps; a missing key yields a null Double, and unboxing
     * it throws NullPointerException.
     */
    public double getSingleFlightMiles () {
        //look up the coordinates of both airports by their codes
        HashMap<String,Double> latitude_array = DataHashMap.getAirportLati();
        HashMap<String,Double> longitude_array = DataHashMap.getAirportLong();

        // The provider strings are only labels. Distance is symmetric, so using arrival as source
        // and departure as destination gives the same result.
        Location source = new Location("point A");

        source.setLatitude(latitude_array.get(arrivalPortCode));
        source.setLongitude(longitude_array.get(arrivalPortCode));

        Location destination = new Location("point B");
        destination.setLatitude(latitude_array.get(departurePortCode));
        destination.setLongitude(longitude_array.get(departurePortCode));

        // distanceTo gives metres. The next step multiplies by 1000 and divides by 1609344, which
        // is the same as dividing by 1609.344 metres per mile; 1609344 metres becomes 1000 miles.
        float distance = source.distanceTo(destination);
        //metres to miles
        distance = distance * 1000 / 1609344f;


        return distance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, so null strings survive the round trip. This
        // order must match the reads in CREATOR exactly, or every later field is shifted.
        dest.writeValue(departurePort);
        dest.writeValue(departurePortCode);
        dest.writeValue(arrivalPort);
        dest.writeValue(arrivalPortCode);
        dest.writeValue(departureDate);
        dest.writeValue(departureTime);
        dest.writeValue(arrivalDate);
        dest.writeValue(arrivalTime);
        dest.writeValue(flightNumber);
        dest.writeValue(aircraftType);
        dest.writeValue(cabinClass);
        dest.writeValue(seatNumber);
        dest.writeValue(tripID);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Rebuilds a record by reading the values back in the order writeToParcel wrote them and
     * casting each one to String.
     */
    public static final Creator<FlightRecord> CREATOR = new Creator<FlightRecord>() {
        @Override
        public FlightRecord createFromParcel(Parcel in) {
            FlightRecord record = new FlightRecord();
            record.departurePort = ((String) in.readValue((String.class.getClassLoader())));
            record.departurePortCode = ((String) in.readValue((String.class.getClassLoader())));
            record.arrivalPort = ((String) in.readValue((String.class.getClassLoader())));
            record.arrivalPortCode = ((String) in.readValue((String.class.getClassLoader())));
            record.departureDate = ((String) in.readValue((String.class.getClassLoader())));
            record.departureTime = ((String) in.readValue((String.class.getClassLoader())));
            record.arrivalDate = ((String) in.readValue((String.class.getClassLoader())));
            record.arrivalTime = ((String) in.readValue((String.class.getClassLoader())));
            record.flightNumber = ((String) in.readValue((String.class.getClassLoader())));
            record.aircraftType = ((String) in.readValue((String.class.getClassLoader())));
            record.cabinClass = ((String) in.readValue((String.class.getClassLoader())));
            record.seatNumber = ((String) in.readValue((String.class.getClassLoader())));
            record.tripID = ((String) in.readValue((String.class.getClassLoader())));
            return record;
        }

        @Override
        public FlightRecord[] newArray(int size) {
            // Parcelable needs this to unparcel arrays; every slot starts null.
            return new FlightRecord[size];
        }
    };
}
