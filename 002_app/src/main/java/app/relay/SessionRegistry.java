package app.relay;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Registry - 分组注册表
 * 
 * 功能说明：
 * ═══════════════════════════════════════════════════════════════════════════
 * 记录每个文档的协同用户分组，并据此转发命令。
 * ═══════════════════════════════════════════════════════════════════════════
 */
public class SessionRegistry {
	
	private static Hashtable usersByKey = new Hashtable();//外层Hashtable的key是文档的key，内层Hashtable是这个分组的成员
	
	static void handle(WebCommand cmd) {
		if (cmd.type == WebCommand.ADD_USER) {
			String docName = (String)cmd.payload;
			Hashtable docUsers = (Hashtable)usersByKey.get(docName);
			if (docUsers == null) {
				docUsers = new Hashtable();
				usersByKey.put(docName, docUsers);
			}
			docUsers.put(cmd.user, cmd.user);
		} else if (cmd.type == 7) {
			String docName = (String)cmd.payload;
			Hashtable docUsers = (Hashtable)usersByKey.get(docName);
			if (docUsers != null) {
				Object removed = docUsers.remove(cmd.user);
				if (removed != null) {
					if (docUsers.isEmpty()) {//没有用户了（包括自己），将这个分组也清除
						usersByKey.remove(docName);
					} else {
						RelayServer.broadcast(new ServerCommand(7, cmd.user, docName, null, ServerCommand.DIRECTION_TARGET), cmd.user, null);
					}
				}
			}
		} else if (cmd.type == WebCommand.REMOVE_ALL) {
			String docName = (String)cmd.payload;
			Hashtable docUsers = (Hashtable)usersByKey.get(docName);
			if (docUsers != null) {
				RelayServer.broadcast(new ServerCommand(WebCommand.REMOVE_ALL, null, docName, null, ServerCommand.DIRECTION_TARGET), cmd.user, null);
				usersByKey.remove(docName);
			}
		} else if (cmd.type == WebCommand.FIND_USER) {
			for (Enumeration enu = usersByKey.keys(); enu.hasMoreElements(); ) {
				String docName = (String)enu.nextElement();
				Hashtable docUsers = (Hashtable)usersByKey.get(docName);
				Object found = docUsers.get(cmd.user);
				if (found == null) {//该用户不在此分组中，请分组里的一个用户提供文件
					Object[] users = docUsers.values().toArray();
					String userName = (String)users[0];//取分组里的第一个用户
					RelayServer.broadcast(new ServerCommand(WebCommand.FOUND_USER, cmd.user, docName, null, ServerCommand.DIRECTION_TARGET), null, userName);
					break;
				}
			}
		} else if (cmd.type == WebCommand.FILE_REQUEST) {
			String docName = (String)cmd.payload;
			Hashtable docUsers = (Hashtable)usersByKey.get(docName);
			if (docUsers == null) {//分组已不存在（共享已结束）
				return;
			}
			Object[] users = docUsers.values().toArray();
			String userName = (String)users[0];
			System.out.println("File Data:" + ((byte[])cmd.meta).length);
			RelayServer.broadcast(new ServerCommand(WebCommand.FILE_DATA, null, cmd.payload, cmd.meta, ServerCommand.DIRECTION_TARGET), null, cmd.user);
			RelayServer.broadcast(new ServerCommand(WebCommand.ADD_USER, cmd.user, cmd.payload, null, ServerCommand.DIRECTION_LOCAL), null, null);
			RelayServer.broadcast(new ServerCommand(WebCommand.ADD_USER, null, cmd.payload, null, ServerCommand.DIRECTION_TARGET), null, cmd.user);
			RelayServer.broadcast(new ServerCommand(WebCommand.FILE_READY, cmd.user, cmd.payload, null, ServerCommand.DIRECTION_TARGET), null, userName);
		}
	}
}
