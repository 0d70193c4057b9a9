package rest;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.error.ErrorResponseParser;
import app.parser.ResponseParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the requests of the older REST client with the client that configureServer
 * set up. A successful answer's body goes through the request's parser, an error answer's through
 * the error parser and then to the error hook; the callback hears of both.
 */
public class RestCallFactory {
    private static RestCallFactory instance;

    private OkHttpClient client = new OkHttpClient();
    private ErrorResponseParser errorParser;
    private HttpUrl server;
    private boolean callbackOnMainThread;
    private Function3<RestCall, Response, AppError, Unit> errorHook;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RestCallFactory getInstance() {
        if (instance == null) {
            instance = new RestCallFactory();
        }
        return instance;
    }

    void configure(OkHttpClient client,
                   ErrorResponseParser errorParser,
                   HttpUrl server,
                   boolean callbackOnMainThread,
                   Function3<RestCall, Response, AppError, Unit> errorHook) {
        this.client = client;
        this.errorParser = errorParser;
        this.server = server;
        this.callbackOnMainThread = callbackOnMainThread;
        this.errorHook = errorHook;
    }

    /**
     * @param send false builds the call without sending it.
     * @param parser null leaves the result null.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RestCall call(Request request, boolean send, ResponseParser parser, RestCallback callback) {
        Call sent = client.newCall(onServer(request));
        RestCall restCall = new RestCall(sent);
        if (!send) {
            return restCall;
        }
        sent.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (restCall.isCanceled()) return;
                // The callbacks take a response in every case: one with code 0 stands for a server not reached.
                Response none = new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1).code(0)
                        .message(String.valueOf(e.getMessage())).build();
                deliver(() -> {
                    if (callback != null) callback.onError(restCall, none, new AppError(null, e.getMessage()));
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (restCall.isCanceled()) return;
                String body = readBody(response);
                if (response.isSuccessful()) {
                    try {
                        Object result = parser == null ? null : body.isEmpty() ? parseEmpty(parser) : parser.run(body);
                        deliver(() -> {
                            if (callback != null) callback.onSuccess(restCall, response, result);
                        });
                    } catch (Exception e) {
                        AppError error = new AppError(null, e.getMessage());
                        deliver(() -> {
                            if (callback != null) callback.onError(restCall, response, error);
                        });
                    }
                } else {
                    AppError error = parseError(response, body);
                    deliver(() -> {
                        if (errorHook != null) errorHook.invoke(restCall, response, error);
                        if (callback != null) callback.onError(restCall, response, error);
                    });
                }
            }
        });
        return restCall;
    }

    /** With a server set, the request goes to it, path and query kept. */
    private Request onServer(Request request) {
        if (server == null) return request;
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return request.newBuilder().url(url).build();
    }

    private AppError parseError(Response response, String body) {
        try {
            if (errorParser != null && !body.isEmpty()) {
                return (AppError) errorParser.run(body);
            }
        } catch (Exception e) {
            // not an error body of this API; the status line stands in for it
        }
        return new AppError(null, response.code() + " " + response.message());
    }

    private static String readBody(Response response) {
        try (ResponseBody body = response.body()) {
            return body != null ? body.string() : "";
        } catch (IOException e) {
            return "";
        }
    }

    private void deliver(Runnable runnable) {
        if (callbackOnMainThread) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /** An answer without a body: a parser that reads none (such as the one that only confirms) gives its value, others null. */
    private static Object parseEmpty(ResponseParser parser) {
        try {
            return parser.run("");
        } catch (Exception e) {
            return null;
        }
    }
}
