package comments

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.TimeZones
import app.model.Comment
import app.model.Report
import com.evtevan.cities.R

/**
 * The comments of a report, oldest at the top and newest at the bottom, next to the input. Pages
 * arrive newest first: a newer page is appended, an older one goes in front. The user's own
 * comments, or before the user is known the report author's, sit at the end of the row.
 */
class CommentAdapter(comments: List<Comment>) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    private val comments = comments.toMutableList()

    private var report: Report? = null

    private var currentUserId: String? = null

    fun setReport(report: Report) {
        this.report = report
        notifyDataSetChanged()
    }

    fun setCurrentUserId(userId: String?) {
        currentUserId = userId
        notifyDataSetChanged()
    }

    /** Appends the comments that are not shown yet, in the order they were written. */
    fun addNewComments(items: List<Comment>) {
        val added = items.filter { it !in comments }.reversed()
        if (added.isEmpty()) return
        val start = comments.size
        comments.addAll(added)
        notifyItemRangeInserted(start, added.size)
    }

    /** Puts an older page in front of the comments shown, in the order they were written. */
    fun addOlderComments(items: List<Comment>) {
        val added = items.filter { it !in comments }.reversed()
        if (added.isEmpty()) return
        comments.addAll(0, added)
        notifyItemRangeInserted(0, added.size)
    }

    override fun getItemCount(): Int = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_report_comment, parent, false))

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = comments[position]
        val ownerId = currentUserId ?: report?.userId
        holder.bind(comment, isOwn = ownerId != null && comment.userId == ownerId)
    }

    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameText: TextView = view.findViewById(R.id.commentName)
        private val bodyText: TextView = view.findViewById(R.id.commentText)
        private val dateText: TextView = view.findViewById(R.id.commentDate)

        fun bind(comment: Comment, isOwn: Boolean) {
            nameText.text = comment.username
            bodyText.text = comment.text
            dateText.text = comment.createdAt?.let { TimeZones.DateFormats.numericDateTime.format(it) }
            (itemView as LinearLayout).gravity = if (isOwn) Gravity.END else Gravity.START
        }
    }
}
