package notices.request;

import Kh.Continuation;

/**
 * Notice load, save and delete are suspending calls. Each result arrives through its continuation.
 */
public interface DataSource {
    Object load(NoticePeriodParams params, Continuation $completion);

    Object save(NoticeListRequest model, Continuation $completion);

    Object delete(NoticeRef ref, Continuation $completion);
}
