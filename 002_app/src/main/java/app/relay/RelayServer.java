package app.relay;

import emo.ebeans.data.DataConvert;
import emo.ebeans.data.ResourceReader;
import emo.system.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * RelayServer - 中继服务器
 * 
 * 功能说明：
 * ═══════════════════════════════════════════════════════════════════════════
 * 接收其他客户端通过 Socket ObjectStream 发来的 ServerCommand，
 * 在事件线程上交给 CommandDispatcher 处理，并把本机的命令转发给登记过的客户端。
 * ═══════════════════════════════════════════════════════════════════════════
 * 
 * 配置文件：/d/o/config.txt
 * 支持两种模式：
 * - 0 (默认): 单机模式，本地监听 port1（被占用时用 port2）
 * - 1: 按 serverIP/myIP 和 serverPort/myPort 在不同机器之间通信
 */
public class RelayServer extends Thread {
	private ServerSocket serverSocket;
	
	private RelayServer(ServerSocket serverSocket) {
		this.serverSocket = serverSocket;
	}
	
	public static final boolean ENABLED = true;
	
	/**
	 * address 是协同用户列表Vector中的User属性。对于single-user版，address固定为其端口，因为mode为0时，会根据ip+port去socket通信，这时可以不需要address。
	 * 对于服务器 + client 版，需要地址
	 * 
	 */
	public static String address;
	
	/**
	 * 通信模式
	 * 0:client/server 同一台机器
	 * 1:client/server 不同的机器
	 */
	private static int mode;
	
	/**
	 * 服务器 IP和端口
	 */
	private static String serverHost;
	private static int serverPort;
	
	/**
	 * 本机 IP和端口
	 */
	private static String myHost;
	private static int myPort;
	
	private static boolean localOnly;
	
	private static Vector clients;
	
	private Vector pending;
	
	/**
	 * 根据配置文件 /d/o/config.txt 启动服务器
	 */
	public static void start2(AppContext app) {
		boolean isSingleUserMode = true;
		Hashtable config = null;
		ServerSocket ss = null;
		new KeyComboListener(); // 安装快捷键监听

		if (RelayServer.myPort == 0) {
			// 读取配置
			config = (Hashtable)ResourceReader.read("/d/o/config.txt", 0);

			int p1 = readPort(config, "port1", 13579);
			int p2 = readPort(config, "port2", 13599);

			if (config == null || readPort(config, "mode", 0) != 1) {
			    // not multi-User mode
			} else {
                String sH = (String)config.get("serverIP");
                String mH = (String)config.get("myIP");
                if (sH != null && mH != null) {//是多用户模式
                    serverPort = readPort(config, "serverPort", 13579);
                    myPort = readPort(config, "myPort", 13579);
                    if (sH.equals(mH)) {
                        mH = sH;
                        myPort = serverPort;
                        try {
                            ss = new ServerSocket(serverPort, 5);
                            ss.setSoTimeout(1000);
                            localOnly = true;
                        } catch (Throwable nu) {
                        }
                    } else {
                        try {
                            ss = new ServerSocket(myPort, 5);
                            ss.setSoTimeout(1000);
                        } catch (Throwable nu) {
                        }
                    }
                    mode = 1;
                    serverHost = sH;
                    myHost = mH;
                    address = mH;//这个就是用户名了
                    isSingleUserMode = false;//是多用户模式
                }
			}
			
			if (isSingleUserMode) {
			    // 单机模式
			    serverPort = p1;
			    try {
					ss = new ServerSocket(p1, 5, InetAddress.getLoopbackAddress());
					ss.setSoTimeout(1000);//accept 超时 1 秒
					myPort = p1;
					localOnly = true;
				} catch (Throwable e1) {//p1被占用以后的备份端口
				    myPort = p2;
					try {
						ss = new ServerSocket(p2, 5, InetAddress.getLoopbackAddress());
						ss.setSoTimeout(1000);
					} catch (Throwable e) {
					}
				}
			    address = Integer.toString(myPort);//单机模式下的address和协同用户列表相关
			}
		}

		// register the messenger under the route id "applet".
		app.setUserName(address);
		app.register("applet", new NetRelayMessenger());

		if (ss != null) {
			new RelayServer(ss).start();

			// 向服务器登记本机端口
			if (!localOnly) {
				ServerCommand cmd = new ServerCommand(WebCommand.SERVER_HELLO, address,
						myPort, null, ServerCommand.DIRECTION_LOCAL);
				broadcast(cmd, null, null);
			}
		}
	}
	
