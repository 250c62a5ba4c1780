package velrarel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import format.CoAPMessage;
import org.junit.jupiter.api.Test;

public class IPSOMessageTest {

	// The message bytes one per char, less the message id, so that they compare as a readable string
	private static String request(byte op, String path, String payload, Methods method) {
		byte[] pay = payload == null ? null : payload.getBytes();
		CoAPMessage msg = new CoAPMessage(op, CoAPMessage.MESSAGE_TYPE_CON, new IPSOMessage(path, pay, method));
		String bytes = new String(msg.getMessageBytes(), StandardCharsets.ISO_8859_1);
		return bytes.substring(0, 2) + bytes.substring(4);
	}

	@Test
	public void requestEncodesThePathAsUriPathOptions() {
		assertEquals("\u0042\u0001\u009B.well-known\u0004core",
				request(CoAPMessage.GET_OP, IPSOMessage.WELL_KNOWN, null, Methods.GET));
		assertEquals("\u0042\u0001\u0093sen\u0004temp 1",
				request(CoAPMessage.GET_OP, "/sen/temp", "1", Methods.GET));
		assertEquals("\u0041\u0001\u0094temp", request(CoAPMessage.GET_OP, "/temp", null, Methods.GET));
		assertEquals("\u0042\u0003\u0092lt\u0002on 1", request(CoAPMessage.PUT_OP, "/lt/on", "1", Methods.PUT));
	}
}
