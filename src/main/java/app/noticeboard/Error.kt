/*
 * Carries an ErrorData value as a notice board event.
 */
package app.noticeboard

import app.config.ErrorData

data class Error(val errorData: ErrorData) : NoticeBoardEvent
