/*
 * Builds the Retrofit client for the backend REST API and exposes the typed endpoints of
 * Webservice through getService. Each request passes through two OkHttp interceptors in order: a
 * logger that prints full bodies only in debuggable builds, then one that adds authorization and
 * version headers read from SessionBO at call time. JSON goes through Gson, with dates written and
 * read as UTC text carrying milliseconds.
 */
package br.com.zenlavia.higienelimpeza.data.remote;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.AppApplication;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebServiceClient {

    // Network timeout, in seconds
    private static final int TIMEOUT = 20;
    private final Webservice mService;
    private final Retrofit mRetrofit;

    /**
     * Base URL comes from the "higienelimpeza.api.url" system property, falling back to the
     * literal default, with the 20-second TIMEOUT.
     */
    public WebServiceClient() {
        this(System.getProperty("higienelimpeza.api.url", "https://backend.example/"));
    }

    /**
     * Same URL lookup as the no-argument constructor, but with a caller-chosen timeout in seconds.
     */
    public WebServiceClient(int timeout) {
        this(System.getProperty("higienelimpeza.api.url", "https://backend.example/"), null, timeout);
    }

    public WebServiceClient(String baseUrl) {
        this(baseUrl, null, TIMEOUT);
    }

    /**
     * A null gson is replaced below by one with the UTC date adapter. The public constructors
     * always pass null.
     */
    private WebServiceClient(String baseUrl, Gson gson, int timeout) {

        Interceptor header_interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();

                // SessionBO is read on every request, so a login or logout changes the headers
                // without rebuilding the client.
                String versionName = new SessionBO().getBackendVersion();
                String versionCode = new SessionBO().getVersionCode();

                String authorization = new SessionBO().getAuthorization();

                // Without a stored authorization, none of the four headers is added, including
                // Content-Type and the version headers.
                if (authorization != null) {
                    Log.e("Authorization", "Authorization header set");

                    builder = builder
                            .addHeader("Authorization", authorization)
                            .addHeader("Content-Type", "application/json")
                            .addHeader("x-backend-version", versionName)
                            .addHeader("x-version-code", versionCode);

                }

                /* Request the call to the API*/
                return chain.proceed(builder.build());
            }
        };

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(isInDebugMode(AppApplication.getAppContext())
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added before the header interceptor, so the logger sees each request before the
        // authorization and version headers are attached.
        builder.addInterceptor(logging);
        builder.addInterceptor(header_interceptor);
        // The three timeouts are separate limits. With 20, connecting, each read and each write
        // may each take up to 20 seconds.
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);

        // Default Gson with a UTC date adapter
        if(gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class,  new GsonUTCDateAdapter())
                    .create();
        }

        // Retrofit rejects a base URL whose path does not end in "/", so the system property must
        // keep the trailing slash.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        mService = mRetrofit.create(Webservice.class);
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the running app, which decides between BODY and NONE
     * logging.
     */
    private static boolean isInDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Webservice getService() {
        return mService;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * An inner non-static class, so an instance needs an enclosing WebServiceClient.
     */
    public class GsonUTCDateAdapter implements JsonSerializer<Date>,JsonDeserializer<Date> {

        private final DateFormat dateFormat;

        public GsonUTCDateAdapter() {
            // Text without the ".SSS" milliseconds part or the literal trailing Z fails to parse.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * One SimpleDateFormat is shared and is not thread-safe, so both directions are
         * synchronized.
         */
        @Override public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(dateFormat.format(date));
        }

        @Override public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            try {
                return dateFormat.parse(jsonElement.getAsString());
            } catch (ParseException e) {
                // Wrapping the ParseException makes Gson report a malformed date as a JSON parse
                // failure.
                throw new JsonParseException(e);
            }
        }
    }
}
