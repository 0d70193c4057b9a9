package app.imaging

/**
 * A use case: [execute] runs it with its parameters on its dispatcher; invoke and run are the same
 * call. None, NoParams and UnitValue are the parameter of a use case that needs none.
 */
interface UseCase<in P, out R> : ApiContract {

    suspend fun execute(params: P): R

    suspend operator fun invoke(params: P): R = execute(params)

    suspend fun run(params: P): R = execute(params)

    object None

    object NoParams

    object UnitValue
}
