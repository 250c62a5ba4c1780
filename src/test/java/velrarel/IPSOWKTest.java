/*
 * Feeds link-format listings to IPSOWK and checks the devices it yields: their paths and printed
 * attributes, rejection of an empty listing, and the methods derived from the if attribute, which
 * come back null when it is missing or unknown.
 */
package velrarel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

public class IPSOWKTest {

	private static List<IPSODevice> parse(String listing) {
		return new IPSOWK(listing.getBytes()).getResouceList();
	}

	@Test
	public void listingGivesDevicesWithTheirAttributes() {
		// Entries split on commas and attributes on semicolons, and quotes around values are
		// dropped in the printed form.
		List<IPSODevice> devices = parse("</sen/temp>;if=\"s\";rt=\"ipso:temp\",</lt/0/on>;if=\"a\"");
		assertEquals(2, devices.size());
		assertEquals("/sen/temp", devices.get(0).getDevicePath());
		assertEquals("Device Path: /sen/temp\n\tif = s\n\trt = ipso:temp\n", devices.get(0).expandedPrint());
		assertEquals("Device Path: /lt/0/on\n\tif = a\n", devices.get(1).expandedPrint());
		// A valueless attribute and unquoted values are kept whole
		assertEquals("Device Path: /a\n\tobs = \n\tsz = 5\n\tct = 40\n", parse("</a>;obs;sz=5;ct=40").get(0).expandedPrint());
	}

	@Test
	public void malformedListingIsRejected() {
		assertThrows(IllegalArgumentException.class, () -> parse(""));
	}

	@Test
	public void interfaceTellsTheAllowedMethods() {
		// Interface a allows GET, PUT and POST, in that order.
		assertArrayEquals(new Methods[] {Methods.GET, Methods.PUT, Methods.POST}, parse("</a>;if=\"a\"").get(0).getMethods());
		assertNull(parse("</a>;rt=\"x\"").get(0).getMethods());
		assertNull(parse("</a>;if=\"zz\"").get(0).getMethods());
		assertEquals(IPSOInterfaces.LB, IPSOInterfaces.getIFByName("lb"));
		// Lookup by name is case-sensitive, so LB gives null.
		assertNull(IPSOInterfaces.getIFByName("LB"));
	}
}
