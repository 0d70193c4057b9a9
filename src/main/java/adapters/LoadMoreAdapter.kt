package adapters

/** The list part below a paged list, which holds the row shown while the next page loads. */
class LoadMoreAdapter : ItemAdapter()
