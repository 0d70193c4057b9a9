/*
 * Event carrying the categories, notices and selected category for the board.
 */
package app.noticeboard

import app.notice2.Notice

data class InitialState(
    val categories: List<String>,
    val notices: List<Notice>,
    val selectedCategory: String
) : NoticeBoardEvent
