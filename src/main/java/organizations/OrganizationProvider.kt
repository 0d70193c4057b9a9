package organizations

import javax.inject.Inject

/** The organisation the app is built for, as the screens that inject it read it. */
class OrganizationProvider @Inject constructor()
