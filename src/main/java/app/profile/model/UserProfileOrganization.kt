package app.profile.model

/** An organization row's model under the name the profile list and its items use. */
typealias UserProfileOrganization = VHUUserProfileOrganization
