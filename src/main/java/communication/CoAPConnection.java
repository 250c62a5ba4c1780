package communication;

import format.CoAPMessage;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

public class CoAPConnection {
	private DatagramSocket socket;
	
	public CoAPConnection(int port) throws SocketException {
		socket = new DatagramSocket(port);
	}
	
	public CoAPConnection(int port, int timeout) throws SocketException {
		socket = new DatagramSocket(port);
		// A timeout of 0 blocks forever; otherwise receive throws SocketTimeoutException after
		// that many milliseconds.
		socket.setSoTimeout(timeout);
	}
	
	//Sends the already built message bytes to the given address and port
	public void sendMessage(CoAPMessage msg,InetAddress addr, int port) throws IOException {

		DatagramPacket dp = new DatagramPacket(msg.getMessageBytes(), msg.getMessageBytes().length, addr, port);
		socket.send(dp);
		
	}
	
	//Blocks until a datagram arrives and wraps its bytes in a CoAPMessage
	public CoAPMessage receiveMessage() throws IOException {
		
		// A longer datagram is cut to 4096 bytes; getLength gives the bytes actually received, and
		// copyOf drops the unused buffer tail.
		DatagramPacket p = new DatagramPacket(new byte[4096], 4096);
		socket.receive(p);
		return new CoAPMessage(Arrays.copyOf(p.getData(), p.getLength()));
	}
	
	public void close() {
		socket.close();
	}

	public void setReceiveWaitTime(int millis) throws SocketException {
	    socket.setSoTimeout(millis);
	}
}
