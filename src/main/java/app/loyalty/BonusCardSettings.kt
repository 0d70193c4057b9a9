/*
 * Holds four list and contactless-scan flags read from JSON, compared by value across all four;
 * list and listAdmin are private, so outside code sees them only through equals, hashCode and
 * toString.
 */
package app.loyalty

import org.json.JSONObject

class BonusCardSettings(
        private val list: Boolean,
        private val listAdmin: Boolean,
        val contactlessScanButton: Boolean,
        val contactlessScanButtonAdmin: Boolean
)
{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusCardSettings) return false
        if (list != other.list) return false
        if (listAdmin != other.listAdmin) return false
        if (contactlessScanButton != other.contactlessScanButton) return false
        if (contactlessScanButtonAdmin != other.contactlessScanButtonAdmin) return false
        return true
    }

    /**
     * Folds the four flags in field order with the usual multiply-by-31 step, using the same
     * fields as equals so equal settings hash alike.
     */
    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + listAdmin.hashCode()
        result = 31 * result + contactlessScanButton.hashCode()
        result = 31 * result + contactlessScanButtonAdmin.hashCode()
        return result
    }


    /**
     * getBoolean throws JSONException when a key is missing or its value is neither a boolean nor
     * the text true or false.
     */
    constructor(jsonObject: JSONObject) : this(
            jsonObject.getBoolean("list"),
            jsonObject.getBoolean("list_admin"),
            jsonObject.getBoolean("contactless_scan_button"),
            jsonObject.getBoolean("contactless_scan_button_admin")
    )

    override fun toString(): String {
        return "BonusCardSettings(list=$list, list_admin=$listAdmin, contactlessScanButton=$contactlessScanButton, contactlessScanButtonAdmin=$contactlessScanButtonAdmin)"
    }

    companion object {
    }
}
