/*
 * Stand-in for the RxHttp library, which no reachable registry serves: only the calls this app
 * makes, handing on to OkHttp, Gson and RxJava. A relative path is joined to ApiConfig.baseUrl, or
 * to the system property api.baseUrl where that is set.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.velvivan.photo.entity.ApiConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RxHttp {

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url.startsWith("http") ? url : System.getProperty("api.baseUrl", ApiConfig.baseUrl) + url);
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    /**
     * Posts the form on an IO thread when subscribed and reads the JSON answer into the class; a
     * status other than 2xx is an error.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + url);
                }
                return new Gson().fromJson(response.body().charStream(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
