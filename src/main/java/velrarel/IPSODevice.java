/*
 * Keeps one resource path with its parsed attributes in arrival order; getMethods maps the first
 * "if" attribute's value through IPSOInterfaces to the allowed request methods, or null when there
 * is no such attribute or the value is unknown.
 */
package velrarel;

import java.util.LinkedList;

public class IPSODevice {

	private String devicePath;
	private LinkedList<IPSOResourceInfo> info;
	
	public IPSODevice(String devicePath) {
		this.devicePath = devicePath;
		info = new LinkedList<>();
	}
	
	public void addResourceInfo(IPSOResourceInfo info) {
		this.info.add(info);
	}
	
	public Methods[] getMethods() {
		for(IPSOResourceInfo ri: info) {
			if(ri.getField().compareTo("if") == 0) {
				return IPSOInterfaces.getTransmissionMethod(ri.getValue());
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		return devicePath;
	}
	
	public String expandedPrint() {
		String res;
		res = "Device Path: "+devicePath;
		for(IPSOResourceInfo i : info) {
			res += "\n\t"+i.getField()+" = "+i.getValue();
		}
		res += "\n";
		return res;
	}

	public String getDevicePath() {
		return devicePath;
	}

	@SuppressWarnings("unchecked")
	public LinkedList<IPSOResourceInfo> getInfo() {
		// The copy is shallow: callers can change the list, but it holds the same IPSOResourceInfo
		// objects.
		return (LinkedList<IPSOResourceInfo>) info.clone();
	}
	
}
