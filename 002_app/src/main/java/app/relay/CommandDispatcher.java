package app.relay;

import emo.doors.AttributeUtil;
import emo.doors.DocumentManager;

/**
 * CommandDispatcher - 命令分发器
 * 
 * 把经中继送到本机的命令分发给本地的处理逻辑。
 */
public class CommandDispatcher {
	
	public static void dispatch(Object command) {
		if (command instanceof WebCommand) {
			WebCommand wc = (WebCommand)command;
			if (wc.type == WebCommand.FILE_READY) {
				NetRelayMessenger.receive(6, (String)wc.payload, wc.user);
			} else if (wc.type == WebCommand.FOUND_USER) {
				String key = (String)wc.payload;
				AttributeUtil ac = DocumentManager.getInstance(null).getDocument(key);
				if (ac != null) {
					byte[] data = ac.getStore().writeBytes(ac);
					if (data != null) {
						RelayServer.broadcast(new ServerCommand(WebCommand.FILE_REQUEST, wc.user, key, data, 2), null, null);
					}
				}
			} else if (wc.type == WebCommand.REMOVE_ALL) {
				String key = (String)wc.payload;
				AttributeUtil ac = DocumentManager.getInstance(null).getDocument(key);
				if (ac != null) {
					ac.getOwner().closeDocument(ac, false, false);
				}
			} else if (wc.type == WebCommand.ADD_USER) {//添加协同用户
				String key = (String)wc.payload;
				int flag = 5;
				if (!RelayServer.address.equals(wc.user)) {
					flag |= 2;
				}
				NetRelayMessenger.share(key, true, flag);
			} else if (wc.type == WebCommand.FILE_DATA) {
				String key = (String)wc.payload;
				if (DocumentManager.getInstance(null).getDocument(key) == null) {
					try {
						byte[] data = (byte[])wc.meta;
						DocumentManager.getInstance(null).openDocument(data, key);
						DocumentManager.getInstance(null).getDocument(key).addBinderListener(new PresenceNotifier());//指向协同用户操作器
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			} else if (wc.type == 7) {
				String key = (String)wc.payload;
				if (DocumentManager.getInstance(null).getDocument(key) != null) {
					NetRelayMessenger.receive(7, key, wc.user);//移除协同用户
				}
			}
		}
	}
	
	/** Routes a raw byte-array payload. */
	public static void dispatchBytes(byte[] data) {
		
		
		NetRelayMessenger.receiveObject(data);
	}
}
