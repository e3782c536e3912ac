package app.relay;

import emo.doors.AttributeUtil;
import emo.doors.binder.BinderEvent;
import emo.doors.binder.BinderListener;
import emo.system.AppContext;

/**
 * PresenceNotifier — announces a document's share state to the relay.
 * Also registered as a binder listener on shared documents via AttributeUtil.addBinderListener.
 */
public class PresenceNotifier implements BinderListener {

    public static void notifyOpened(AttributeUtil ac) {
        if (ac == null || ac.getShareState() != 0)
            return;
        
        ac.addBinderListener(new PresenceNotifier());
        String userName = ac.getOwner().getUserName();
        String docName = ac.getName();
        RelayServer.broadcast(
                new ServerCommand(WebCommand.ADD_USER, userName, docName, null, ServerCommand.DIRECTION_LOCAL), null, null);
        NetRelayMessenger.share(docName, true, 5);
    }

    public static void notifyClosed(AttributeUtil ac) {
        if (ac == null || ac.getShareState() == 0)
            return;
        String userName = ac.getOwner().getUserName();
        String docName = ac.getName();
        RelayServer.broadcast(
                new ServerCommand(WebCommand.REMOVE_ALL, userName, docName, null, ServerCommand.DIRECTION_LOCAL), null, null);
        NetRelayMessenger.share(docName, false, 0);
    }

    public static void notifyRemoved(AttributeUtil ac) {
        if (ac == null || ac.getShareState() == 0)
            return;
        
        String userName = ac.getOwner().getUserName();
        String docName = ac.getName();
        RelayServer.broadcast(
                new ServerCommand(7, userName, docName, null, ServerCommand.DIRECTION_LOCAL), null, null);
        NetRelayMessenger.share(docName, false, 0);
    }
    
    public static void requestLookup() {
        String userName = AppContext.getInstance(null).getUserName();
        
        RelayServer.broadcast(
                new ServerCommand(WebCommand.FIND_USER, userName, null, null, ServerCommand.DIRECTION_LOCAL), null, null);
    }
    
    public boolean binderChanged(BinderEvent evt) {
        if (evt.getType() == 25) {
            AttributeUtil ac = evt.getDocument();
            notifyRemoved(ac);
        }
        return true;
    }
}
