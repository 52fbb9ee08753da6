package dradelor.sdk.core.net;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Stand-in for the host's network helper: posts the params as JSON to the plugin list URL. */
public final class p {

    interface Api {
        @POST
        Call<ResponseBody> post(@Url String url, @Body String body);
    }

    public static Call<ResponseBody> r(Map<String, Object> params) {
        String url = System.getProperty("plugin.list.url",
                "https://api.plugins.example/api/v2/plugin/package/getPluginList");
        return new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(Api.class)
                .post(url, new JSONObject(params).toString());
    }
}
