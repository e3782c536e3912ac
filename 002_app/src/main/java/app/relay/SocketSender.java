package app.relay;

import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * SocketSender - 网络发送器
 * 
 * 功能说明：
 * ═══════════════════════════════════════════════════════════════════════════
 * 这个类负责通过 Socket 发送序列化的对象到指定服务器。
 * ═══════════════════════════════════════════════════════════════════════════
 */
public class SocketSender {
	public static synchronized void send(String host, int port, Object obj) {
		if (host == null) {
			host = "127.0.0.1";//未指定主机时发往本机
		}
		Socket s = null;
		try {
			s = new Socket(host, port);
		} catch (Throwable e) {
			return;
		}
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(s.getOutputStream());
			oos.writeObject(obj);
			oos.flush();
		} catch (Throwable e) {
		} finally {
			try {
				s.close();
			} catch (Throwable e) {
			}
		}
	}
}
