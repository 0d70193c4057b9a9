/*
 * Plain holder of a city id and a notice id. It is not a data class, so equality is by identity.
 */
package notices.request

class NoticeRef(val cityId: String, val noticeId: String)
