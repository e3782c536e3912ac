package app.relay;

import emo.system.Application;
import emo.system.AppContext;

/**
 * Starts the local relay when application info 4234 is requested.
 */
public class AppInfoHandler implements Application {

    private AppContext app;

    public AppInfoHandler(AppContext app) {
        this.app = app;
    }

    public Object getApplicationInfo(int type, Object data) {
        switch ((short) type) {
            case 4234:
                RelayServer.start2(app);
                break;
        }

        return null;
    }

}
