/*
 * Simple message holder with an optional title, content and string map, all null by default.
 */
package dorvitec.message

data class DorvitecMessage(
    var title: String? = null,
    var content: String? = null,
    var data: Map<String, String>? = null
) {

}
