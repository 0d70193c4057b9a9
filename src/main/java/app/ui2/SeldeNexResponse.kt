package app.ui2

import app.loyalty.UserSeldeNex

/** One page of user bonus cards as the cards request returns it. */
class SeldeNexResponse(val items: List<UserSeldeNex>)
