// Discovers a device's resources, reads each one and, given PATH and VALUE, writes VALUE to PATH
// and reads it back. Run: java -cp target/classes example/DeviceExample.java HOST PORT [PATH VALUE]

import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import communication.CoAPConnection;
import format.CoAPMessage;
import velrarel.IPSODevice;
import velrarel.IPSOMessage;
import velrarel.IPSOWK;
import velrarel.Methods;

public class DeviceExample {

	private static CoAPConnection conn;
	private static InetAddress addr;
	private static int port;

	private static CoAPMessage request(byte op, Methods method, String path, String value) throws Exception {
		byte[] payload = value == null ? null : value.getBytes();
		conn.sendMessage(new CoAPMessage(op, CoAPMessage.MESSAGE_TYPE_CON, new IPSOMessage(path, payload, method)), addr, port);
		return conn.receiveMessage();
	}

	private static String read(String path) throws Exception {
		return new String(request(CoAPMessage.GET_OP, Methods.GET, path, null).getPayload());
	}

	public static void main(String[] args) throws Exception {
		addr = InetAddress.getByName(args[0]);
		port = Integer.parseInt(args[1]);
		// Port 0 takes any free port; a reply must come within 3 seconds
		conn = new CoAPConnection(0, 3000);
		try {
			CoAPMessage wk = request(CoAPMessage.GET_OP, Methods.GET, IPSOMessage.WELL_KNOWN, null);
			for(IPSODevice device : new IPSOWK(wk.getPayload()).getResouceList()) {
				System.out.print(device.expandedPrint());
				System.out.println("\tmethods: " + Arrays.toString(device.getMethods()));
				System.out.println("\tvalue: " + read(device.getDevicePath()));
			}
			if(args.length >= 4) {
				request(CoAPMessage.PUT_OP, Methods.PUT, args[2], args[3]);
				System.out.println("Wrote " + args[3] + " to " + args[2] + ", read back: " + read(args[2]));
			}
		}
		catch(SocketTimeoutException e) {
			System.out.println("No reply from " + args[0] + ":" + port);
		}
		finally {
			conn.close();
		}
	}
}
