/*
 * Holds the two card ids and the stamp counts from before and after a scan.
 */
package app.bonuscard

import org.json.JSONObject

/**
 * Response from the backend after scanning a bonus card code.
 */
data class ScanBonusCardCodeResponse(val bonusCardId: String,
                                     val userBonusCardId: String,
                                     val stampsBefore: Int,
                                     val stampsAfter: Int) {

    /**
     * getString and getInt throw JSONException when a key is missing; stampsAfter is read from
     * no_of_stamps, not from a key with "after" in it.
     */
    constructor(jsonObject: JSONObject) : this(
            jsonObject.getString("seldenexId"),
            jsonObject.getString("seldenexUserId"),
            jsonObject.getInt("no_of_stamps_before"),
            jsonObject.getInt("no_of_stamps"))

    companion object

}
