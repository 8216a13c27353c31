// Replacement for the plug-in's update server, on loopback. Arguments: PORT NAME=VERSION...
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.*;
import java.util.*;

public class UpdateServer extends Thread {
	final ServerSocket socket;
	private final Map<String, String> versions = new HashMap<String, String>();

	public UpdateServer(int port, String... nameVersions) throws Exception {
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		for (String nameVersion : nameVersions)
			versions.put(nameVersion.split("=")[0], nameVersion.split("=")[1]);
		setDaemon(true);
	}

	public static void main(String[] args) throws Exception {
		new UpdateServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length)).run();
	}

	@Override
	public void run() {
		while (true) {
			try (Socket client = socket.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
				String version = versions.get(in.readLine().replaceFirst(".*[?&]plugin=([^& ]*).*", "$1"));
				while (!in.readLine().isEmpty());
				String body = version == null ? "Unknown plugin\n" : version + "\n";
				// status line, headers and body in one write, so all of it is ready to read at once
				client.getOutputStream().write(("HTTP/1.1 " + (version == null ? "404 Not Found" : "200 OK") + "\r\nContent-Length: "
						+ body.length() + "\r\nConnection: close\r\n\r\n" + body).getBytes("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
