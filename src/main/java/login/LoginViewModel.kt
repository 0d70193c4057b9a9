/*
 * Drives a login screen. A Login action stores the entered credentials, then a coroutine in the
 * view model scope runs the login use case and publishes Loading, then either Success with the
 * returned user or Error with the failure. Credentials and UI state are exposed as read-only
 * LiveData backed by private mutable fields. The factory builds the view model from a saved-state
 * handle and the two use cases.
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.failure.Failure
import app.either.Either
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.model.permission.User
import app.user.model2.AuthResponse
import app.user.model2.LoginCredentials
import usecase.EosLoginUserUseCase
import kotlinx.coroutines.launch
import operations.LoginOperation

class LoginViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val eidLoginUserUseCase: LoginOperation,
	private val loginUserUseCase: EosLoginUserUseCase
) : ActionViewModel() {
	private val mutableUiState: MutableLiveData<UIState> = MutableLiveData()
	val uiState: LiveData<UIState> = mutableUiState
	private val mutableCredentials: MutableLiveData<LoginCredentials> = MutableLiveData()
	val credentials: LiveData<LoginCredentials> = mutableCredentials
	/**
	 * Sets Loading before the call and a final state after it. Setting the value directly needs
	 * the main thread, which viewModelScope's main dispatcher provides.
	 */
	private suspend fun loginInternal(credentials: LoginCredentials):
			Either<Failure, AuthResponse> {
		mutableUiState.value = UIState.Loading
		val response =
			loginUserUseCase.eosLogin(credentials)
		if (response is Either.Right)
			mutableUiState.value = UIState.Success(response.value.user)
		if (response is Either.Left)
			onFailure(response.value)
		return response
	}

	/**
	 * Also called from loginInternal on a Left result, so any failure ends as Error.
	 */
	override fun onFailure(failure: Failure) {
		mutableUiState.value = UIState.Error(failure)
	}

	fun onUserAction(userAction: UserAction) {
		when (userAction) {
			is UserAction.Login -> {
				mutableCredentials.value = userAction.userCredentials
				viewModelScope.launch {
					loginInternal(userAction.userCredentials)
				}
			}
		}
	}

	sealed class UIState {
		object Loading : UIState()
		data class Success(private val user: User) : UIState()
		data class Error(val failure: Failure) : UIState()
	}

	sealed class UserAction {
		data class Login(val userCredentials: LoginCredentials) : UserAction()
	}

	class Factory(
		private val eidLoginUserUseCase: LoginOperation,
		private val loginUserUseCase: EosLoginUserUseCase
	) : ViewModelFactory {
		override fun create(handle: SavedStateHandle): LoginViewModel {
			return LoginViewModel(handle, eidLoginUserUseCase, loginUserUseCase)
		}
	}
}
