package app.area

/** A garbage collection plan, named by the ids that areas hold (Id<GarbagePickupPlan>). */
class GarbagePickupPlan
