package app.profile.model

/** The account header's model under the name the profile list and its items use. */
typealias UserProfileHeader = VHUUserProfileHeader