	public static void broadcast(Object data, String except, String target) {
		ServerCommand cmd = null;
		if (data instanceof ServerCommand) {
			cmd = (ServerCommand)data;
		} else {
			cmd = new ServerCommand();
			cmd.direction = ServerCommand.DIRECTION_TARGET;
			cmd.data = data;
		}
		cmd.except = except;
		cmd.target = target;
		if (localOnly) {
			deliver(cmd);
		} else {
			SocketSender.send(serverHost, serverPort, cmd);
		}
	}
	
	private static final String[] STREAM_CLASSES = {
		ServerCommand.class.getName(), WebCommand.class.getName(),
		"java.lang.String", "java.lang.Integer", "java.lang.Number", "[B"
	};
	
	static ObjectInputStream openCommandStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				for (int i = 0; i < STREAM_CLASSES.length; i++) {
					if (STREAM_CLASSES[i].equals(name)) {
						return super.resolveClass(desc);
					}
				}
				throw new InvalidClassException(name, "unexpected class in relay stream");
			}
		};
	}
	
	private static int readPort(Hashtable config, String name, int defaultPort) {
		if (config != null) {
			Object value = config.get(name);
			int port = DataConvert.toInt(value, 0, -1);
			if (port >= 0) {
				defaultPort = port;
			}
		}
		return defaultPort;
	}
	
	public static void deliver(ServerCommand cmd) {
		Object data = cmd.data;
		
		int k = 0;
		Vector v = null;
		int vct = 0;
		synchronized (RelayServer.class) {
			if (clients == null) {
				clients = new Vector();
				clients.add(null);
				clients.add(address);
			}
			v = clients;
			vct = v.size();
		}
		
		if (cmd.direction == ServerCommand.DIRECTION_LOCAL) {
			if (data instanceof WebCommand) {
				WebCommand wc = (WebCommand)data;
				if (wc.type == WebCommand.SERVER_HELLO) {//新连接到来
					synchronized (RelayServer.class) {
						Object host = wc.payload;//客户端使用它们的端口
						int port = ((Integer)host).intValue();
						String userName = wc.user;
						boolean match = false;
						
						//查找此人是否已经登记过
						for (k = 2; k < vct; k += 2) {
							if (mode == 0) {
								int port2 = ((Integer)v.get(k)).intValue();
								if (port == port2) {
									match = true;
									break;
								}
							} else {
								if (userName.equals(v.get(k + 1))) {
									match = true;
									break;
								}
							}
						}
						
						if (!match) {
							v.add(host);
							v.add(userName);
						}
					}
					return;
				}
				if (wc.type == 7 || wc.type == WebCommand.ADD_USER
						|| wc.type == WebCommand.REMOVE_ALL || wc.type == WebCommand.FIND_USER
						|| wc.type == WebCommand.FILE_REQUEST) {
					SessionRegistry.handle(wc);
				}
			}
			//别的没有用
			return;
		}
		
		
		for (k = 0; k < vct; k += 2) {
			try {
				String user = (String)v.get(k + 1);
				if (cmd.except != null && user.equals(cmd.except)) {
					continue;
				}
				if (cmd.target == null || user.equals(cmd.target)) {
					Object toc = v.get(k);
					if (toc == null) {//本机
						if (data instanceof byte[]) {
							CommandDispatcher.dispatchBytes((byte[])data);
						} else {
							CommandDispatcher.dispatch(data);
						}
					} else {
						Object obj = data;
						if (!(obj instanceof byte[])) {
							cmd.direction = ServerCommand.DIRECTION_ALL;
							obj = cmd;
						}
						SocketSender.send(mode == 0 ? null : user, ((Integer)toc).intValue(), obj);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 首次运行时循环接收连接；之后每次在事件线程上处理缓冲的数据。
	 */
	public void run() {
		if (pending != null) {
			while (pending.size() > 0) {
				Object obj = pending.remove(0);
				if (obj instanceof ServerCommand) {
					ServerCommand sc = (ServerCommand)obj;
					if (sc.direction == ServerCommand.DIRECTION_TARGET || sc.direction == ServerCommand.DIRECTION_LOCAL) {
						RelayServer.deliver(sc);
					} else {
						CommandDispatcher.dispatch(sc.data);//远程客户端使用
					}
				} else if (obj instanceof byte[]) {
					CommandDispatcher.dispatchBytes((byte[])obj);
				}
			}
		} else {
			pending = new Vector();
			while (true) {
				Object obj = null;
				try {
					Socket s = this.serverSocket.accept();
					try {
						ObjectInputStream ois = openCommandStream(s.getInputStream());
						while (true) {
							obj = ois.readObject();
							System.out.println("Net Data:" + obj);
							pending.add(obj);
						}
					} catch (Throwable e) {
						// 在事件线程上处理收到的数据
						SwingUtilities.invokeLater(this); 
						s.close();
					}
				} catch (Throwable e) {//可能是ServerSocket 的accept超时
				}
			}
		}
	}
}
