package velrarel;

public class IPSOMessage {

	public static String WELL_KNOWN = "/.well-known/core";
	
	private String resource;

	private byte[] payload;
	
	private int nOpts;
	
	private Methods method;
	
	public IPSOMessage(String resource, byte[] payload , Methods method) {
		this.resource = resource;
		// Counts path segments: "/a/b" splits into "", "a", "b", giving 2; trailing slashes are
		// dropped by split, so "/a/" gives 1.
		nOpts = resource.split("/").length - 1;
		this.payload = payload;	
		this.method = method;
	}
	
	
	/**
	 * Example: "/ab/c" becomes 0x92 'a' 'b' 0x01 'c'. Each segment length must stay below 16 to
	 * fit its nibble.
	 */
	private byte[] convertResource(){
		int count = 0;
		byte[] resource = this.resource.getBytes();
		
		// The leading '/' becomes the first option header: 0x9 in the high nibble,
		// the length of the first path segment in the low nibble
		for(int i = 1; i < resource.length ; i ++) {
			if( resource[i] == (byte)0x2f) {
				break;
			}
			//Encode option length
			count++;
		}
		resource[0] = (byte)(0x90 + count); 
	
		// Every following '/' is replaced by the length of the segment after it
		for(int i = 0; i < resource.length ; i ++) {	
			if( resource[i] == (byte)0x2f) {
				count = 0;
				for(int j = i +1; j < resource.length ; j++) {
					if( resource[j] == (byte)0x2f) {
						resource[i] = (byte)count;
						i = j-1;
						break;
					}
					if(j == (resource.length - 1)) {	
						resource[i] = (byte)(count+1);
						i = j;
						break;
					}
					count++;
						
				}
			}
		}
		
		return resource;
	}
	
	public byte[] getBytes() {
		// Every method gets an encoded path, with the payload appended after a single space.
		if(payload != null) {
			byte[] res = convertResource();
			String pay = new String(payload);
			pay = " " + pay;
			byte[] payBytes = pay.getBytes();
			byte[] data = new byte[res.length+payBytes.length];
			System.arraycopy(res, 0, data, 0, res.length);
			System.arraycopy(payBytes, 0, data, res.length, payBytes.length);
			return data;
		}
		else {
			return convertResource();
		}
	}
	
	public int getnOpts() {
		return nOpts;
	}
	
	
}
