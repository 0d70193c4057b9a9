package viewmodel;

import rest.RestCall;

import androidx.lifecycle.ViewModel;

import app.api2.PageList;
import app.ui2.Role;
import search.query.SearchQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tasks.Cancellable;

/**
 * ViewModel base class that skips repeated requests with the same query while the
 * allowed latency has not yet passed.
 */

public abstract class ThrottledViewModel extends ViewModel {

    private final HashMap<String, Role> cache;

    /**
     * Jobs are never removed one by one, so finished jobs remain here until cancelAll clears the
     * list.
     */
    private final List<Cancellable> activeJobs;

    public ThrottledViewModel() {
        activeJobs = new ArrayList<>(5);
        cache = new HashMap<>();
    }

    private void addJob(Cancellable job) {
        activeJobs.add(job);
    }

    /**
     * This returns false without requesting when the same query for this id was recorded less than
     * getMaxLatency() ago or has timestamp 0. For example, maxLatency 500, last request at 1000
     * and now 1300 give diff 300, so no request is made.
     */
    private Boolean tryRequest(String id, String query, PageList pageList) {

        final long now = System.currentTimeMillis();
        Role info = cache.get(id);

        if (info != null && info.getEntry() != null) {
            final Role.Entry entry = info.getEntry();

            if (entry.getQuery() != null && entry.getQuery().equals(query)) {
                final long diff = now - info.getEntry().getTimestamp();

                // the same query has been sent too recently
                if (info.getEntry().getTimestamp() == 0 || diff < info.getMaxLatency()) {
                    return false;
                }
            }
        }

        // The query and time are recorded before pageList is checked. A call with a null pageList
        // therefore still starts the throttle window.
        if (info == null) {
            cache.put(id, new Role(query, now));
        } else if (info.getEntry() == null) {
            info.setEntry(new Role.Entry(query, now));
        } else {
            info.getEntry().setQuery(query);
            info.getEntry().setTimestamp(System.currentTimeMillis());
        }

        // True is returned only when a page was actually requested.
        if (pageList != null) {
            pageList.loadNextPage();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends query completion request to the API if allowed.
     *
     * @param role      the key under which the last request is remembered
     * @param query     the current state of the query
     * @param pageList using this pager the next bunch of items will be requested
     * @return true if request has been sent, false if not, null if the query has no text
     */
    public Boolean requestIfAllowed(
                String role,
                SearchQuery query,
                PageList pageList) {
        // A query without extras or keyword yields null, not false, and leaves the cache
        // untouched.
        if (query.getExtras() != null
                    && query.getExtras().getKeyword() != null) {
            return tryRequest(
                    role,
                    query.getExtras().getKeyword(),
                    pageList);
        }

        return null;
    }

    /**
     * Adds the active {@link RestCall} to the pool of the active jobs
     * so it can be <i>cancelled</i> later.
     *
     * @param call the call that should be cancelled later
     */
    protected void trackJob(RestCall call) {
        if (call == null) {
            return;
        }

        addJob(call::cancel);
    }

    /**
     * Cancels all active jobs. Safe to call.
     */
    public void cancelAll() {
        // Every tracked job is cancelled, including ones that have already finished.
        for (Cancellable incompleteKeywordJob : activeJobs) {
            incompleteKeywordJob.cancel();
        }

        activeJobs.clear();
    }
}
