package app.relay;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/** Bridges locally generated commands into the remote relay transport. */
public class NetRelayMessenger {

    /** Sends the data, which must be a byte array, through the relay. */
    public void send(Object data, int kind, String except, String target, int options, String name, String value) {
        sendBytes((byte[]) data, except, target);
    }

    /** Prints the payload size and forwards the bytes through the relay. */
    public static void sendBytes(byte[] data, String except, String target) {
        System.out.println("Send Bytes:" + data.length);
        RelayServer.broadcast(data, except, target);
    }

    /** Delivers a relayed command to local receiver logic. */
    public static void receive(int type, String user, Object data) {
        System.out.println("Receive:" + type + "," + user + "," + data);
        emo.net.collab.CollabBridge.receive(type, user, data);
    }

    /** Logs the object serialized in the bytes, then passes the raw bytes on. */
    public static void receiveObject(byte[] data) {
        try {
            ObjectInputStream ois = RelayServer.openCommandStream(new ByteArrayInputStream(data));
            System.out.println("Receive:" + ois.readObject());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        emo.net.collab.CollabBridge.receive(0, null, data);
    }

    /** Propagates source and participant sharing state. */
    public static void share(String source, boolean remote, int flags) {
        System.out.println("Share:" + source + "," + remote + "," + flags);
        emo.net.collab.CollabBridge.share(source, remote, flags);
    }
}
