package emo.system;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's single-instance server (AppContext.server): the running program listens on
 * loopback and writes its port in .office/server under the user's home; a later start finds it
 * there, hands over its arguments and ends. The running program takes them as run() is written:
 * with the QuickStart flag (initArgs 0x100) run shows the main frame and opens the files, else the
 * main window is reactivated (modeFlags 0x100000) and the files are opened in it.
 */
class InstanceServer implements AppContext.Server, Runnable {

	private final ServerSocket socket;

	private InstanceServer(ServerSocket socket) {
		this.socket = socket;
	}

	/** The file that names the port; the server greets with its path, so a start knows its own. */
	private static File file() {
		return new File(System.getProperty("user.home"), ".office" + File.separator + "server");
	}

	/** Listens for later starts; null when it can't. */
	static InstanceServer listen() {
		try {
			InstanceServer server = new InstanceServer(new ServerSocket(0, 5, InetAddress.getLoopbackAddress()));
			file().getParentFile().mkdirs();
			Files.writeString(file().toPath(), String.valueOf(server.socket.getLocalPort()));
			Thread t = new Thread(server, "InstanceServer");
			t.setDaemon(true);
			t.start();
			return server;
		} catch (IOException ex) {
			Logger.log(ex);
			return null;
		}
	}

	/** Hands the arguments to the program that runs; false when none answers. */
	static boolean handOver(String[] args) {
		try (Socket s = new Socket()) {
			int port = Integer.parseInt(Files.readString(file().toPath()).trim());
			s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 2000);
			s.setSoTimeout(5000);
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			if (!file().getAbsolutePath().equals(in.readLine())) {
				return false;
			}
			Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
			for (String arg : args) {
				out.write(arg + "\n");
			}
			out.flush();
			s.shutdownOutput();
			return "ok".equals(in.readLine());
		} catch (Exception ex) {
			return false;
		}
	}

	/** Takes each later start's arguments, one a line. */
	public void run() {
		while (!socket.isClosed()) {
			try (Socket s = socket.accept()) {
				Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
				out.write(file().getAbsolutePath() + "\n");
				out.flush();
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
				List<String> args = new ArrayList<>();
				for (String line; (line = in.readLine()) != null;) {
					args.add(line);
				}
				EventQueue.invokeLater(() -> take(args.toArray(new String[0])));
				out.write("ok\n");
				out.flush();
			} catch (IOException ex) {
			}
		}
	}

	private static void take(String[] files) {
		AppContext control = AppContext.getInstance(null);
		if ((AppContext.initArgs & 0x100) != 0) {
			ControlSystem system = new ControlSystem();
			system.files = files;
			system.run();
		} else {
			control.modeFlags |= 0x100000;
			control.controlSystem.run();
			control.controlSystem.showSelectedFile(files);
		}
	}

	/** The program ends: no more starts are taken. */
	public void exit() {
		try {
			socket.close();
		} catch (IOException ex) {
		}
		file().delete();
		AppContext.server = null;
	}
}
