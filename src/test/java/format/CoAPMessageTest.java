/*
 * Checks the raw layout: byte 0 holds the version, the type and the third argument, byte 1 the
 * method code, then a two-byte message id and the payload.
 */
package format;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class CoAPMessageTest {

	@Test
	public void rawRequestIsHeaderCodeIdThenPayload() {
		CoAPMessage msg = new CoAPMessage(CoAPMessage.PUT_OP, CoAPMessage.MESSAGE_TYPE_NON, 2, new byte[] {'h', 'i'});
		byte[] bytes = msg.getMessageBytes();
		assertArrayEquals(new byte[] {0x52, 0x03, bytes[2], bytes[3], 'h', 'i'}, bytes);
		assertArrayEquals(new byte[] {'h', 'i'}, msg.getPayload());

		msg = new CoAPMessage(CoAPMessage.GET_OP, CoAPMessage.MESSAGE_TYPE_CON, 0, null);
		// The expected id is the previous message's id plus one, so consecutive messages get
		// consecutive ids.
		assertArrayEquals(new byte[] {0x40, 0x01, bytes[2], (byte)(bytes[3] + 1)}, msg.getMessageBytes());
	}
}
