package mention

import model.MentionType

/** A mention in a post: its kind, and in subtitle the id of the city or page it names. */
data class MentionData(val attachments: MentionType, val subtitle: String)
