/*
 * Checks CoAPConnection over the loopback address: a message sent between two connections on free
 * ports must arrive with identical bytes and payload, and a receive with nothing sent must throw
 * SocketTimeoutException once its wait runs out.
 */
package communication;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import format.CoAPMessage;
import org.junit.jupiter.api.Test;

public class CoAPConnectionTest {

	/**
	 * Binds a throwaway socket to port 0 to learn a free port, then closes it so a connection can
	 * bind that port.
	 */
	private static int freePort() throws Exception {
		try (DatagramSocket s = new DatagramSocket(0)) {
			return s.getLocalPort();
		}
	}

	@Test
	public void sentMessageArrivesWithItsPayload() throws Exception {
		int port = freePort();
		CoAPConnection receiver = new CoAPConnection(port, 2000);
		CoAPConnection sender = new CoAPConnection(freePort());
		try {
			CoAPMessage msg = new CoAPMessage(CoAPMessage.GET_OP, CoAPMessage.MESSAGE_TYPE_CON, 0, "abc".getBytes());
			sender.sendMessage(msg, InetAddress.getLoopbackAddress(), port);
			CoAPMessage got = receiver.receiveMessage();
			assertArrayEquals(msg.getMessageBytes(), got.getMessageBytes());
			assertArrayEquals("abc".getBytes(), got.getPayload());
		}
		finally {
			sender.close();
			receiver.close();
		}
	}

	@Test
	public void receiveTimesOutWhenNothingArrives() throws Exception {
		CoAPConnection conn = new CoAPConnection(freePort());
		try {
			// A short wait makes the timeout test end quickly.
			conn.setReceiveWaitTime(200);
			assertThrows(SocketTimeoutException.class, conn::receiveMessage);
		}
		finally {
			conn.close();
		}
	}
}
