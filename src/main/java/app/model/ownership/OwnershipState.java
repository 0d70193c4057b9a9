/*
 * A contract whose execute call takes a Variant and completes with either a Failure or the user's
 * post reactions. The Object return and trailing Continuation are the Java shape of a Kotlin
 * suspend function.
 */
package app.model.ownership;

import app.content.UserPostReactions;
import app.either.Either;
import app.failure.Failure;
import app.imaging.ApiContract;
import kotlin.coroutines.Continuation;

public interface OwnershipState extends ApiContract {

	/** Loads the signed-in user's reactions on posts. */
	Object execute(Variant variant, Continuation<? super Either<Failure, UserPostReactions>> continuation);

	interface Variant {
		/**
		 * Singleton variant: the private constructor leaves OWN as the only instance. Any Own is
		 * equal to any other, and the fixed hash code agrees with that equality.
		 */
		final class Own implements OwnershipState.Variant {
			public static final Own OWN = new Own();

			private Own() {

			}

			@Override
			public String toString() {
				return "Own";
			}

			@Override
			public boolean equals(Object o) {
				if (this == o) { return true; }
				if (!(o instanceof Own)) { return false; }
				return true;
			}

			@Override
			public int hashCode() {
				return 702178340;
			}
		}
	}
}
