package format;

import velrarel.IPSOMessage;

public class CoAPMessage {
	
	//Values of the CoAP header fields (version, type and code)
	public static byte COAP_VERSION = (byte)0x40;
	public static byte GET_OP = (byte)0x01;
	public static byte POST_OP = (byte)0x02;
	public static byte PUT_OP = (byte)0x03;
	public static byte DELETE_OP = (byte)0x04;
	public static byte MESSAGE_TYPE_CON = (byte)0x00;
	public static byte MESSAGE_TYPE_NON = (byte)0x10;
	public static byte MESSAGE_TYPE_ACK = (byte)0x20;
	public static byte MESSAGE_TYPE_RST = (byte)0x30;

	private byte[] fullPayload;
	
	//Id of the next request, so that a device does not take a new request for a repeat of the last
	private static short nextId = 0x7F7E;
	
	//Builds the COAP message from a raw payload
	public CoAPMessage(byte operation,byte type ,int nOptions, byte[] payload){	
		
		byte header = 0x00;
		short id = 0x00; 
		
		// Version sits in the top bits, type in bits 4-5, option count in the low nibble, e.g.
		// 0x40|0x10|3 = 0x53; counts above 15 spill into the type bits.
		header = (byte)(COAP_VERSION | type | nOptions);
		// Each message built here takes the next id, written big-endian, the first as data[2]=0x7F,
		// data[3]=0x7E.
		id = nextId++ ;
		byte[] data;
		if(payload!=null) {
			data = new byte[payload.length+4];
			System.arraycopy(payload, 0, data, 4, payload.length);
		}
		else {
			data = new byte[4];
		}
		data[0] = header;
		data[1] = operation;
		data[2] = (byte)(id >> 8);
		data[3] = (byte)(id & 0x00ff);
		
		fullPayload = data;
		
	}
	
	//Builds the IPSO COAP Object
	public CoAPMessage(byte operation,byte type ,IPSOMessage mipso){	
		
		byte header = 0x00;
		short id = 0x00; 
		
		header = (byte)(COAP_VERSION | type | mipso.getnOpts());
		id = nextId++ ;
		byte[] payload = mipso.getBytes();
		byte[] data;
		if(payload!=null) {
			data = new byte[payload.length+4];
			System.arraycopy(payload, 0, data, 4, payload.length);
		}
		else {
			data = new byte[4];
		}
		data[0] = header;
		data[1] = operation;
		data[2] = (byte)(id >> 8);
		data[3] = (byte)(id & 0x00ff);
		
		fullPayload = data;
		
	}
	
	
	/**
	 * Keeps the received bytes as given, without parsing or checking the header.
	 */
	public CoAPMessage(byte[] fullPacketBytes) {	
		fullPayload = fullPacketBytes;
	}
	
	public byte[] getMessageBytes() {
		return fullPayload;
	}
	
	public byte[] getPayload(){
		// Needs at least the 4 header bytes; a shorter message gives a negative size and throws
		// NegativeArraySizeException.
		byte[] payload = new byte[fullPayload.length-4];
		System.arraycopy(fullPayload, 4, payload, 0, payload.length);
		return payload;
	}
	
	
	

}
