/*
 * Provides the TLA+ operator EdnSerialize of module Edn by passing the file and value arguments,
 * in that order, to a Clojure function in tla-edn-module.core and returning its result as a Value.
 * Loading this class loads the Clojure source once. Each override below uses the Clojure function
 * when its Var is bound, and the inherited method otherwise.
 */
package tlc2.overrides;

import clojure.lang.IFn;
import clojure.lang.Util;
import clojure.lang.Var;

import tlc2.value.impl.Value;

public class Operator_EdnSerialize {

	/* Lookup reused vars. */
	private static final Var cloneVar = Var.internPrivate("tla-edn-module.core", "clone");
	private static final Var equalsVar = Var.internPrivate("tla-edn-module.core", "equals");
	private static final Var hashCodeVar = Var.internPrivate("tla-edn-module.core", "hashCode");
	private static final Var toStringVar = Var.internPrivate("tla-edn-module.core", "toString");
	private static final Var serializeVar = Var.internPrivate("tla-edn-module.core", "serialize");

	static {
    	/* Make sure the source of the overriding module is loaded. */
		try {
			Util.loadWithClass("/tla_edn_module/core", Operator_EdnSerialize.class);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public Object clone() {
		try {
			final var vclone = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
			// super.clone() declares a checked exception, which sneakyThrow rethrows unchanged
			// instead of wrapping it.
			return vclone != null ? vclone.invoke(this) : super.clone();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean equals(Object obj) {
		final var vequals = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
		return vequals != null ? (boolean) vequals.invoke(this, obj) : super.equals(obj);
	}

	@Override
	public int hashCode() {
		final var vhashCode = hashCodeVar.isBound() ? (IFn) hashCodeVar.get() : null;
		// The Clojure result may be any Number, for example a Long; intValue keeps only its low 32
		// bits.
		return vhashCode != null ? ((Number) vhashCode.invoke(this)).intValue() : super.hashCode();
	}

	@Override
	public String toString() {
		final var vtoString = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
		return vtoString != null ? (String) vtoString.invoke(this) : super.toString();
	}
	
	@TLAPlusOperator(identifier = "EdnSerialize", 
			module = "Edn", 
			warn = true)
	public static Value serialize(Value file, Value value) {
		final var vserialize = serializeVar.isBound() ? (IFn) serializeVar.get() : null;
		if (vserialize != null) {
			return (Value) vserialize.invoke(file, value);
		}

		throw new UnsupportedOperationException("serialize (tla-edn-module.core/serialize not defined?)");
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
