// Stand-in for an IPSO smart-object device, for trying the library without one: a UDP server on
// the loopback address that answers the library's CoAP requests from a table of resources given
// on its command line. Run: java stubs/CoAPDevice.java PORT PATH:INTERFACE:VALUE ...

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoAPDevice {

	public static void main(String[] args) throws Exception {
		// Each resource path maps to its interface and value
		Map<String, String[]> resources = new LinkedHashMap<>();
		for(int i = 1; i < args.length; i++) {
			String[] res = args[i].split(":", 3);
			resources.put(res[0], new String[] {res[1], res[2]});
		}
		DatagramSocket socket = new DatagramSocket(Integer.parseInt(args[0]), InetAddress.getLoopbackAddress());
		System.out.println("Device listening on port " + socket.getLocalPort());
		byte[] buffer = new byte[4096];
		while(true) {
			DatagramPacket p = new DatagramPacket(buffer, buffer.length);
			socket.receive(p);
			byte[] req = p.getData();
			int length = p.getLength();
			int type = (req[0] >> 4) & 0x03;
			int nOptions = req[0] & 0x0f;
			int code = req[1];
			// Options: delta in the high nibble, length in the low one; number 9 is a Uri-Path segment
			int pos = 4;
			int number = 0;
			StringBuilder path = new StringBuilder();
			for(int i = 0; i < nOptions && pos < length; i++) {
				number += (req[pos] >> 4) & 0x0f;
				int optLength = req[pos] & 0x0f;
				if(number == 9) {
					path.append('/').append(new String(req, pos + 1, optLength));
				}
				pos += 1 + optLength;
			}
			String target = path.toString();
			String payload = pos < length ? new String(req, pos, length - pos) : "";
			System.out.println("Method " + code + " " + target + " " + payload);

			byte status;
			String answer = "";
			String[] resource = resources.get(target);
			if(code == 1 && target.equals("/.well-known/core")) {
				List<String> entries = new ArrayList<>();
				for(Map.Entry<String, String[]> e : resources.entrySet()) {
					entries.add("<" + e.getKey() + ">;if=\"" + e.getValue()[0] + "\"");
				}
				status = 0x45;
				answer = String.join(",", entries);
			}
			else if(resource == null) {
				status = (byte)0x84;
			}
			else if(code == 2 || code == 3) {
				resource[1] = payload.trim();
				status = 0x44;
			}
			else if(code == 4) {
				resources.remove(target);
				status = 0x42;
			}
			else {
				status = 0x45;
				answer = resource[1];
			}

			byte[] body = answer.getBytes();
			byte[] reply = new byte[4 + body.length];
			// ACK for a confirmable request, else non-confirmable; no options
			reply[0] = (byte)(0x40 | (type == 0 ? 0x20 : 0x10));
			reply[1] = status;
			reply[2] = req[2];
			reply[3] = req[3];
			System.arraycopy(body, 0, reply, 4, body.length);
			socket.send(new DatagramPacket(reply, reply.length, p.getAddress(), p.getPort()));
		}
	}
}
