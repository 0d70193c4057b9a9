/*
 * Suspend-style notice source. Each call completes with an Either of Failure or a result: load
 * gives a string list for a period, save gives an ItemsPage, and delete gives the Notice.
 */
package notices.request;

import app.either.Either;
import app.failure.Failure;
import app.network.error.ItemsPage;
import app.notice2.Notice;
import java.util.List;
import kotlin.coroutines.Continuation;

public interface DataSource {
    Object load(NoticePeriodParams params, Continuation<? super Either<? extends Failure, ? extends List<String>>> $completion);

    Object save(NoticeListRequest model, Continuation<? super Either<? extends Failure, ItemsPage>> $completion);

    Object delete(NoticeRef ref, Continuation<? super Either<? extends Failure, Notice>> $completion);
}
