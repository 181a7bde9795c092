/*
 * Piece of text with an optional color string, compared by text and color only; toString always
 * reports bold and link as false. Example: mask 3 has the 2 bit set, so color is null, while mask
 * 1 gives the fixed gray.
 */
package app.core

import common.util.CommonUtils

public class HtmlPart(
    val text: String,
    mask: Int
) {
    // Bit 2 of the mask leaves the color unset
    val color: String? = if ((mask and 2) != 0) null else "#6D6D73"

    override fun equals(p0: Any?): Boolean {
        if (p0 is HtmlPart) {
            if (text != p0.text) {
                return false;
            }
            if (color != p0.color) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The false constants add the same amount for every instance, so the hash varies only with
     * text and color.
     */
    override fun hashCode(): Int {
        return CommonUtils.combineHash(
            (((text.hashCode() * 31 + (color?.hashCode()
                ?: 0)) * 31)), 31, false
        ) + false.hashCode();
    }

    override fun toString(): String {
        return CommonUtils.appendBoth(StringBuilder("HtmlPart(text=").append(text).append(", color="), color.toString(), ", bold="+ false +", link="+false +")")
    }
}
