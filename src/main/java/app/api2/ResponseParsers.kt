/*
 * Builds ResponseParser objects that turn a raw response string into app model objects or plain
 * values. Most factories parse the text with org.json and pass the resulting JSONObject or
 * JSONArray to a model constructor or a JsonParsers helper. A few decode through the shared
 * kotlinx `json` instance instead. paginatedParser maps a request path to the array key in the
 * response, builds one model per element and wraps the items with the pagination. Each factory
 * call returns a new anonymous object with no state of its own, so `json` is the only thing these
 * parsers share.
 */
package app.api2

import app.garbage.GarbageArea
import app.garbage.GarbageItem
import app.garbage.GarbageType
import app.garbage.Organization
import app.loyalty.BonusCard
import app.loyalty.BonusCardCodeNfc
import app.loyalty.BonusCardSettings
import app.loyalty.Category
import app.loyalty.CouponOffer
import app.loyalty.CouponRedemption
import app.loyalty.Coupon
import app.loyalty.EntityCoupons
import app.loyalty.LoyaltySystem
import app.loyalty.RedeemedCoupon
import app.loyalty.Transaction
import app.loyalty.UserBonusCard
import app.model.Comment
import app.model.Report
import app.bonuscard.CollectedPointsResponse
import app.bonuscard.ScanBonusCardCodeResponse
import app.parser.ResponseParser
import app.promotion.Promotion
import app.ui2.EmptyPayload
import com.evtevan.cities.features.bonus_world.data.model.BonusWorldSettings
import com.evtevan.cities.features.services._features.garbage_calendar.data.model.GarbageStreetSearch
import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * A collection of parsers for various data types.
 */
object ResponseParsers {

    /**
     * Shared kotlinx decoder used by the report-category branch, bonusWorldSettingsParser and
     * garbageAreasParser. Extra keys in a response are ignored rather than failing the decode, but
     * missing fields still follow each model's serializer.
     */
    val json: Json = Json { configureJson(this) }

    /**
     * ignoreUnknownKeys is the only option changed here, so every other kotlinx setting, such as
     * strict non-lenient parsing, keeps its default.
     */
    private fun configureJson(builder: JsonBuilder) {
        builder.apply {
            ignoreUnknownKeys = true
        }
    }

