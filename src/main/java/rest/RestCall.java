package rest;

import okhttp3.Call;
import okhttp3.Request;

/** One request of the older REST client, sent or not; it can be cancelled while under way. */
public class RestCall {
    private final Call call;

    RestCall(Call call) {
        this.call = call;
    }

    public Request getRequest() {
        return call.request();
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
