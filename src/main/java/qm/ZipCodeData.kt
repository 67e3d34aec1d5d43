/*
 * Turns the two packed strings in the companion into lookup tables when init runs, then answers by
 * the ZIP's first three characters. stateFor compares them as a number against inclusive ranges,
 * and cityFor matches them as text. Until init is called, both lookups return "" for every ZIP.
 */
package qm

import android.content.Context

/**
 * The city and state of a US ZIP code, from its first three digits (the postal sectional centre): the state of
 * every prefix, the city of a sectional centre that serves one city. An unknown prefix gives "".
 */
class ZipCodeData(private val context: Context) {
    private val states = mutableListOf<Triple<Int, Int, String>>()
    private val cities = mutableMapOf<String, String>()

    fun init() {
        // Without this guard, a second call would add each range and city again.
        if (states.isNotEmpty()) return
        STATE_RANGES.split(' ').forEach { range ->
            val (from, to, state) = range.split('-')
            states.add(Triple(from.toInt(), to.toInt(), state))
        }
        CITIES.split(';').forEach { entry ->
            val (prefix, city) = entry.split('=')
            cities[prefix] = city
        }
    }

    fun stateFor(zip: String): String {
        // E.g. "02139" gives 21, which lies inside 10..27, so MA. A non-numeric start gives "",
        // and so does a gap such as 715, which no range covers.
        val prefix = zip.take(3).toIntOrNull() ?: return ""
        return states.firstOrNull { prefix in it.first..it.second }?.third ?: ""
    }

    /**
     * The keys keep their leading zero, so "02139" matches "021" (Boston).
     */
    fun cityFor(zip: String): String = cities[zip.take(3)] ?: ""

    private companion object {
        const val STATE_RANGES = "005-005-NY 006-009-PR 010-027-MA 028-029-RI 030-038-NH 039-049-ME 050-059-VT " +
            "060-069-CT 070-089-NJ 100-149-NY 150-196-PA 197-199-DE 200-205-DC 206-219-MD 220-246-VA 247-268-WV " +
            "270-289-NC 290-299-SC 300-319-GA 320-349-FL 350-369-AL 370-385-TN 386-397-MS 398-399-GA 400-427-KY " +
            "430-459-OH 460-479-IN 480-499-MI 500-528-IA 530-549-WI 550-567-MN 570-577-SD 580-588-ND 590-599-MT " +
            "600-629-IL 630-658-MO 660-679-KS 680-693-NE 700-714-LA 716-729-AR 730-749-OK 750-799-TX 800-816-CO " +
            "820-831-WY 832-838-ID 840-847-UT 850-865-AZ 870-884-NM 889-898-NV 900-961-CA 967-968-HI 970-979-OR " +
            "980-994-WA 995-999-AK"
        const val CITIES = "100=New York;606=Chicago;627=Springfield;900=Los Angeles;941=San Francisco;" +
            "191=Philadelphia;770=Houston;850=Phoenix;981=Seattle;021=Boston;303=Atlanta;802=Denver;" +
            "331=Miami;200=Washington;752=Dallas;787=Austin;972=Portland;891=Las Vegas;554=Minneapolis;482=Detroit"
    }
}
