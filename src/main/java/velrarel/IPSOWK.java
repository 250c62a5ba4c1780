package velrarel;

import java.util.LinkedList;
import java.util.List;

public class IPSOWK {
	
	private LinkedList<IPSODevice> devices;
	
	public IPSOWK(byte[] data) {
		// Any parsing failure means the data is not a well-known core listing
		try {
			devices = new LinkedList<>();
			String[] strDevices = new String(data).split(",");
			for(String device : strDevices) {
				String[] strDeviceInfo = device.split(";");
				// Each entry looks like </a>;if="s";obs; dropping the first and last character strips
				// the angle brackets, and the quotes of a quoted value; a valueless attribute gets "".
				IPSODevice ipsoDevice = new IPSODevice(strDeviceInfo[0].substring(1, strDeviceInfo[0].length()-1));
				for(int i = 1 ; i < strDeviceInfo.length ; i++) {
					String[] rinfo = strDeviceInfo[i].split("=", 2);
					String value = rinfo.length < 2 ? "" : rinfo[1];
					if(value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
						value = value.substring(1, value.length()-1);
					}
					ipsoDevice.addResourceInfo(new IPSOResourceInfo(rinfo[0],value));
				}
				devices.add(ipsoDevice);
			}
		}
		catch(Exception e){
			throw new IllegalArgumentException("The payload is not a IPSO format packet");
		}

	}

	@SuppressWarnings("unchecked")
	public List<IPSODevice> getResouceList(){
		// Shallow copy: the devices themselves are shared with this listing.
		return (List<IPSODevice>) devices.clone();
		
	}
	
}
