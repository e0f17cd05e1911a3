/*
 * Holds fixed airport and flight reference data in static tables: five maps keyed by three-letter
 * airport code (city, airport name, country, longitude, latitude), a map from country name to
 * two-letter code, a small map from airport code to metropolitan code, a cabin-letter map and a
 * list of route strings. One static initializer fills every table once, when the class is first
 * used, and the static getters then hand out those same instances. The tables chain together:
 * "HKG" gives "Hong Kong SAR" in the country table, and that string gives "HK" in the short-code
 * table. Nothing in this class changes the data after loading, so every caller shares one
 * process-wide copy.
 */
package com.jallenex.Cathay_Moments.memory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every field and getter is static, so the implicit public constructor yields an object with no
 * state of its own. All reads go through the class name, for example
 * DataHashMap.getCity().get("SYD"), which gives "Sydney". Because the tables are HashMaps, their
 * iteration order is unspecified; code that lists airports, countries or cabins in a fixed order
 * has to sort or order them itself.
 */
public class DataHashMap {

    /**
     * Maps a country display name to its two-letter code. Keys must match the values stored in
     * countries character for character, including " SAR" and words such as "Mainland", because
     * get with any other spelling returns null. This map is created at its declaration rather than
     * in the static block. Java runs static initialisers in textual order, so the map already
     * exists when the block below starts putting into it.
     */
    private static final HashMap<String, String> countriesShortCode = new HashMap<>();

    /**
     * Maps an airport code to its city name. Several codes share one city: HND and NRT give Tokyo,
     * PVG and SHA give Shanghai, LHR and LGW give London, JFK and EWR give New York, and CRK and
     * MNL give Manila. Inverting this map by city would therefore keep only one code from each
     * group, and a search by city name can return several airports.
     */
    private static final HashMap<String, String> city;

    /**
     * Maps an airport code to the airport's display name. The form varies: a bare place name
     * ("Cairns"), an abbreviated name ending in "Int'l", or a full name. Code that shows, trims or
     * compares these strings cannot rely on a common suffix or pattern.
     */
    private static final HashMap<String, String> airport;

    /**
     * Maps an airport code to the country display name, and that value is in turn a key of
     * countriesShortCode. For example, "GUM" gives "United States", which gives "US".
     */
    private static final HashMap<String, String> countries;

    /**
     * Maps an airport code to a code shared by all airports of one metropolitan area, but only for
     * the few airports put in below. Any other code, including HKG, returns null from get. A
     * caller that needs a value for every airport has to supply its own fallback, such as
     * getOrDefault(code, code).
     */
    private static final HashMap<String, String> airportIATA;

    /**
     * Maps an airport code to its longitude in decimal degrees, boxed as Double, with east
     * positive and west negative; YYZ, for example, is -79.630556. A code that is not present
     * returns null, and unboxing that null into a primitive double throws NullPointerException.
     */
    private static final HashMap<String, Double> airportLong;

    /**
     * Maps an airport code to its latitude in decimal degrees, boxed as Double, with north
     * positive and south negative; SYD, for example, is -33.946111. Read it together with
     * airportLong under the same key to form one coordinate pair.
     */
    private static final HashMap<String, Double> airportLati;

    /**
     * Maps a single-letter cabin code to its display name. Keys are case-sensitive upper-case
     * letters, so get("y") returns null rather than "Economy".
     */
    private static final HashMap<String, String> cabinClass;

    /**
     * Route strings whose layout is described where the list is built. The list comes from
     * Arrays.asList, so its size is fixed: set replaces an element in place, while add or remove
     * throws UnsupportedOperationException.
     */
    private static final List<String> portList;