    /**
     * Expects the whole body to be one JSON object. A JSONException from a non-object body is not
     * caught here and reaches the caller, and the same holds for the other single-object parsers
     * below.
     */
    @JvmStatic
    fun commentParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = Comment(JSONObject(input))
        }
    }

    @JvmStatic
    fun reportParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = Report(JSONObject(input))
        }
    }

    /**
     * listName is the request path, for example "comments/". It picks both the response key to
     * read and the model built for each element. The body must be an object with a "pagination"
     * object and that array. If either is missing, a JSONException is thrown before any item is
     * built.
     */
    @JvmStatic
    fun paginatedParser(listName: String): ResponseParser {

        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any {
                val outputObj: JSONObject = JSONObject(input)
                val pagination = JsonParsers.parsePagination(outputObj.getJSONObject("pagination"))

                // Name of the array in the response for the requested path
                val listDataName = when (listName) {
                    "albums/" -> "group_containers"
                    "contact_group/" -> "group_containers"
                    "codes/nfc/" -> "bonuscards_codes_nfc"
                    "bonuscards/users/" -> "bonuscards_users"
                    "coupons/" -> "loyalty_coupons"
                    "promotions/" -> "loyalty_promotions"
                    "vouchers/granted/" -> "vouchers_granted"
                    "infoupdates/" -> "info_updates"
                    "garbagecalendars/" -> "garbage_calendars"
                    "path_projected_event_statuses" -> "events"
                    "entityrelations/" -> "entity_relations"
                    "tracks/" -> "audio_tracks"
                    "highlights/" -> "highlight_mappings"
                    "entitycategories/" -> "entity_categories"
                    "externalcontents/" -> "external_contents"
                    "redeem/" -> "redeemed_coupons"
                    "reportcategories/" -> "report_categories"
                    "systems/" -> "loyalty_systems"
                    "garbageplans/" -> "garbage_plans"
                    "garbagetypes/" -> "garbage_types"
                    else -> listName.replace("/", "")
                }

                // Paths with no entry in the mapping above lose their slashes: "comments/" reads
                // "comments" and "vouchers/own/" reads "vouchersown".
                val list = outputObj.getJSONArray(listDataName)

                // Items are collected as Any because the element type depends on listName. Callers
                // must cast to the model that matches the path they requested.
                val returnList = mutableListOf<Any>()
                for (i in 0 until list.length()) {
                    try {
                        // The branch is chosen by listName, not by the mapped key, so two paths
                        // that share a key, like "albums/" and "contact_group/", are still
                        // dispatched separately.
                        when (listName) {
                            "entitycategories/" -> returnList.add(Category(list.getJSONObject(i)))

                            "garbagecalendars/" -> returnList.add(GarbageArea(list.getJSONObject(i)))

                            "transactions/" -> returnList.add(Transaction(list.getJSONObject(i)))

                            "entityrelations/" -> {
                                // "entityrelations/" and "entities/" both build their items
                                // through JsonParsers.parseAEntity, so they produce the same kind
                                // of object.
                                val page = JsonParsers.parseAEntity(list.getJSONObject(i))
                                returnList.add(page)
                            }

                            "entities/" -> {
                                val page = JsonParsers.parseAEntity(list.getJSONObject(i))
                                returnList.add(page)
                            }

                            "comments/" -> returnList.add(Comment(list.getJSONObject(i)))

                            "reports/" -> returnList.add(Report(list.getJSONObject(i)))

                            "bonuscards/" -> returnList.add(BonusCard(list.getJSONObject(i)))
                            "coupons/" -> returnList.add(Coupon(list.getJSONObject(i)))

                            "bonuscards/users/" -> returnList.add(UserBonusCard(list.getJSONObject(i)))

                            "codes/nfc/" -> returnList.add(BonusCardCodeNfc(list.getJSONObject(i)))

                            "promotions/" -> returnList.add(Promotion(list.getJSONObject(i)))

                            "reportcategories/" -> {
                                // This is the only branch that reads the element as text and
                                // decodes it with the shared kotlinx Json. Every other branch
                                // hands a JSONObject to a constructor.
                                returnList.add(json.decodeFromString(ReportCategory.serializer(), list.getString(i)))
                            }

                            "vouchers/own/" -> returnList.add(CouponOffer(list.getJSONObject(i)))
                            "vouchers/" -> returnList.add(CouponOffer(list.getJSONObject(i)))
                            "redeem/" -> returnList.add(RedeemedCoupon(list.getJSONObject(i)))

                            "garbageplans/" -> returnList.add(GarbageItem(list.getJSONObject(i)))
                            "garbagetypes/" -> returnList.add(GarbageType(list.getJSONObject(i)))
                            "streets/" -> returnList.add(Organization(list.getJSONObject(i)))

                            "systems/" -> returnList.add(LoyaltySystem(list.getJSONObject(i)))
                            else -> {
                                // A path with no branch throws for each of its elements. The catch
                                // below swallows the exception, so such a path returns its
                                // pagination with an empty item list instead of failing.
                                val message = "${ResponseParsers::class.java.name}#createPaginationWorker() has not yet been implemented for $listName"
                                throw IllegalArgumentException(message)
                            }
                        }

                    } catch (e: Exception) {
                        // Any exception from one element is printed and only that element is
                        // skipped. The loop continues, so the returned list can be shorter than
                        // the response array.
                        e.printStackTrace()
                    }
                }

                // Pagination and items are returned together, and the pagination is kept even when
                // every element failed.
                return EmptyPayload(pagination, returnList)
            }
        }
    }

    /**
     * Returns only the "url" value of the response object, read through JsonParsers.optString.
     */
    @JvmStatic
    fun pdfParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = JsonParsers.optString(JSONObject(input), "url")
        }
    }

    /**
     * The whole response object is passed to JsonParsers.parseBox, and its result is returned as
     * is.
     */
    @JvmStatic
    fun meParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = JsonParsers.parseBox(JSONObject(input))
        }
    }

    /**
     * This parser uses no org.json, so a malformed body fails with a kotlinx serialization
     * exception rather than a JSONException.
     */
    @JvmStatic
    fun bonusWorldSettingsParser(): ResponseParser {
        return object : ResponseParser {
            override fun run(input: String): Any = json.decodeFromString(BonusWorldSettings.Companion.serializer(), input)
        }
    }

    /**
     * The body must be a JSON array, or JSONArray throws. An element that is not an object, or
     * that makes ScanBonusCardCodeResponse throw a JSONException, is printed and skipped, and the
     * rest are kept in order.
     */
    @JvmStatic
    fun stampParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any {
                val list = mutableListOf<ScanBonusCardCodeResponse>()
                val listText: JSONArray = JSONArray(input)
                for (i in 0 until listText.length()) {
                    try {
                        val x: JSONObject = listText.getJSONObject(i)
                        list.add(ScanBonusCardCodeResponse(x))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                return list
            }
        }
    }

    /**
     * Despite the name, the response is read as a single CollectedPointsResponse object, not as a
     * Transaction list.
     */
    @JvmStatic
    fun transactionParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any {
                val outputObj: JSONObject = JSONObject(input)
                return CollectedPointsResponse(outputObj)
            }
        }
    }

    /**
     * Delegates the whole object to JsonParsers.parse and returns whatever that produces.
     */
    @JvmStatic
    fun streetParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = JsonParsers.parse(JSONObject(input))
        }
    }

    /**
     * Parses a single NFC code object, the same model the "codes/nfc/" pagination branch builds
     * per element.
     */
    @JvmStatic
    fun nfcCodeParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = BonusCardCodeNfc(JSONObject(input))
        }
    }

    /**
     * Parses the response to a redeem request as one UserBonusCard.
     */
    @JvmStatic
    fun redeemBonusCardParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = UserBonusCard(JSONObject(input))
        }
    }

    @JvmStatic
    fun bonusCardSettingsParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = BonusCardSettings(JSONObject(input))
        }
    }

    @JvmStatic
    fun redeemCouponParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = CouponRedemption(JSONObject(input))
        }
    }

    /**
     * MutableList fills each index from the matching array element. There is no per-element catch,
     * unlike stampParser and activeUserBonusCardsParser, so one bad element fails the whole parse
     * with a JSONException.
     */
    @JvmStatic
    fun activeCouponsParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any {
                val arr: JSONArray = JSONArray(input)
                val list = MutableList<EntityCoupons>(arr.length()) {
                    EntityCoupons(arr.getJSONObject(it))
                }

                return list
            }
        }
    }

    /**
     * The upload response object is turned into a photo model by JsonParsers.parsePhoto.
     */
    @JvmStatic
    fun uploadParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = JsonParsers.parsePhoto(JSONObject(input))
        }
    }

    /**
     * Decodes the entire body as one GarbageStreetSearch through the shared Json, not as a list.
     */
    @JvmStatic
    fun garbageAreasParser(): ResponseParser {
        return object : ResponseParser {
            override fun run(input: String): Any = json.decodeFromString(GarbageStreetSearch.serializer(), input)
        }
    }

    /**
     * A top-level array of user bonus cards. Elements that throw a JSONException are printed and
     * dropped, so a partly bad response still yields the good cards.
     */
    @JvmStatic
    fun activeUserBonusCardsParser(): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any {
                val listText: JSONArray = JSONArray(input)

                val list = mutableListOf<UserBonusCard>()

                for (i in 0 until listText.length()) {
                    try {
                        val x = listText.getJSONObject(i)
                        list.add(UserBonusCard(x))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                return list
            }
        }
    }

    /**
     * Returns one string field of the response object. For example, fieldParser("id") on
     * {"id":"7"} returns "7", and a missing key makes getString throw a JSONException.
     */
    @JvmStatic
    fun fieldParser(field: String): ResponseParser {
        return object : ResponseParser {
            @Throws(JSONException::class)
            override fun run(input: String): Any = JSONObject(input).getString(field)
        }
    }

    /**
     * Never reads the input, so any body, even empty or malformed, yields true. It suits calls
     * where only success matters.
     */
    @JvmStatic
    fun defaultParser(): ResponseParser {
        return object : ResponseParser {
            override fun run(input: String): Any = true
        }
    }
}
