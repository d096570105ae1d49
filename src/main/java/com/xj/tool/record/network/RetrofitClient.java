package com.xj.tool.record.network;

import com.xj.tool.record.data.sp.UserManage;
import com.xj.tool.record.network.common.CommonHttpRequestParams;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit instances of the requests. Every call carries, as headers, the stored login
 * token and user id (when there are any) and the common parameters, through one shared client.
 */
public class RetrofitClient {

    private static OkHttpClient sClient;

    private RetrofitClient() {
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        String token = UserManage.ins().getToken();
                        String userId = UserManage.ins().getUserId();
                        if (!token.isEmpty()) {
                            builder.header("token", token);
                        }
                        if (!userId.isEmpty()) {
                            builder.header("userId", userId);
                        }
                        for (Map.Entry<String, String> param : CommonHttpRequestParams.getCommonParams().entrySet()) {
                            builder.header(param.getKey(), param.getValue());
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
        }
        return sClient;
    }

    /**
     * String replies are handed over as they came (scalars first); other types go through Gson.
     */
    public static Retrofit initRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
