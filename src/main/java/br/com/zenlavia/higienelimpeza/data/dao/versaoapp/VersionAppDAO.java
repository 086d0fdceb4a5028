/*
 * Downloads the list of published app versions as JSON from a storage host separate from the
 * backend. getVersionApp builds a new GetVersion and Retrofit on each call, so the system property
 * is read again every time.
 */
package br.com.zenlavia.higienelimpeza.data.dao.versaoapp;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.VersionApp;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class VersionAppDAO {


        /**
         * Blocks until the request finishes. A non-2xx reply throws with a message, while an
         * IOException becomes a PersistenceException with no message.
         */
        public List<VersionApp> getVersionApp() throws PersistenceException {
            GetVersion getVersion = new GetVersion();
            WebServiceVersion webServiceVersion = getVersion.getVersionSevice();
            Call<List<VersionApp>> call = webServiceVersion.getVersaoJson();
            try {
                Response <List <VersionApp>> response = call.execute();
                if(response.isSuccessful())
                    return response.body();
                else
                    throw new PersistenceException("Webservice Error");
            } catch (IOException ex) {
                throw new PersistenceException();
            }
        }


    public class GetVersion {

        private String baseUrl;
        private Retrofit mRetrofit;

        public GetVersion() {
            // The higienelimpeza.versions.url system property replaces the default host when it is
            // set.
            baseUrl= System.getProperty("higienelimpeza.versions.url", "https://apps.storage.example/");
            mRetrofit = new Retrofit
                            .Builder()
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
        }

        public WebServiceVersion getVersionSevice() {
            return mRetrofit.create(WebServiceVersion.class);
        }
    }

    public interface WebServiceVersion {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, so any path in
         * baseUrl is dropped.
         */
        @GET("/br.com.zenlavia.higienelimpeza/deployments/versions.json")
        Call<List<VersionApp>> getVersaoJson();
    }
}