    static {
        // The JVM runs this block once, during class initialisation, and finishes it before any
        // getter can return, so no caller ever sees a partly filled table. If anything here threw,
        // the first use would fail with ExceptionInInitializerError and every later use of the
        // class with NoClassDefFoundError. Each country name used as a value in countries further
        // down has a key in this map, so adding an airport in a new country needs a line here too.
        countriesShortCode.put("Australia", "AU");
        countriesShortCode.put("Bahrain", "BH");
        countriesShortCode.put("Bangladesh", "BD");
        countriesShortCode.put("Cambodia", "KH");
        countriesShortCode.put("Canada", "CA");
        countriesShortCode.put("France", "FR");
        countriesShortCode.put("Germany", "DE");
        // The key includes the " SAR" suffix because countries stores exactly "Hong Kong SAR" for
        // HKG. Writing it here as plain "Hong Kong" would make the chain from HKG to "HK" return
        // null, even though the city table uses plain "Hong Kong" for the same code.
        countriesShortCode.put("Hong Kong SAR", "HK");
        countriesShortCode.put("India", "IN");
        countriesShortCode.put("Indonesia", "ID");
        countriesShortCode.put("Israel", "IL");
        countriesShortCode.put("Japan", "JP");
        countriesShortCode.put("Malaysia", "MY");
        countriesShortCode.put("Maldives", "MV");
        countriesShortCode.put("Italy", "IT");
        countriesShortCode.put("Myanmar", "MM");
        countriesShortCode.put("Nepal", "NP");
        countriesShortCode.put("Netherlands", "NL");
        countriesShortCode.put("New Zealand", "NZ");
        // "Mainland China" is matched exactly against the values stored in countries for PEK, PVG,
        // SZX and the other mainland airports. Renaming it in only one of the two tables breaks
        // the lookup for all of them at once; "Taiwan China" below works the same way for the
        // Taiwanese airports.
        countriesShortCode.put("Mainland China", "CN");
        countriesShortCode.put("Philippines", "PH");
        countriesShortCode.put("Saudi Arabia", "SA");
        countriesShortCode.put("Singapore", "SG");
        countriesShortCode.put("South Africa", "ZA");
        countriesShortCode.put("South Korea", "KR");
        countriesShortCode.put("Spain", "ES");
        countriesShortCode.put("Sri Lanka", "LK");
        countriesShortCode.put("Switzerland", "CH");
        countriesShortCode.put("Taiwan China", "TW");
        countriesShortCode.put("Thailand", "TH");
        countriesShortCode.put("United Arab Emirates", "AE");
        countriesShortCode.put("United Kingdom", "UK");
        // GUM and the continental airports BOS, ORD, LAX, JFK, EWR, SFO, IAD and SEA all resolve
        // through this single entry, so they share the code "US".
        countriesShortCode.put("United States", "US");
        countriesShortCode.put("Vietnam", "VN");
        countriesShortCode.put("Qatar", "QA");
        countriesShortCode.put("Pakistan", "PK");
        countriesShortCode.put("Russia", "RU");
        countriesShortCode.put("Denmark", "DK");
        countriesShortCode.put("Belgium", "BE");
        countriesShortCode.put("Ireland", "IE");

        // City table. The five tables keyed by airport code, from here through airportLati, are
        // written with the same codes in the same order. An airport added to one of them belongs
        // in all five; otherwise lookups for that code return null from the tables that were
        // skipped.
        city = new HashMap<>();
        city.put("ADL", "Adelaide");
        city.put("BNE", "Brisbane");
        city.put("CNS", "Cairns");
        city.put("MEL", "Melbourne");
        city.put("PER", "Perth");
        city.put("SYD", "Sydney");
        city.put("BAH", "Bahrain");
        city.put("DAC", "Dhaka");
        city.put("PNH", "Phnom Penh");
        city.put("REP", "Siem Reap");
        city.put("YYZ", "Toronto");
        city.put("YVR", "Vancouver");
        city.put("CDG", "Paris");
        // Non-ASCII literals such as "Düsseldorf" here and "Malé" below only come out as written
        // if the source is compiled as UTF-8. Under another encoding the stored string differs,
        // and comparisons against UTF-8 input fail.
        city.put("DUS", "Düsseldorf");
        city.put("FRA", "Frankfurt");
        // The city value "Hong Kong" differs from the country value "Hong Kong SAR" for the same
        // code. Code that compares a city with its country, or uses one where the other is
        // expected, must not assume the two strings are equal.
        city.put("HKG", "Hong Kong");
        city.put("BLR", "Bangalore");
        city.put("BOM", "Mumbai");
        city.put("MAA", "Chennai");
        city.put("DEL", "Delhi");
        city.put("HYD", "Hyderabad");
        city.put("CCU", "Kolkata");
        // The region is stored in brackets with no space before it. An exact-match search for
        // "Denpasar" or for "Bali" therefore finds nothing; only a contains-style or prefix search
        // reaches this entry.
        city.put("DPS", "Denpasar(Bali)");
        city.put("CGK", "Jakarta");
        city.put("SUB", "Surabaya");
        city.put("MXP", "Milan");
        city.put("FCO", "Rome");
        city.put("FUK", "Fukuoka");
        city.put("HIJ", "Hiroshima");
        city.put("NGO", "Nagoya");
        city.put("OKA", "Okinawa");
        city.put("KIX", "Osaka");
        city.put("CTS", "Sapporo");
        // HND and NRT both give "Tokyo", and airportIATA maps both to "TYO". The shared
        // metropolitan code gives a second way to tell they serve one city without comparing name
        // strings.
        city.put("HND", "Tokyo");
        city.put("NRT", "Tokyo");
        city.put("BKI", "Kota Kinabalu");
        city.put("KUL", "Kuala Lumpur");
        city.put("PEN", "Penang");
        city.put("MLE", "Malé");
        city.put("RGN", "Yangon");
        city.put("KTM", "Kathmandu");
        city.put("AMS", "Amsterdam");
        city.put("AKL", "Auckland");
        city.put("PEK", "Beijing");
        city.put("CSX", "Changsha");
        city.put("CTU", "Chengdu");
        city.put("CKG", "Chongqing");
        city.put("FOC", "Fuzhou");
        city.put("CAN", "Guangzhou");
        city.put("KWL", "Guilin");
        city.put("HAK", "Haikou");
        city.put("HGH", "Hangzhou");
        city.put("KMG", "Kunming");
        city.put("NKG", "Nanjing");
        city.put("NGB", "Ningbo");
        city.put("TAO", "Qingdao");
        city.put("SYX", "Sanya");
        // PVG and SHA share "Shanghai" here. Unlike the Tokyo and New York pairs, neither has a
        // key in airportIATA, so a metropolitan-code lookup for either returns null, and grouping
        // by city has to use this table instead.
        city.put("PVG", "Shanghai");
        city.put("SHA", "Shanghai");
        city.put("WNZ", "Wenzhou");
        city.put("WUH", "Wuhan");
        city.put("XMN", "Xiamen");
        city.put("XIY", "Xi'an");
        city.put("CGO", "Zhengzhou");
        city.put("CEB", "Cebu");
        city.put("CRK", "Manila");
        // CRK and MNL both give "Manila", yet their airport names differ ("Clark Int'l" and "Ninoy
        // Aquino Int'l"). The city value alone therefore does not identify an airport.
        city.put("MNL", "Manila");
        city.put("RUH", "Riyadh");
        city.put("SIN", "Singapore");
        city.put("JNB", "Johannesburg");
        city.put("PUS", "Busan");
        city.put("CJU", "Jeju");
        city.put("ICN", "Seoul");
        city.put("MAD", "Madrid");
        city.put("CMB", "Colombo");
        city.put("ZRH", "Zurich");
        city.put("KHH", "Kaohsiung");
        city.put("RMQ", "Taichung");
        city.put("TPE", "Taipei");
        city.put("BKK", "Bangkok");
        city.put("CNX", "Chiang Mai");
        city.put("HKT", "Phuket");
        city.put("DXB", "Dubai");
        // LHR and LGW both give "London" and, like PVG and SHA, have no airportIATA entry.
        // Grouping London airports together relies on this city value alone.
        city.put("LHR", "London");
        city.put("LGW", "London");
        city.put("MAN", "Manchester");
        city.put("BOS", "Boston");
        city.put("ORD", "Chicago");
        city.put("LAX", "Los Angeles");
        city.put("JFK", "New York");
        city.put("EWR", "New York");
        city.put("SFO", "San Francisco");
        city.put("DAD", "Da Nang");
        city.put("HAN", "Hanoi");
        city.put("SGN", "Ho Chi Minh City");
        city.put("DOH", "Doha");
        city.put("AUH", "Abu Dhabi");
        city.put("JED", "Jeddah");
        city.put("KHI", "Karachi");
        city.put("DME", "Moscow");
        city.put("TLV", "Tel Aviv");
        city.put("BCN", "Barcelona");
        city.put("CHC", "Christchurch");
        city.put("KMQ", "Komatsu");
        city.put("KIJ", "Niigata");
        city.put("HUN", "Hualien");
        city.put("CPH", "Copenhagen");
        city.put("BRU", "Brussels");
        city.put("DUB", "Dublin");
        city.put("NNG", "Nanning");
        city.put("GUM", "Guam");
        city.put("AOJ", "Aomori");
        city.put("MYJ", "Matsuyama");
        city.put("AKJ", "Asahikawa");
        city.put("TKS", "Tokushima");
        city.put("TNA", "Jinan");
        city.put("CPT", "Cape Town");
        // A value may be more than a bare city name, as "Washington DC" shows. These are display
        // strings, not normalised keys, so matching them against user input needs the exact text.
        city.put("IAD", "Washington DC");
        city.put("SZX", "Shenzhen");
        city.put("HNA", "Hanamaki");
        city.put("DVO", "Davao");
        city.put("KNO", "Medan");
        // SEA closes this table, and the same code closes the airport, countries, longitude and
        // latitude tables. That gives a quick check that a new airport went into all five tables
        // in the same position.
        city.put("SEA", "Seattle");


        // Airport display names. Some differ from the city value only by a suffix, while others
        // name the airport after a person or a district; SIN, for example, gives "Changi". The
        // city table, not this one, is the one to use for grouping by place.
        airport = new HashMap<>();
        airport.put("ADL", "Adelaide Int'l");
        airport.put("BNE", "Brisbane Int'l");
        airport.put("CNS", "Cairns");
        airport.put("MEL", "Melbourne");
        airport.put("PER", "Perth Int'l");
        airport.put("SYD", "Sydney (Kingsford Smith)");
        airport.put("BAH", "Bahrain Int'l");
        airport.put("DAC", "Hazrat Shahjalal Int'l");
        airport.put("PNH", "Phnom Penh Int'l");
        airport.put("REP", "Siem Reap Int'l");
        airport.put("YYZ", "Toronto Pearson Int'l");
        airport.put("YVR", "Vancouver Int'l");
        airport.put("CDG", "Charles de Gaulle");
        airport.put("DUS", "Düsseldorf");
        airport.put("FRA", "Frankfurt Int'l");
        airport.put("HKG", "Hong Kong Int'l");
        airport.put("BLR", "Kempegowda Int'l");
        airport.put("BOM", "Chhatrapati Shivaji Int'l");
        airport.put("MAA", "Chennai Int'l");
        airport.put("DEL", "Indira Gandhi Int'l");
        airport.put("HYD", "Rajiv Gandhi Int'l");
        airport.put("CCU", "Netaji Subhash Chandra Bose Int'l");
        airport.put("DPS", "Ngurah Rai Int'l");
        // This value uses an en dash (U+2013) rather than a hyphen, and so does MAD below, while
        // CEB and SEA use a plain '-'. A search typed with '-' will not match these two.
        airport.put("CGK", "Soekarno–Hatta Int'l");
        airport.put("SUB", "Juanda Int'l");
        airport.put("MXP", "Milan Malpensa");
        airport.put("FCO", "Leonardo Da Vinci Int'l (Fiumicino)");
        airport.put("FUK", "Fukuoka");
        airport.put("HIJ", "Hiroshima");
        airport.put("NGO", "Chubu Centrair Int'l");
        airport.put("OKA", "Naha");
        airport.put("KIX", "Kansai Int'l");
        airport.put("CTS", "New Chitose");
        // HND and NRT share their city, country and metropolitan code, so this table and the
        // coordinate tables are the only places where the two airports differ ("Haneda" and
        // "Narita Int'l").
        airport.put("HND", "Haneda");
        airport.put("NRT", "Narita Int'l");
        airport.put("BKI", "Kota Kinabalu Int'l");
        airport.put("KUL", "Kuala Lumpur Int'l");
        airport.put("PEN", "Penang Int'l");
        airport.put("MLE", "Ibrahim Nasir Int'l");
        airport.put("RGN", "Yangon Int'l");
        airport.put("KTM", "Tribhuvan Int'l");
        airport.put("AMS", "Amsterdam Schiphol");
        airport.put("AKL", "Auckland Int'l");
        airport.put("PEK", "Beijing Capital Int'l");
        airport.put("CSX", "Changsha Huanghua Int'l");
        airport.put("CTU", "Chengdu Shuangliu Int'l");
        airport.put("CKG", "Chongqing Jiangbei Int'l");
        airport.put("FOC", "Fuzhou Changle Int'l");
        airport.put("CAN", "Guangzhou Baiyun Int'l");
        airport.put("KWL", "Guilin Liangjiang Int'l");
        airport.put("HAK", "Haikou Meilan Int'l");
        airport.put("HGH", "Hangzhou Xiaoshan Int'l");
        // Suffixes vary across this table. This entry and CJU end in "Int'l Airport", DVO and KNO
        // spell out "International Airport", and most use "Int'l" alone. Trimming one fixed suffix
        // would leave the other forms untouched.
        airport.put("KMG", "Kunming Changshu Int'l Airport");
        airport.put("NKG", "Nanjing Lukou Int'l");
        airport.put("NGB", "Ningbo Lishe Int'l");
        airport.put("TAO", "Qingdao Liuting Int'l");
        airport.put("SYX", "Sanya Phoenix Int'l");
        airport.put("PVG", "Shanghai Pudong Int'l");
        airport.put("SHA", "Shanghai Hongqiao Int'l");
        airport.put("WNZ", "Wenzhou Longwan Int'l");
        airport.put("WUH", "Wuhan Tianhe Int'l");
        airport.put("XMN", "Xiamen Gaoqi Int'l");
        airport.put("XIY", "Xi'an Xianyang Int'l");
        airport.put("CGO", "Zhengzhou Xinzheng Int'l");
        airport.put("CEB", "Mactan-Cebu Int'l");
        airport.put("CRK", "Clark Int'l");
        airport.put("MNL", "Ninoy Aquino Int'l");
        airport.put("RUH", "King Khalid Int'l");
        // SIN gives only "Changi" and does not repeat the city. Display text that needs the full
        // "Singapore Changi" has to join getCity and getAirport.
        airport.put("SIN", "Changi");
        airport.put("JNB", "O.R. Tambo Int'l");
        // The comma inside "Busan, Gimhae Int'l" is part of the value. Writing these names as
        // comma-separated text needs quoting, or this entry splits into two fields.
        airport.put("PUS", "Busan, Gimhae Int'l");
        airport.put("CJU", "Jeju Int'l Airport");
        airport.put("ICN", "Incheon Int'l");
        airport.put("MAD", "Madrid–Barajas");
        airport.put("CMB", "Bandaranayake Int'l");
        airport.put("ZRH", "Zurich");
        airport.put("KHH", "Kaohsiung Int'l");
        airport.put("RMQ", "Taichung");
        airport.put("TPE", "Taiwan Taoyuan Int'l");
        airport.put("BKK", "Suvarnabhumi Int'l");
        airport.put("CNX", "Chiang Mai Int'l");
        airport.put("HKT", "Phuket Int'l");
        airport.put("DXB", "Dubai Int'l");
        airport.put("LHR", "Heathrow");
        airport.put("LGW", "Gatwick");
        airport.put("MAN", "Manchester");
        airport.put("BOS", "Logan Int'l");
        airport.put("ORD", "Chicago O'Hare Int'l");
        airport.put("LAX", "Los Angeles Int'l");
        airport.put("JFK", "John F Kennedy Int'l");
        airport.put("EWR", "Newark Liberty Int'l");
        airport.put("SFO", "San Francisco Int'l");
        airport.put("DAD", "Da Nang Int'l");
        airport.put("HAN", "Noi Bai Int'l");
        airport.put("SGN", "Tan Son Nhat Int'l");
        airport.put("DOH", "Hamad Int'l");
        airport.put("AUH", "Abu Dhabi Int'l");
        airport.put("JED", "King Abdul Aziz Int'l");
        airport.put("KHI", "Jinnah Int'l");
        airport.put("DME", "Domodedovo Int'l");
        airport.put("TLV", "Ben Gurion Int'l");
        airport.put("BCN", "Barcelona");
        airport.put("CHC", "Christchurch Int'l");
        airport.put("KMQ", "Komatsu");
        airport.put("KIJ", "Niigata");
        airport.put("HUN", "Hualien");
        airport.put("CPH", "Copenhagen (Kastrup)");
        airport.put("BRU", "Brussels");
        airport.put("DUB", "Dublin");
        airport.put("NNG", "Nanning Wuxu Int'l");
        airport.put("GUM", "Guam");
        airport.put("AOJ", "Aomori");
        airport.put("MYJ", "Matsuyama");
        airport.put("AKJ", "Asahikawa");
        airport.put("TKS", "Tokushima");
        airport.put("TNA", "Jinan Yaoqiang Int'l");
        airport.put("CPT", "Cape Town Int'l");
        airport.put("IAD", "Washington Dulles Int'l");
        airport.put("SZX", "Shenzhen Baoan Int'l");
        airport.put("HNA", "Hanamaki");
        airport.put("DVO", "Francisco Bangoy International Airport");
        airport.put("KNO", "Kualanamu International Airport");
        airport.put("SEA", "Seattle-Tacoma Int'l");


        // Country table. Its values are the display names looked up in countriesShortCode; for
        // example, "KIX" gives "Japan", which then gives "JP".
        countries = new HashMap<>();

        countries.put("ADL", "Australia");
        countries.put("BNE", "Australia");
        countries.put("CNS", "Australia");
        countries.put("MEL", "Australia");
        countries.put("PER", "Australia");
        countries.put("SYD", "Australia");
        countries.put("BAH", "Bahrain");
        countries.put("DAC", "Bangladesh");
        countries.put("PNH", "Cambodia");
        countries.put("REP", "Cambodia");
        countries.put("YYZ", "Canada");
        countries.put("YVR", "Canada");
        countries.put("CDG", "France");
        countries.put("DUS", "Germany");
        countries.put("FRA", "Germany");
        // Most strings in portList have HKG as one of their two airport codes, so a gap in this
        // entry in any of the five tables would affect nearly every route.
        countries.put("HKG", "Hong Kong SAR");
        countries.put("BLR", "India");
        countries.put("BOM", "India");
        countries.put("MAA", "India");
        countries.put("DEL", "India");
        countries.put("HYD", "India");
        countries.put("CCU", "India");
        countries.put("DPS", "Indonesia");
        countries.put("CGK", "Indonesia");
        countries.put("SUB", "Indonesia");
        countries.put("MXP", "Italy");
        countries.put("FCO", "Italy");
        countries.put("FUK", "Japan");
        countries.put("HIJ", "Japan");
        countries.put("NGO", "Japan");
        countries.put("OKA", "Japan");
        countries.put("KIX", "Japan");
        countries.put("CTS", "Japan");
        countries.put("HND", "Japan");
        countries.put("NRT", "Japan");
        countries.put("BKI", "Malaysia");
        countries.put("KUL", "Malaysia");
        countries.put("PEN", "Malaysia");
        countries.put("MLE", "Maldives");
        countries.put("RGN", "Myanmar");
        countries.put("KTM", "Nepal");
        countries.put("AMS", "Netherlands");
        countries.put("AKL", "New Zealand");
        countries.put("PEK", "Mainland China");
        countries.put("CSX", "Mainland China");
        countries.put("CTU", "Mainland China");
        countries.put("CKG", "Mainland China");
        countries.put("FOC", "Mainland China");
        countries.put("CAN", "Mainland China");
        countries.put("KWL", "Mainland China");
        countries.put("HAK", "Mainland China");
        countries.put("HGH", "Mainland China");
        countries.put("KMG", "Mainland China");
        countries.put("NKG", "Mainland China");
        countries.put("NGB", "Mainland China");
        countries.put("TAO", "Mainland China");
        countries.put("SYX", "Mainland China");
        countries.put("PVG", "Mainland China");
        countries.put("SHA", "Mainland China");
        countries.put("WNZ", "Mainland China");
        countries.put("WUH", "Mainland China");
        countries.put("XMN", "Mainland China");
        countries.put("XIY", "Mainland China");
        countries.put("CGO", "Mainland China");
        countries.put("CEB", "Philippines");
        countries.put("CRK", "Philippines");
        countries.put("MNL", "Philippines");
        countries.put("RUH", "Saudi Arabia");
        countries.put("SIN", "Singapore");
        countries.put("JNB", "South Africa");
        countries.put("PUS", "South Korea");
        countries.put("CJU", "South Korea");
        countries.put("ICN", "South Korea");
        countries.put("MAD", "Spain");
        countries.put("CMB", "Sri Lanka");
        countries.put("ZRH", "Switzerland");
        // KHH, RMQ, TPE and, further down, HUN all give "Taiwan China", which countriesShortCode
        // turns into "TW".
        countries.put("KHH", "Taiwan China");
        countries.put("RMQ", "Taiwan China");
        countries.put("TPE", "Taiwan China");
        countries.put("BKK", "Thailand");
        countries.put("CNX", "Thailand");
        countries.put("HKT", "Thailand");
        countries.put("DXB", "United Arab Emirates");
        countries.put("LHR", "United Kingdom");
        countries.put("LGW", "United Kingdom");
        countries.put("MAN", "United Kingdom");
        countries.put("BOS", "United States");
        countries.put("ORD", "United States");
        countries.put("LAX", "United States");
        countries.put("JFK", "United States");
        countries.put("EWR", "United States");
        countries.put("SFO", "United States");
        countries.put("DAD", "Vietnam");
        countries.put("HAN", "Vietnam");
        countries.put("SGN", "Vietnam");
        countries.put("DOH", "Qatar");
        // AUH and DXB both give "United Arab Emirates", so they share the code "AE" and fall into
        // the same group when airports are grouped by country.
        countries.put("AUH", "United Arab Emirates");
        countries.put("JED", "Saudi Arabia");
        countries.put("KHI", "Pakistan");
        countries.put("DME", "Russia");
        countries.put("TLV", "Israel");
        countries.put("BCN", "Spain");
        countries.put("CHC", "New Zealand");
        countries.put("KMQ", "Japan");
        countries.put("KIJ", "Japan");
        countries.put("HUN", "Taiwan China");
        countries.put("CPH", "Denmark");
        countries.put("BRU", "Belgium");
        countries.put("DUB", "Ireland");
        countries.put("NNG", "Mainland China");
        // GUM gives "United States". A filter by country therefore returns Guam together with BOS,
        // LAX and the other US airports, even though its longitude of 144.79722 places it far from
        // them.
        countries.put("GUM", "United States");
        countries.put("AOJ", "Japan");
        countries.put("MYJ", "Japan");
        countries.put("AKJ", "Japan");
        countries.put("TKS", "Japan");
        countries.put("TNA", "Mainland China");
        countries.put("CPT", "South Africa");
        countries.put("IAD", "United States");
        countries.put("SZX", "Mainland China");
        countries.put("HNA", "Japan");
        countries.put("DVO", "Philippines");
        countries.put("KNO", "Indonesia");
        countries.put("SEA", "United States");

        // Metropolitan-code table keyed only by HND, NRT, PEK, JFK and EWR. Two airports that
        // share a value are treated as one destination by any code that compares these values.
        airportIATA = new HashMap<>();
        // HND and NRT both map to "TYO", so comparing getAirportIATA().get(a) with get(b) matches
        // a Haneda leg with a Narita leg. Two unlisted codes both give null, and
        // Objects.equals(null, null) is true, so a comparison of this kind must check for null
        // first.
        airportIATA.put("HND", "TYO");
        airportIATA.put("NRT", "TYO");
        // PEK maps to "BJS", but no other key here shares that value. The entry changes the code a
        // caller reads for PEK without grouping it with any other airport.
        airportIATA.put("PEK", "BJS");
        // JFK and EWR both map to "NYC", following the same pattern as the Tokyo pair and agreeing
        // with their shared "New York" city value.
        airportIATA.put("JFK", "NYC");
        airportIATA.put("EWR", "NYC");

        // Longitude table, paired with airportLati by key. Values are east-positive decimal
        // degrees within -180 to 180. The largest is AKL at 174.791667 and the smallest is YVR at
        // -123.183889.
        airportLong = new HashMap<>();

        // Precision differs between entries: six decimal places here, and up to ten for CPH, BRU,
        // DUB and NNG. Each literal becomes the nearest double, so the extra places are kept as
        // far as double precision allows, and nothing in this class rounds them.
        airportLong.put("ADL", 138.530556);
        airportLong.put("BNE", 153.118333);
        airportLong.put("CNS", 145.755278);
        airportLong.put("MEL", 144.843333);
        airportLong.put("PER", 115.966944);
        airportLong.put("SYD", 151.177222);
        airportLong.put("BAH", 50.633611);
        airportLong.put("DAC", 90.400556);
        airportLong.put("PNH", 104.843889);
        airportLong.put("REP", 103.812778);
        // Negative longitudes mark airports west of the Greenwich meridian: the Canadian and US
        // mainland airports, plus MAD, DUB, LHR, LGW and MAN. GUM is positive.
        airportLong.put("YYZ", -79.630556);
        airportLong.put("YVR", -123.183889);
        airportLong.put("CDG", 2.547778);
        airportLong.put("DUS", 6.766667);
        airportLong.put("FRA", 8.570556);
        airportLong.put("HKG", 113.914444);
        airportLong.put("BLR", 77.704167);
        airportLong.put("BOM", 72.868056);
        airportLong.put("MAA", 80.163611);
        airportLong.put("DEL", 77.112222);
        airportLong.put("HYD", 78.430000);
        airportLong.put("CCU", 88.446667);
        airportLong.put("DPS", 115.167500);
        airportLong.put("CGK", 106.655833);
        airportLong.put("SUB", 112.786944);
        airportLong.put("MXP", 8.723056);
        airportLong.put("FCO", 12.238889);
        airportLong.put("FUK", 130.451667);
        airportLong.put("HIJ", 132.919444);
        airportLong.put("NGO", 136.805278);
        airportLong.put("OKA", 127.645833);
        airportLong.put("KIX", 135.232778);
        airportLong.put("CTS", 141.692500);
        // HND at 139.781111 and NRT at 140.385556 are about 0.6 degrees apart. Two airports that
        // share a city and a metropolitan code still have separate coordinates, so any position
        // lookup must use the airport code, not the city.
        airportLong.put("HND", 139.781111);
        airportLong.put("NRT", 140.385556);
        airportLong.put("BKI", 116.058611);
        airportLong.put("KUL", 101.698056);
        airportLong.put("PEN", 100.276667);
        airportLong.put("MLE", 73.528889);
        airportLong.put("RGN", 96.133056);
        airportLong.put("KTM", 85.358889);
        airportLong.put("AMS", 4.764167);
        airportLong.put("AKL", 174.791667);
        airportLong.put("PEK", 116.597500);
        airportLong.put("CSX", 113.220833);
        airportLong.put("CTU", 103.946944);
        airportLong.put("CKG", 106.641667);
        airportLong.put("FOC", 119.663333);
        airportLong.put("CAN", 113.298889);
        airportLong.put("KWL", 110.039167);
        airportLong.put("HAK", 110.458889);
        airportLong.put("HGH", 120.434444);
        airportLong.put("KMG", 102.929167);
        airportLong.put("NKG", 118.861944);
        airportLong.put("NGB", 121.461944);
        airportLong.put("TAO", 120.374444);
        airportLong.put("SYX", 109.412272);
        airportLong.put("PVG", 121.805278);
        airportLong.put("SHA", 121.336389);
        airportLong.put("WNZ", 120.851944);
        airportLong.put("WUH", 114.208056);
        airportLong.put("XMN", 118.127778);
        airportLong.put("XIY", 108.751389);
        airportLong.put("CGO", 113.840833);
        airportLong.put("CEB", 123.982778);
        airportLong.put("CRK", 120.559722);
        airportLong.put("MNL", 121.019444);
        airportLong.put("RUH", 46.698889);
        airportLong.put("SIN", 103.989306);
        airportLong.put("JNB", 28.246111);
        airportLong.put("PUS", 128.938333);
        airportLong.put("CJU", 126.493056);
        airportLong.put("ICN", 126.440000);
        airportLong.put("MAD", -3.560833);
        airportLong.put("CMB", 79.883611);
        airportLong.put("ZRH", 8.549167);
        airportLong.put("KHH", 120.350000);
        airportLong.put("RMQ", 120.620581);
        airportLong.put("TPE", 121.223889);
        airportLong.put("BKK", 100.750000);
        airportLong.put("CNX", 98.962500);
        airportLong.put("HKT", 98.316667);
        airportLong.put("DXB", 55.364444);
        airportLong.put("LHR", -0.461389);
        airportLong.put("LGW", -0.190278);
        airportLong.put("MAN", -2.275000);
        airportLong.put("BOS", -71.006389);
        airportLong.put("ORD", -87.904722);
        airportLong.put("LAX", -118.408056);
        airportLong.put("JFK", -73.778889);
        airportLong.put("EWR", -74.168611);
        airportLong.put("SFO", -122.375000);
        airportLong.put("DAD", 108.199444);
        airportLong.put("HAN", 105.803000);
        airportLong.put("SGN", 106.651944);
        airportLong.put("DOH", 51.613594);
        airportLong.put("AUH", 54.645973);
        airportLong.put("JED", 39.150578);
        airportLong.put("KHI", 67.168280);
        airportLong.put("DME", 37.899494);
        airportLong.put("TLV", 34.88666667);
        airportLong.put("BCN", 2.078459978);
        airportLong.put("CHC", 172.5377778);
        airportLong.put("KMQ", 136.4075);
        airportLong.put("KIJ", 139.11167);
        airportLong.put("HUN", 121.61778);
        airportLong.put("CPH", 12.6450000000);
        airportLong.put("BRU", 4.4836111111);
        airportLong.put("DUB", -6.2597222222);
        airportLong.put("NNG", 108.1716666667);
        airportLong.put("GUM", 144.79722);
        airportLong.put("AOJ", 140.68861);
        airportLong.put("MYJ", 132.69972);
        airportLong.put("AKJ", 142.4475);
        airportLong.put("TKS", 134.60667);
        airportLong.put("TNA", 117.2177778);
        airportLong.put("CPT", 18.60194444);
        airportLong.put("IAD", -77.44805556);
        airportLong.put("SZX", 113.8108333);
        airportLong.put("HNA", 141.13528);
        airportLong.put("DVO", 125.64600370);
        airportLong.put("KNO", 98.885278);
        airportLong.put("SEA", -122.3089981);

        // Latitude table, keyed like airportLong. Values are north-positive decimal degrees within
        // -90 to 90. The southernmost is CHC at -43.48722222 and the northernmost is CPH at
        // 55.6136111111.
        airportLati = new HashMap<>();

        // ADL is south of the equator, so its latitude is negative. The same holds for every
        // Australian airport, for AKL, CHC, JNB and CPT, and for the Indonesian airports DPS, CGK
        // and SUB, but not for KNO at 3.6422220.
        airportLati.put("ADL", -34.945000);
        airportLati.put("BNE", -27.383333);
        airportLati.put("CNS", -16.885833);
        airportLati.put("MEL", -37.673333);
        airportLati.put("PER", -31.940278);
        airportLati.put("SYD", -33.946111);
        airportLati.put("BAH", 26.270833);
        airportLati.put("DAC", 23.842778);
        airportLati.put("PNH", 11.546389);
        airportLati.put("REP", 13.410556);
        airportLati.put("YYZ", 43.676667);
        airportLati.put("YVR", 49.194722);
        airportLati.put("CDG", 49.009722);
        airportLati.put("DUS", 51.289444);
        airportLati.put("FRA", 50.033333);
        // Reading one pair for "HKG" gives latitude 22.308889 and longitude 113.914444, north of
        // the equator and east of Greenwich. Both lookups must use the same key; if a key is in
        // one table and not the other, one of the two values comes back null.
        airportLati.put("HKG", 22.308889);
        airportLati.put("BLR", 13.206944);
        airportLati.put("BOM", 19.088611);
        airportLati.put("MAA", 12.982222);
        airportLati.put("DEL", 28.568611);
        airportLati.put("HYD", 17.240000);
        airportLati.put("CCU", 22.654722);
        airportLati.put("DPS", -8.748056);
        airportLati.put("CGK", -6.125556);
        airportLati.put("SUB", -7.379722);
        airportLati.put("MXP", 45.630000);
        airportLati.put("FCO", 41.800278);
        airportLati.put("FUK", 33.584444);
        airportLati.put("HIJ", 34.436111);
        airportLati.put("NGO", 34.858333);
        airportLati.put("OKA", 26.195833);
        airportLati.put("KIX", 34.434167);
        airportLati.put("CTS", 42.775278);
        airportLati.put("HND", 35.553333);
        airportLati.put("NRT", 35.765278);
        airportLati.put("BKI", 5.944722);
        airportLati.put("KUL", 2.743333);
        airportLati.put("PEN", 5.297222);
        airportLati.put("MLE", 4.191667);
        airportLati.put("RGN", 16.907222);
        airportLati.put("KTM", 27.696389);
        airportLati.put("AMS", 52.308056);
        airportLati.put("AKL", -37.008056);
        airportLati.put("PEK", 40.072500);
        airportLati.put("CSX", 28.196667);
        airportLati.put("CTU", 30.578333);
        airportLati.put("CKG", 29.719167);
        airportLati.put("FOC", 25.935000);
        airportLati.put("CAN", 23.392500);
        airportLati.put("KWL", 25.218056);
        airportLati.put("HAK", 19.934722);
        airportLati.put("HGH", 30.229444);
        airportLati.put("KMG", 25.101944);
        airportLati.put("NKG", 31.742222);
        airportLati.put("NGB", 29.826667);
        airportLati.put("TAO", 36.266111);
        airportLati.put("SYX", 18.302897);
        airportLati.put("PVG", 31.143333);
        airportLati.put("SHA", 31.198056);
        airportLati.put("WNZ", 27.911944);
        airportLati.put("WUH", 30.783611);
        airportLati.put("XMN", 24.544167);
        airportLati.put("XIY", 34.446944);
        airportLati.put("CGO", 34.519722);
        airportLati.put("CEB", 10.313333);
        airportLati.put("CRK", 15.185833);
        airportLati.put("MNL", 14.508611);
        airportLati.put("RUH", 24.957778);
        // SIN at 1.359211 is the entry closest to the equator. A small latitude is therefore a
        // genuine value and cannot be taken as a sign that a coordinate is absent; only null
        // signals that.
        airportLati.put("SIN", 1.359211);
        airportLati.put("JNB", -26.139167);
        airportLati.put("PUS", 35.179444);
        airportLati.put("CJU", 33.511389);
        airportLati.put("ICN", 37.463333);
        airportLati.put("MAD", 40.472222);
        airportLati.put("CMB", 7.181111);
        airportLati.put("ZRH", 47.464722);
        airportLati.put("KHH", 22.576944);
        airportLati.put("RMQ", 24.264667);
        airportLati.put("TPE", 25.076389);
        airportLati.put("BKK", 13.692500);
        airportLati.put("CNX", 18.766667);
        airportLati.put("HKT", 8.113056);
        airportLati.put("DXB", 25.252778);
        airportLati.put("LHR", 51.477500);
        airportLati.put("LGW", 51.148056);
        airportLati.put("MAN", 53.353889);
        airportLati.put("BOS", 42.363056);
        airportLati.put("ORD", 41.978611);
        airportLati.put("LAX", 33.942500);
        airportLati.put("JFK", 40.639722);
        airportLati.put("EWR", 40.692500);
        airportLati.put("SFO", 37.618889);
        airportLati.put("DAD", 16.043889);
        airportLati.put("HAN", 21.214000);
        airportLati.put("SGN", 10.818889);
        airportLati.put("DOH", 25.260988);
        airportLati.put("AUH", 24.426912);
        airportLati.put("JED", 21.670233);
        airportLati.put("KHI", 24.899986);
        airportLati.put("DME", 55.414566);
        airportLati.put("TLV", 32.01138889);
        airportLati.put("BCN", 41.29710007);
        airportLati.put("CHC", -43.48722222);
        airportLati.put("KMQ", 36.39388889);
        airportLati.put("KIJ", 37.95583);
        airportLati.put("HUN", 24.02306);
        airportLati.put("CPH", 55.6136111111);
        airportLati.put("BRU", 50.9000000000);
        airportLati.put("DUB", 53.4255555556);
        airportLati.put("NNG", 22.6077777778);
        airportLati.put("GUM", 13.48389);
        airportLati.put("AOJ", 40.7333333);
        airportLati.put("MYJ", 33.82722);
        airportLati.put("AKJ", 43.67083);
        airportLati.put("TKS", 34.13278);
        airportLati.put("TNA", 36.85222222);
        airportLati.put("CPT", -33.97250000);
        airportLati.put("IAD", 38.95194444);
        airportLati.put("SZX", 22.63944444);
        airportLati.put("HNA", 39.42861);
        airportLati.put("DVO", 7.12552020);
        airportLati.put("KNO", 3.6422220);
        airportLati.put("SEA", 47.4490013);

        // Cabin table with four single-letter keys. Any other key returns null, so get("C") and
        // get("Economy") both return null.
        cabinClass = new HashMap<>();
        // The values are what callers receive as display text, so changing a value here, for
        // example "Premium Economy", changes what every caller of getCabinClass gets.
        cabinClass.put("F", "First");
        cabinClass.put("J", "Business");
        cabinClass.put("W", "Premium Economy");
        cabinClass.put("Y", "Economy");

        // Each string is a two-letter carrier prefix ("CX" or "KA"), a flight number of two to
        // four digits, then two three-letter airport codes, so its length runs from 10 to 12 and
        // the fields are best read from the end. For example, "CX2025TPEHKG" has length 12, so
        // substring(6, 9) is "TPE", substring(9, 12) is "HKG" and substring(2, 6) is "2025". One
        // flight number can appear in several strings, as CX103 does with HKGCEB, HKGCNS, CNSBNE
        // and HKGBNE, so it is the whole string that identifies an entry.
        portList = Arrays.asList(
                "CX37HKGBAH",
                "CX100SYDHKG",
                "CX101HKGSYD",
                "CX103HKGCEB",
                "CX103HKGCNS",
                "CX103CNSBNE",
                "CX104MELHKG",
                "CX104ADLHKG",
                "CX105HKGMEL",
                "CX110SYDHKG",
                "CX111HKGSYD",
                "CX117HKGAKL",
                "CX118AKLHKG",
                "CX118MNLHKG",
                "CX123HKGCHC",
                "CX126CHCHKG",
                "CX133HKGPER",
                "CX134MELHKG",
                "CX134ADLHKG",
                "CX134CNSHKG",
                "CX134MNLHKG",
                "CX135HKGMEL",
                "CX136PERHKG",
                "CX137HKGPER",
                "CX138SYDHKG",
                "CX139HKGBNE",
                "CX139HKGSYD",
                "CX146BNECNS",
                "CX146CNSHKG",
                "CX156BNEHKG",
                "CX156CEBHKG",
                "CX157HKGBNE",
                "CX161HKGBNE",
                "CX161HKGSYD",
                "CX161BNESYD",
                "CX162SYDHKG",
                "CX163HKGMEL",
                "CX170PERHKG",
                "CX171HKGPER",
                "CX173HKGADL",
                "CX174ADLHKG",
                "CX178MELHKG",
                "CX178MNLHKG",
                "CX197HKGAKL",
                "CX198AKLHKG",
                "CX198CEBHKG",
                "CX198MNLHKG",
                "CX2025TPEHKG",
                "CX2026HKGTPE",
                "CX2103HKGCNS",
                "CX2103CNSBNE",
                "CX2146CNSHKG",
                "CX2156BNEHKG",
                "CX2173HKGADL",
                "CX2178MELHKG",
                "CX2197HKGAKL",
                "CX2225DADHKG",
                "CX233HKGMXP",
                "CX234MXPHKG",
                "CX237HKGLHR",
                "CX238LHRHKG",
                "CX2383HKGZRH",
                "CX239HKGLHR",
                "CX2410HKGICN",
                "CX2411ICNHKG",
                "CX2412HKGICN",
                "CX2415ICNHKG",
                "CX2419ICNHKG",
                "CX2434HKGICN",
                "CX2439ICNHKG",
                "CX2448HKGICN",
                "CX2449ICNHKG",
                "CX2470HKGTPE",
                "CX2472HKGTPE",
                "CX2474HKGTPE",
                "CX2475TPEHKG",
                "CX250LHRHKG",
                "CX250CTUHKG",
                "CX2502HKGKIX",
                "CX2503KIXHKG",
                "CX2509NRTHKG",
                "CX251HKGLHR",
                "CX252LHRHKG",
                "CX253HKGLHR",
                "CX2532HKGNGO",
                "CX2533NGOHKG",
                "CX254LHRHKG",
                "CX254AMSHKG",
                "CX255HKGCKG",
                "CX255HKGLHR",
                "CX256LHRHKG",
                "CX2561KIXHKG",
                "CX2569NGOHKG",
                "CX257HKGLHR",
                "CX2580HKGCTS",
                "CX2581CTSHKG",
                "CX2582HKGCTS",
                "CX2583CTSHKG",
                "CX2594HKGKIX",
                "CX2595KIXHKG",
                "CX2596HKGKIX",
                "CX260CDGHKG",
                "CX2602MLEHKG",
                "CX261HKGCDG",
                "CX2610CMBHKG",
                "CX2611HKGCMB",
                "CX2612CMBHKG",
                "CX2613HKGCMB",
                "CX2620CMBHKG",
                "CX2621HKGCMB",
                "CX2663HKGBOM",
                "CX270AMSHKG",
                "CX2709HKGBKK",
                "CX271HKGAMS",
                "CX2710SINHKG",
                "CX2715HKGSIN",
                "CX2738DXBHKG",
                "CX278CDGHKG",
                "CX2781HKGSUB",
                "CX279HKGCDG",
                "CX2873SFOHKG",
                "CX288FRAHKG",
                "CX2880HKGLAX",
                "CX2889JFKYVR",
                "CX2889YVRHKG",
                "CX289HKGFRA",
                "CX2904MNLHKG",
                "CX2905HKGMNL",
                "CX2913HKGMNL",
                "CX292FCOHKG",
                "CX2921HKGCEB",
                "CX2926CEBHKG",
                "CX293HKGFCO",
                "CX2934MNLHKG",
                "CX312HKGPEK",
                "CX315HKGMAD",
                "CX318BCNHKG",
                "CX320MADHKG",
                "CX321HKGBCN",
                "CX331PEKHKG",
                "CX332HKGPEK",
                "CX3331TPEHKG",
                "CX343HKGLGW",
                "CX344LGWHKG",
                "CX347PEKHKG",
                "CX357HKGMAN",
                "CX358MANHKG",
                "CX360HKGPVG",
                "CX364HKGPVG",
                "CX365PVGHKG",
                "CX367PVGHKG",
                "CX368HKGPVG",
                "CX369PVGHKG",
                "CX376DUSHKG",
                "CX379HKGDUS",
                "CX382ZRHHKG",
                "CX383HKGZRH",
                "CX390HKGPEK",
                "CX391PEKHKG",
                "CX400HKGTPE",
                "CX401TPEHKG",
                "CX402HKGTPE",
                "CX403TPEHKG",
                "CX405TPEHKG",
                "CX406HKGTPE",
                "CX407TPEHKG",
                "CX408HKGTPE",
                "CX409TPEHKG",
                "CX410HKGICN",
                "CX411ICNHKG",
                "CX412HKGICN",
                "CX415ICNHKG",
                "CX416HKGICN",
                "CX417ICNHKG",
                "CX418HKGICN",
                "CX419ICNHKG",
                "CX420TPEICN",
                "CX420HKGTPE",
                "CX421ICNHKG",
                "CX421ICNTPE",
                "CX421TPEHKG",
                "CX434HKGICN",
                "CX438HKGICN",
                "CX439ICNHKG",
                "CX439ICNTPE",
                "CX439TPEHKG",
                "CX448HKGICN",
                "CX449ICNHKG",
                "CX450HKGTPE",
                "CX450TPENGO",
                "CX450TPENRT",
                "CX451NRTHKG",
                "CX451NRTTPE",
                "CX451TPEHKG",
                "CX463TPEHKG",
                "CX464HKGTPE",
                "CX465TPEHKG",
                "CX466HKGTPE",
                "CX467TPEHKG",
                "CX468HKGKHH",
                "CX468HKGTPE",
                "CX469TPEHKG",
                "CX470HKGTPE",
                "CX471TPEHKG",
                "CX472HKGTPE",
                "CX473TPEHKG",
                "CX474HKGTPE",
                "CX475TPEHKG",
                "CX494HKGTPE",
                "CX495TPEHKG",
                "CX496HKGTPE",
                "CX500HKGNRT",
                "CX501NRTHKG",
                "CX502HKGKIX",
                "CX503KIXHKG",
                "CX504HKGKIX",
                "CX504HKGNRT",
                "CX505NRTHKG",
                "CX506HKGKIX",
                "CX507KIXHKG",
                "CX509NRTHKG",
                "CX510HKGFUK",
                "CX510TPEFUK",
                "CX510HKGTPE",
                "CX511FUKHKG",
                "CX511TPEHKG",
                "CX511FUKTPE",
                "CX520HKGHND",
                "CX520HKGNRT",
                "CX521NRTHKG",
                "CX524HKGNRT",
                "CX530TPENGO",
                "CX530HKGTPE",
                "CX531NGOHKG",
                "CX531TPEHKG",
                "CX531NGOTPE",
                "CX532HKGKIX",
                "CX532HKGNGO",
                "CX533NGOHKG",
                "CX536HKGNGO",
                "CX539NGOHKG",
                "CX542HKGHND",
                "CX543HNDHKG",
                "CX548HKGHND",
                "CX548HKGKIX",
                "CX549HNDHKG",
                "CX561KIXHKG",
                "CX562HKGKIX",
                "CX564TPEKIX",
                "CX564HKGTPE",
                "CX565KIXHKG",
                "CX565KIXTPE",
                "CX565TPEHKG",
                "CX566HKGKIX",
                "CX567KIXHKG",
                "CX568HKGKIX",
                "CX569KIXHKG",
                "CX569KIXTPE",
                "CX569TPEHKG",
                "CX580HKGCTS",
                "CX580HKGHND",
                "CX580HKGNRT",
                "CX580HNDHKG",
                "CX580NRTHKG",
                "CX581CTSHKG",
                "CX581HNDHKG",
                "CX581KIXHKG",
                "CX581TPEHKG",
                "CX582HKGCTS",
                "CX582HKGHND",
                "CX582HNDHKG",
                "CX583CTSHKG",
                "CX584HKGCTS",
                "CX594HKGKIX",
                "CX595KIXHKG",
                "CX596HKGKIX",
                "CX599KIXHKG",
                "CX601HKGMLE",
                "CX602MLEHKG",
                "CX604MLEHKG",
                "CX610CMBHKG",
                "CX611HKGCMB",
                "CX614BKKHKG",
                "CX615HKGBKK",
                "CX616BKKHKG",
                "CX617HKGBKK",
                "CX618BKKHKG",
                "CX619HKGBKK",
                "CX631HKGBLR",
                "CX631HKGMAA",
                "CX632MAAHKG",
                "CX635HKGSIN",
                "CX636SINHKG",
                "CX640DOHHKG",
                "CX645HKGDOH",
                "CX646HYDHKG",
                "CX647HKGRUH",
                "CX648RUHHKG",
                "CX649HKGHYD",
                "CX650SINHKG",
                "CX653HKGBKK",
                "CX654BKKHKG",
                "CX656BKKHKG",
                "CX659HKGSIN",
                "CX660BOMHKG",
                "CX663HKGBOM",
                "CX675HKGTLV",
                "CX676TLVHKG",
                "CX690SINHKG",
                "CX691HKGSIN",
                "CX694DELHKG",
                "CX695HKGDEL",
                "CX696BOMHKG",
                "CX697HKGCCU",
                "CX697HKGDEL",
                "CX698DELHKG",
                "CX699HKGBOM",
                "CX700BKKHKG",
                "CX701HKGBKK",
                "CX702BKKHKG",
                "CX703HKGBKK",
                "CX704BKKHKG",
                "CX705HKGBKK",
                "CX706BKKHKG",
                "CX708BKKHKG",
                "CX709HKGBKK",
                "CX710SINHKG",
                "CX711HKGSIN",
                "CX712SINBKK",
                "CX712BKKHKG",
                "CX713HKGBKK",
                "CX713BKKSIN",
                "CX714SINHKG",
                "CX715HKGSIN",
                "CX716SINHKG",
                "CX718CGKHKG",
                "CX719HKGCGK",
                "CX720KULHKG",
                "CX721HKGSGN",
                "CX722KULHKG",
                "CX723HKGKUL",
                "CX724KULHKG",
                "CX724KHHHKG",
                "CX725HKGKUL",
                "CX727HKGKUL",
                "CX728KULHKG",
                "CX729HKGKUL",
                "CX729HKGPEN",
                "CX731HKGDXB",
                "CX734SINHKG",
                "CX735HKGSIN",
                "CX736SINHKG",
                "CX738DXBHKG",
                "CX738HANHKG",
                "CX739HKGSIN",
                "CX741HKGBKK",
                "CX745HKGDXB",
                "CX745DXBBAH",
                "CX746BAHDXB",
                "CX746DXBHKG",
                "CX748JNBHKG",
                "CX748BKKHKG",
                "CX748HANHKG",
                "CX749HKGJNB",
                "CX750BKKHKG",
                "CX751HKGBKK",
                "CX752CGKHKG",
                "CX753HKGCGK",
                "CX754BKKHKG",
                "CX755HKGBKK",
                "CX759HKGSIN",
                "CX764SGNHKG",
                "CX765HKGSGN",
                "CX766SGNHKG",
                "CX767HKGSGN",
                "CX771HKGSGN",
                "CX772SGNHKG",
                "CX776CGKHKG",
                "CX777HKGCGK",
                "CX7788KIXHKG",
                "CX780SUBHKG",
                "CX781HKGSUB",
                "CX784DPSHKG",
                "CX785HKGDPS",
                "CX790KULHKG",
                "CX791HKGKUL",
                "CX797HKGCGK",
                "CX798CGKHKG",
                "CX799HKGBKK",
                "CX799HKGDAD",
                "CX799HKGPNH",
                "CX799HKGSGN",
                "CX806HKGORD",
                "CX806HKGYYZ",
                "CX807ORDHKG",
                "CX807KIXHKG",
                "CX807PVGHKG",
                "CX807TPEHKG",
                "CX811BOSHKG",
                "CX812HKGBOS",
                "CX823YYZHKG",
                "CX824HKGYYZ",
                "CX825YYZHKG",
                "CX826HKGYYZ",
                "CX828HKGYYZ",
                "CX829YYZHKG",
                "CX830HKGJFK",
                "CX831JFKHKG",
                "CX837YVRHKG",
                "CX837TPEHKG",
                "CX838HKGYVR",
                "CX840HKGEWR",
                "CX840HKGJFK",
                "CX841JFKHKG",
                "CX845JFKHKG",
                "CX845PEKHKG",
                "CX846HKGJFK",
                "CX846HKGYYZ",
                "CX846YYZJFK",
                "CX855YVRHKG",
                "CX856HKGYVR",
                "CX870HKGSFO",
                "CX872HKGLAX",
                "CX872HKGSFO",
                "CX873SFOHKG",
                "CX873TPEHKG",
                "CX879SFOHKG",
                "CX879ICNHKG",
                "CX880HKGLAX",
                "CX881LAXHKG",
                "CX881ICNHKG",
                "CX882HKGLAX",
                "CX882HKGYVR",
                "CX883LAXHKG",
                "CX884HKGLAX",
                "CX885LAXHKG",
                "CX885KIXHKG",
                "CX888HKGYVR",
                "CX889YVRHKG",
                "CX889JFKYVR",
                "CX890HKGEWR",
                "CX890HKGJFK",
                "CX892HKGSFO",
                "CX893SFOHKG",
                "CX893TPEHKG",
                "CX897LAXHKG",
                "CX897KIXHKG",
                "CX897TPEHKG",
                "CX898HKGLAX",
                "CX899EWRHKG",
                "CX899JFKHKG",
                "CX899YYZHKG",
                "CX900MNLHKG",
                "CX901HKGMNL",
                "CX902MNLHKG",
                "CX903HKGMNL",
                "CX904MNLHKG",
                "CX905HKGMNL",
                "CX906MNLHKG",
                "CX907HKGMNL",
                "CX912MNLHKG",
                "CX913HKGCRK",
                "CX913HKGMNL",
                "CX918MNLHKG",
                "CX919HKGCRK",
                "CX919HKGMNL",
                "CX921HKGCEB",
                "CX922CEBHKG",
                "CX925HKGCEB",
                "CX926CEBHKG",
                "CX934MNLHKG",
                "CX935HKGMNL",
                "CX937HKGMNL",
                "CX938MNLHKG",
                "KA60BKIHKG",
                "KA61HKGBKI",
                "KA62BKIHKG",
                "KA63HKGBKI",
                "KA64BKIHKG",
                "KA65HKGBKI",
                "KA67HKGBKI",
                "KA68BKIHKG",
                "KA103KTMHKG",
                "KA104HKGKTM",
                "KA110HKGDAC",
                "KA111DACHKG",
                "KA153BLRHKG",
                "KA154HKGBLR",
                "KA168HKGCCU",
                "KA169CCUHKG",
                "KA191KTMCCU",
                "KA191KTMDAC",
                "KA191CCUDAC",
                "KA191DACHKG",
                "KA191KHHHKG",
                "KA192HKGDAC",
                "KA192DACKTM",
                "KA195KTMDAC",
                "KA195DACHKG",
                "KA206HKGPNH",
                "KA207PNHHKG",
                "KA208HKGPNH",
                "KA209PNHHKG",
                "KA2111DACHKG",
                "KA212HKGHKT",
                "KA213HKTHKG",
                "KA214HKGHKT",
                "KA215HKTHKG",
                "KA216HKGPNH",
                "KA2162BKIHKG",
                "KA2163HKGBKI",
                "KA2168HKGCCU",
                "KA2194HKGDAC",
                "KA2195BKKHKG",
                "KA220HKGDAD",
                "KA2202HKGDAD",
                "KA221DADHKG",
                "KA224HKGDAD",
                "KA2248HKGREP",
                "KA2249REPHKG",
                "KA225DADHKG",
                "KA226HKGDAD",
                "KA2260BKIHKG",
                "KA2261HKGBKI",
                "KA2267HKGBKI",
                "KA2268BKIHKG",
                "KA227DADHKG",
                "KA228HKGDAD",
                "KA229DADHKG",
                "KA232HKGCNX",
                "KA233CNXHKG",
                "KA2354HKGHIJ",
                "KA2355HIJHKG",
                "KA2356HKGHIJ",
                "KA2374HKGOKA",
                "KA2376HKGOKA",
                "KA2379OKAHKG",
                "KA240HKGREP",
                "KA241REPHKG",
                "KA242HKGREP",
                "KA243REPHKG",
                "KA243SZXHKG",
                "KA248HKGREP",
                "KA249REPHKG",
                "KA249SZXHKG",
                "KA2490HKGRMQ",
                "KA2491RMQHKG",
                "KA2495RMQHKG",
                "KA250HKGRGN",
                "KA251RGNHKG",
                "KA252HKGRGN",
                "KA264HKGHKT",
                "KA265HKTHKG",
                "KA267HKTHKG",
                "KA268HKGHKT",
                "KA2692PENHKG",
                "KA2740HKGCGO",
                "KA2741CGOHKG",
                "KA2782HKGCAN",
                "KA294HANHKG",
                "KA295HKGHAN",
                "KA296HANHKG",
                "KA297HKGHAN",
                "KA318HKGFUK",
                "KA318HKGICN",
                "KA318HKGPUS",
                "KA319PUSHKG",
                "KA319TPEHKG",
                "KA325CJUHKG",
                "KA326HKGCJU",
                "KA326HKGFUK",
                "KA353HIJHKG",
                "KA354HKGHIJ",
                "KA360HKGDPS",
                "KA361DPSHKG",
                "KA370CRKHKG",
                "KA373HKGCRK",
                "KA375HKGCRK",
                "KA376CRKHKG",
                "KA378HKGOKA",
                "KA379OKAHKG",
                "KA380HKGFUK",
                "KA381FUKHKG",
                "KA396HKGHND",
                "KA397HNDHKG",
                "KA432HKGKHH",
                "KA432HKGTPE",
                "KA433KHHHKG",
                "KA436HKGKHH",
                "KA437KHHHKG",
                "KA440HKGKHH",
                "KA441KHHHKG",
                "KA442HKGKHH",
                "KA443KHHHKG",
                "KA450HKGKHH",
                "KA451KHHHKG",
                "KA452HKGKHH",
                "KA453KHHHKG",
                "KA454HKGKHH",
                "KA455KHHHKG",
                "KA456HKGKHH",
                "KA457KHHHKG",
                "KA458HKGKHH",
                "KA482HKGTPE",
                "KA483TPEHKG",
                "KA486HKGTPE",
                "KA487TPEHKG",
                "KA490HKGRMQ",
                "KA490HKGTPE",
                "KA491RMQHKG",
                "KA494HKGKHH",
                "KA494HKGRMQ",
                "KA495RMQHKG",
                "KA602HKGXMN",
                "KA603XMNHKG",
                "KA604HKGXMN",
                "KA605XMNHKG",
                "KA614HKGXMN",
                "KA615XMNHKG",
                "KA616HKGXMN",
                "KA617XMNHKG",
                "KA618HKGXMN",
                "KA619XMNHKG",
                "KA620HKGHGH",
                "KA621HGHHKG",
                "KA622HKGHGH",
                "KA623HGHHKG",
                "KA626HKGHGH",
                "KA627HGHHKG",
                "KA630PENHKG",
                "KA633HKGPEN",
                "KA634PENHKG",
                "KA636HKGHGH",
                "KA637HGHHKG",
                "KA638PENHKG",
                "KA639HKGPEN",
                "KA640HKGNGB",
                "KA641NGBHKG",
                "KA641KHHHKG",
                "KA642HKGNGB",
                "KA643NGBHKG",
                "KA650HKGSYX",
                "KA651SYXHKG",
                "KA660HKGFOC",
                "KA661FOCHKG",
                "KA662HKGFOC",
                "KA663FOCHKG",
                "KA691HKGKUL",
                "KA691HKGPEN",
                "KA692PENHKG",
                "KA693HAKHKG",
                "KA694HKGHAK",
                "KA694HKGSYX",
                "KA700HKGKWL",
                "KA701KWLHKG",
                "KA703KWLHKG",
                "KA704HKGKWL",
                "KA720HKGCSX",
                "KA721CSXHKG",
                "KA724KULHKG",
                "KA725HKGKUL",
                "KA726KULHKG",
                "KA727HKGKUL",
                "KA728KULHKG",
                "KA729HKGKUL",
                "KA730KULHKG",
                "KA731HKGKUL",
                "KA732KULHKG",
                "KA734KULHKG",
                "KA740HKGCGO",
                "KA741CGOHKG",
                "KA742HKGCGO",
                "KA743CGOHKG",
                "KA744HKGCGO",
                "KA745CGOHKG",
                "KA760HKGKMG",
                "KA761KMGHKG",
                "KA782HKGCAN",
                "KA783CANHKG",
                "KA786HKGCAN",
                "KA789CANHKG",
                "KA790HKGWNZ",
                "KA791WNZHKG",
                "KA794HKGWNZ",
                "KA798HKGWNZ",
                "KA799WNZHKG",
                "KA802HKGPVG",
                "KA803PVGHKG",
                "KA804HKGPVG",
                "KA805PVGHKG",
                "KA808HKGPVG",
                "KA809PVGHKG",
                "KA810HKGNKG",
                "KA811NKGHKG",
                "KA813SHAHKG",
                "KA820HKGCTU",
                "KA821CTUHKG",
                "KA824HKGCTU",
                "KA824HKGXIY",
                "KA824XIYHKG",
                "KA825CTUHKG",
                "KA831PVGHKG",
                "KA834HKGPVG",
                "KA834HKGXMN",
                "KA8348HKGKMQ",
                "KA8349KMQHKG",
                "KA835PVGHKG",
                "KA8350HKGHIJ",
                "KA8351HIJHKG",
                "KA840HKGCKG",
                "KA841CKGHKG",
                "KA841SZXHKG",
                "KA842HKGCKG",
                "KA8461KIJHKG",
                "KA847CKGHKG",
                "KA847HAKHKG",
                "KA8492HKGHUN",
                "KA8493HUNHKG",
                "KA8494HKGHUN",
                "KA852HKGWUH",
                "KA853WUHHKG",
                "KA854HKGWUH",
                "KA855WUHHKG",
                "KA8560HKGCTS",
                "KA8561CTSHKG",
                "KA857PVGHKG",
                "KA858HKGSHA",
                "KA8583CTSHKG",
                "KA862HKGNKG",
                "KA863NKGHKG",
                "KA864HKGPVG",
                "KA865PVGHKG",
                "KA870HKGPVG",
                "KA871PVGHKG",
                "KA872HKGPVG",
                "KA874HKGPVG",
                "KA875PVGHKG",
                "KA876HKGPVG",
                "KA877PVGHKG",
                "KA882HKGSHA",
                "KA883SHAHKG",
                "KA890HKGPVG",
                "KA891PVGHKG",
                "KA892HKGPVG",
                "KA893PVGHKG",
                "KA894HKGPVG",
                "KA896HKGPVG",
                "KA897PVGHKG",
                "KA900HKGPEK",
                "KA901PEKHKG",
                "KA902HKGPEK",
                "KA903PEKHKG",
                "KA904HKGPEK",
                "KA904HKGPVG",
                "KA905PEKHKG",
                "KA906HKGPEK",
                "KA908HKGPEK",
                "KA909PEKHKG",
                "KA937PEKHKG",
                "KA943XIYHKG",
                "KA946HKGXIY",
                "KA947XIYHKG",
                "KA950HKGTAO",
                "KA951TAOHKG",
                "KA954HKGTAO",
                "KA955TAOHKG",
                "KA974HKGPEK",
                "KA975PEKHKG",
                "KA992HKGPEK",
                "KA993PEKHKG",
                "KA996HKGNKG",
                "KA996HKGPEK",
                "KA996NKGHKG",
                "KA997PEKHKG",
                "CX103HKGBNE",
                "CX146BNEHKG",
                "CX2103HKGBNE",
                "CX420HKGICN",
                "CX450HKGNRT",
                "CX530HKGNGO",
                "CX564HKGKIX",
                "CX712SINHKG",
                "CX713HKGSIN",
                "CX745HKGBAH",
                "CX746BAHHKG",
                "CX888YVRJFK",
                "CX888HKGJFK",
                "CX889JFKHKG",
                "CX155HKGBNE",
                "CX147HKGCNS",
                "CX219HKGMAN",
                "KA350HKGDPS",
                "CX685HKGBOM",
                "CX522HKGTPE",
                "CX522TPENRT",
                "CX522HKGNRT",
                "CX113HKGAKL",
                "CX199HKGAKL",
                "KA299HKGHAN",
                "CX150BNEHKG",
                "CX142PERHKG",
                "CX859YVRHKG",
                "CX678HYDHKG",
                "CX523NRTTPE",
                "CX523TPEHKG",
                "CX523NRTHKG",
                "KA275RGNHKG",
                "CX930MNLHKG",
                "CX932MNLHKG",
                "KA4495RMQHKG",
                "CX2881LAXHKG",
                "CX895SFOHKG",
                "CX2893SFOHKG",
                "KA223DADHKG",
                "CX322BCNHKG",
                "CX674TLVHKG",
                "KA3396HKGXMN",
                "KA3397XMNHKG",
                "CX339HKGBRU",
                "CX338BRUHKG",
                "CX386HKGPEK",
                "KA2626HKGHGH",
                "KA671SYXHKG",
                "KA668HKGFOC",
                "KA714HKGNNG",
                "KA713NNGHKG",
                "CX227HKGCPH",
                "CX226CPHHKG",
                "CX307HKGDUB",
                "CX306DUBHKG",
                "CX216MANHKG",
                "CX354LGWHKG",
                "CX433ICNHKG",
                "CX622MLEHKG",
                "CX896HKGLAX",
                "KA254HKGRGN",
                "KA749CGOHKG",
                "KA781CANHKG",
                "KA723HKGKUL",
                "KA722KULHKG",
                "CX597KIXHKG",
                "CX707HKGBKK",
                "CX2481CTSHKG",
                "CX2623HKGCMB",
                "CX2622CMBHKG",
                "CX8580HKGAOJ",
                "CX8521AOJHKG",
                "KA382HKGFUK",
                "KA385FUKHKG",
                "KA383FUKHKG",
                "KA391HNDHKG",
                "KA2486HKGTPE",
                "KA2487TPEHKG",
                "KA8120HKGGUM",
                "KA8121GUMHKG",
                "KA8451HIJHKG",
                "KA8352HKGHIJ",
                "KA8353HIJHKG",
                "KA8370HKGMYJ",
                "KA8371MYJHKG",
                "KA8372HKGMYJ",
                "KA8373MYJHKG",
                "CX619BKKSIN",
                "CX619HKGSIN",
                "CX448HKGTPE",
                "CX8462HKGAKJ",
                "CX8463AKJHKG",
                "KA2380HKGFUK",
                "KA2381FUKHKG",
                "KA2480HKGFUK",
                "KA8456HKGTKS",
                "KA8457TKSHKG",
                "CX2113HKGAKL",
                "CX2157HKGBNE",
                "CX2691HKGSIN",
                "CX2697HKGDEL",
                "CX2759HKGSIN",
                "CX908MNLHKG",
                "CX2408HKGTPE",
                "CX2407TPEHKG",
                "CX8452HKGAKJ",
                "CX8465AKJHKG",
                "CX8464HKGAKJ",
                "CX8522HKGAOJ",
                "CX8533AOJHKG",
                "CX8523AOJHKG",
                "CX8564HKGAKJ",
                "KA2900HKGPEK",
                "KA2336HKGCJU",
                "KA2335CJUHKG",
                "KA2348HKGCJU",
                "KA2349CJUHKG",
                "KA2950HKGTAO",
                "KA2951TAOHKG",
                "CX246CPHHKG",
                "CX301HKGDUB",
                "CX443TPEHKG",
                "CX485TPEHKG",
                "CX430HKGTPE",
                "CX461TPEHKG",
                "CX484HKGTPE",
                "CX2565KIXTPE",
                "CX613HKGBKK",
                "CX658SINHKG",
                "CX669HKGBKK",
                "CX662BKKHKG",
                "CX652SINHKG",
                "CX717HKGBKK",
                "CX779HKGSUB",
                "CX865JFKYVR",
                "CX851SFOHKG",
                "CX860HKGIAD",
                "CX869IADHKG",
                "CX2883LAXHKG",
                "CX2892HKGSFO",
                "CX923HKGCEB",
                "CX939HKGMNL",
                "CX2566HKGKIX",
                "CX2567KIXHKG",
                "CX8148HKGKMQ",
                "CX8147KMQHKG",
                "CX8546HKGHNA",
                "CX8547HNAHKG",
                "KA287PNHHKG",
                "KA230HKGCNX",
                "KA312HKGPUS",
                "KA311PUSHKG",
                "KA342HKGFUK",
                "KA343FUKHKG",
                "KA430HKGKHH",
                "KA438HKGKHH",
                "KA485TPEHKG",
                "KA606HKGXMN",
                "KA609XMNHKG",
                "KA712HKGNNG",
                "KA795WNZHKG",
                "KA838HKGSHA",
                "KA886HKGCTU",
                "KA887CTUHKG",
                "KA960HKGTNA",
                "KA961TNAHKG",
                "CX2146BNECNS",
                "CX176ADLHKG",
                "CX175HKGADL",
                "CX183HKGPER",
                "CX144PERHKG",
                "CX479TPEHKG",
                "CX462HKGTPE",
                "CX478HKGTPE",
                "CX498HKGTPE",
                "CX499TPEHKG",
                "CX526HKGNRT",
                "CX527NRTHKG",
                "CX679HKGDEL",
                "CX2679HKGDEL",
                "CX726SGNHKG",
                "CX757HKGBKK",
                "CX793HKGCGK",
                "CX792CGKHKG",
                "CX795HKGCPT",
                "CX794CPTHKG",
                "CX796CGKHKG",
                "CX865YVRHKG",
                "CX2865JFKYVR",
                "CX2865YVRHKG",
                "CX861IADHKG",
                "CX866HKGIAD",
                "KA246HKGREP",
                "KA322HKGTKS",
                "KA323TKSHKG",
                "KA347HKGDVO",
                "KA348DVOHKG",
                "KA359HKGKNO",
                "KA358KNOHKG",
                "KA356CRKHKG",
                "KA600HKGXMN",
                "KA800HKGPVG",
                "KA962HKGTNA",
                "CX147CNSBNE",
                "CX2162SYDHKG",
                "CX430TPEICN",
                "CX525NRTHKG",
                "CX534HKGNGO",
                "CX537NGOHKG",
                "CX2565TPEHKG",
                "CX717BKKSIN",
                "CX727HKGBKK",
                "CX728BKKHKG",
                "CX2640HKGJFK",
                "CX2416HKGICN",
                "CX2413ICNHKG",
                "CX8538HKGKIX",
                "CX8541KIXHKG",
                "CX8540HKGKIX",
                "CX3387XMNHKG",
                "CX3380HKGXMN",
                "CX3382HKGXMN",
                "CX3386HKGXMN",
                "CX3390HKGXMN",
                "CX3397XMNHKG",
                "CX3392HKGXMN",
                "CX3395XMNHKG",
                "CX3396HKGXMN",
                "CX3502LGWHKG",
                "KA355HKGCRK",
                "KA374CRKHKG",
                "KA377HKGCRK",
                "KA2326HKGCJU",
                "KA8325CJUHKG",
                "KA2346HKGCJU",
                "KA2345CJUHKG",
                "KA8326HKGCJU",
                "KA2325CJUHKG",
                "CX857SEAHKG",
                "CX858HKGSEA"
        );
    }

