/*
 * Selects between a productive and a test eID host name.
 */
package app.eid.auth

enum class EidHost(val host: String) {
    PRODUCTIVE("eid.oesterreich.gv.at"),
    TEST("eid2.oesterreich.gv.at");

    companion object {
        private val map = entries.associateBy(EidHost::host)
    }
}
