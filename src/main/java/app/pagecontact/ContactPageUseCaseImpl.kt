/*
 * Implements the contact-page use case by delegating page loading to a NoticeApi and the
 * in-context variant to CoroutineHelper.
 */
package app.pagecontact

import app.imaging.CoroutineHelper
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class ContactPageUseCaseImpl(
	override val dispatcher: CoroutineDispatcher,
	private val pageRepository: NoticeApi
) : ContactPageUseCase {

	/**
	 * pageId and contactId go to fetchNoticesInCategory in that order.
	 */
	override suspend fun loadPage(params: ContactPageUseCase.Params) =
		pageRepository.fetchNoticesInCategory(params.pageId, params.contactId)

	override suspend fun loadPageInContext(params: ContactPageUseCase.Params) =
		CoroutineHelper.callSuspending(this, params)

}
