package emo.net.onlinediscussion;

import emo.system.AppContext;

/** The online discussion; its server isn't here, so option (0,35,9) starts nothing. */
public class ChatServer {

	public static void instance(AppContext context) {
	}
}
