package app.relay;

import java.io.Serializable;

/**
 * WebCommand - 协同编辑命令
 * 
 * 功能说明：
 * ═══════════════════════════════════════════════════════════════════════════
 * 在客户端之间传送的协同编辑命令：类型、用户、数据和附加数据。
 * ═══════════════════════════════════════════════════════════════════════════
 */
public class WebCommand implements Serializable {
	private static final long serialVersionUID = 1L;
	
	static final int ADD_USER = 10;
	static final int REMOVE_ALL = 11;
	static final int FILE_DATA = 12;
	static final int SERVER_HELLO = 13;
	static final int FIND_USER = 14;
	static final int FOUND_USER = 15;
	static final int FILE_REQUEST = 16;
	static final int FILE_READY = 17;
	
	int type;
	String user;
	Object payload;
	Object meta;
	
	public String toString() {
		return "WebCommand:type=" + this.type + ",user=" + this.user + ",data=" + this.payload + ",meta=" + this.meta;
	}
}
