package app.ui2

import app.loyalty.UserBonusCard

/** One page of user bonus cards as the cards request returns it. */
class BonusCardResponse(val items: List<UserBonusCard>)