    /**
     * Returns the shared map itself, not a copy. A put or remove made by any caller changes what
     * every later caller sees, for the rest of the process.
     */
    public static HashMap<String, String> getCountriesShortCode() {
        return countriesShortCode;
    }

    /**
     * Returns the same live instance as the static field. Keys are stored in upper case, so get
     * with an unknown code or a lower-case one such as "hkg" returns null.
     */
    public static HashMap<String, String> getCity() {
        return city;
    }

    /**
     * Holds display names for the same codes as getCity. This table is the one that tells apart
     * airports sharing a city, such as LHR and LGW.
     */
    public static HashMap<String, String> getAirport() {
        return airport;
    }

    /**
     * Chain this with getCountriesShortCode to reach a two-letter code: getCountries().get("DXB")
     * is "United Arab Emirates", and that key gives "AE".
     */
    public static HashMap<String, String> getCountries() {
        return countries;
    }

    /**
     * Only five keys are present; get returns null for every other code. getOrDefault(code, code)
     * is one way to treat a standalone airport as its own metropolitan code.
     */
    public static HashMap<String, String> getAirportIATA() {
        return airportIATA;
    }

    /**
     * Values are boxed Double. Assigning get(code) to a primitive double for a code not in the
     * table throws NullPointerException during unboxing.
     */
    public static HashMap<String, Double> getAirportLong() {
        return airportLong;
    }

    /**
     * Call this with the same key as getAirportLong. For "SEA" the pair is 47.4490013 north and
     * -122.3089981 east, i.e. west of Greenwich.
     */
    public static HashMap<String, Double> getAirportLati() {
        return airportLati;
    }

    /**
     * Returns the live four-entry map. HashMap iteration order is unspecified, so code that lists
     * cabins from F down to Y has to impose that order itself.
     */
    public static HashMap<String, String> getCabinClass() {
        return cabinClass;
    }

    /**
     * Returns the single fixed-size list shared by all callers. contains and indexOf scan it
     * element by element, and set on it changes the data every other caller sees.
     */
    public static List<String> getPortList() {
        return portList;
    }
}
