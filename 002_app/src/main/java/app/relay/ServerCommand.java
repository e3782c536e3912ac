package app.relay;

import java.io.Serializable;

/**
 * ServerCommand - 服务器命令封装类
 * 
 * 功能说明：
 * ═══════════════════════════════════════════════════════════════════════════
 * 把 WebCommand 封装为 ServerCommand 对象在客户端之间传送。
 * ServerCommand 包含传输方向信息，决定命令如何在客户端之间流动。
 * ═══════════════════════════════════════════════════════════════════════════
 */
public class ServerCommand implements Serializable {

	private static final long serialVersionUID = 1L;
	
	static final int DIRECTION_TARGET = 0;
	static final int DIRECTION_ALL = 1;
	static final int DIRECTION_LOCAL = 2;
	
	int direction;
	
	String except;//除去后广播
	String target;//限定对对应用户操作
	
	Object data;
	
	ServerCommand() {
	}
	
	ServerCommand(int cmdType, String user, Object payload, Object attachment, int dir) {
		WebCommand wc = new WebCommand();
		wc.type = cmdType;
		wc.user = user;
		wc.payload = payload;
		wc.meta = attachment;
		this.direction = dir;
		this.data = wc;
	}
	
	public String toString() {
		return "ServerCommand:direction=" + this.direction + ",except=" + this.except
			+ ",target=" + this.target + ",data=" + this.data;
	}
}
