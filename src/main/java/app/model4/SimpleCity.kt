/*
 * Lightweight city that exposes its id, name, image and type through ScreenHost and never supplies
 * an address.
 */
package app.model4

import address.Address
import app.citydetail.ScreenHost
import app.image.ImageV2
import app.cards.CardProvider

class SimpleCity(
    private val id: String,
    private val image: ImageV2?,
    private val name: String,
    private val type: CityType?
) : CardProvider, ScreenHost {

    override val navigator: CityType? get() = type

    override val title2: String get() = id

    override val key: String? get() = name

    override val source: ImageV2? get() = image

    override val launcher: Address? get() = null

    /**
     * Identity equality: two instances with the same id hash alike, yet are equal only when they
     * are the same object.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = id.hashCode()
}
