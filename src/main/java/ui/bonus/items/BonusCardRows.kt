package ui.bonus.items

import eu.davidea.flexibleadapter.items.IFlexible

/** The bonus card that a bonus card row shows. */
val IFlexible<*>.card: app.bonus.BonusCardItem
    get() = (this as BonusCardItem).item
