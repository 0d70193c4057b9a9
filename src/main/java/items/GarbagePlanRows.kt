package items

/*
 * The rows of the waste-calendar subscription list by what a tap on them does (SelectableTreeAdapter
 * builds them): add another plan to the customized ones, set the default reminder, or show the
 * plans to customize.
 */

typealias AddPlanItem = app.cities.items.ImageTextAdapter

typealias DefaultReminderItem = app.cities.items.CountItemAdapter

typealias ShowPlansItem = app.cities.items.ImageItemAdapter
