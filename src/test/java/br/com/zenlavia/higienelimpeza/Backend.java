package br.com.zenlavia.higienelimpeza;

import backend.BackendServer;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

/** A test's backend stand-in: started in-process on a free port before each test, with the app pointed at it, and stopped after. */
public class Backend extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        server.pointAppHere();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public BackendServer server() {
        return server;
    }

    /** The server's live state (seed.json plus what the test's requests changed). */
    public JsonObject state() {
        return server.state();
    }

    /** Stores the seed's user with this code in the app's session, as a login does. */
    public void signIn(String code) {
        JsonObject seedUser = null;
        for (JsonElement user : state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("code").getAsString().equals(code)) {
                seedUser = user.getAsJsonObject();
            }
        }
        User user = new User();
        user.setCode(code);
        user.setName(seedUser.get("name").getAsString());
        user.setCodHospital(seedUser.get("codHospital").getAsString());
        new SessionBO().setUser(user);
    }
}
