package app.core.monkeysphone;

import org.junit.rules.ExternalResource;

import api.ApiConfig;
import standin.StandInServer;

/** The stand-in server for each test (as a class rule, for the test class), with the app pointed at it. */
public final class StandInRule extends ExternalResource {
    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String url() {
        return server.url();
    }

    public StandInServer server() {
        return server;
    }
}
