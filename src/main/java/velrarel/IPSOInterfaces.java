/*
 * Maps an interface name from a resource's "if" attribute to the request methods it allows.
 * getIFByName resolves the name to a constant, and getTransmissionMethod turns that constant into
 * a new Methods array. It returns null when the name is unknown.
 */
package velrarel;

public enum IPSOInterfaces {
	LL, B, LB, S, P, RP, A, BND;
	
	public static Methods[] getTransmissionMethod(String name) {
		IPSOInterfaces iF = getIFByName(name);
		if (iF == null)
			return null;
		switch (iF) {
		case LL:
			return new Methods[] {Methods.GET};
		case B:
			return new Methods[] {Methods.GET , Methods.PUT ,Methods.POST};
		case LB:
			return new Methods[] {Methods.GET , Methods.PUT ,Methods.POST, Methods.DELETE};
		case S:
			return new Methods[] { Methods.GET };
		case P:
			return new Methods[] { Methods.GET , Methods.PUT};
		case RP:
			return new Methods[] {Methods.GET};
		case A:
			return new Methods[] { Methods.GET , Methods.PUT ,Methods.POST};
		case BND:
			return new Methods[] {Methods.GET , Methods.POST, Methods.DELETE };
		default:
			return null;
		}
	}
	
	/**
	 * The match is exact and case-sensitive against the lowercased constant name, so "lb" gives LB
	 * while "LB" gives null; a null name throws NullPointerException.
	 */
	public static IPSOInterfaces getIFByName(String name) {
		if (name.compareTo(LL.name().toLowerCase()) == 0)
			return LL;
		if (name.compareTo(B.name().toLowerCase()) == 0)
			return B;
		if (name.compareTo(LB.name().toLowerCase()) == 0)
			return LB;
		if (name.compareTo(S.name().toLowerCase()) == 0)
			return S;
		if (name.compareTo(P.name().toLowerCase()) == 0)
			return P;
		if (name.compareTo(RP.name().toLowerCase()) == 0)
			return RP;
		if (name.compareTo(A.name().toLowerCase()) == 0)
			return A;
		if (name.compareTo(BND.name().toLowerCase()) == 0)
			return BND;
		return null;
	}
}
