/*
 * Provides the TLA+ operator ToEdn of module Edn by delegating to the Clojure function ToEdn in
 * namespace tla-edn-module.core, whose result must be a Value. A static block loads that namespace
 * when the class initializes. Each call reads the Var's current root rather than caching the
 * function.
 */
package tlc2.overrides;

import clojure.lang.IFn;
import clojure.lang.Util;
import clojure.lang.Var;

import tlc2.value.impl.Value;

public class Operator_ToEdn {

	/* Lookup reused vars. */
	private static final Var cloneVar = Var.internPrivate("tla-edn-module.core", "clone");
	private static final Var equalsVar = Var.internPrivate("tla-edn-module.core", "equals");
	private static final Var hashCodeVar = Var.internPrivate("tla-edn-module.core", "hashCode");
	private static final Var toStringVar = Var.internPrivate("tla-edn-module.core", "toString");
	private static final Var toEdnVar = Var.internPrivate("tla-edn-module.core", "ToEdn");

	static {
    	/* Make sure the source of the overriding module is loaded. */
		try {
			Util.loadWithClass("/tla_edn_module/core", Operator_ToEdn.class);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public Object clone() {
		try {
			final var vclone = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
			return vclone != null ? vclone.invoke(this) : super.clone();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean equals(Object obj) {
		final var vequals = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
		// The result is cast to Boolean and unboxed, so the Clojure function must return a Boolean
		// rather than just any truthy value.
		return vequals != null ? (boolean) vequals.invoke(this, obj) : super.equals(obj);
	}

	@Override
	public int hashCode() {
		final var vhashCode = hashCodeVar.isBound() ? (IFn) hashCodeVar.get() : null;
		return vhashCode != null ? ((Number) vhashCode.invoke(this)).intValue() : super.hashCode();
	}

	@Override
	public String toString() {
		final var vtoString = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
		return vtoString != null ? (String) vtoString.invoke(this) : super.toString();
	}
	
	@TLAPlusOperator(identifier = "ToEdn", 
			module = "Edn", 
			warn = true)
	public static Value ToEdn(Value value) {
		final var vtoEdn = toEdnVar.isBound() ? (IFn) toEdnVar.get() : null;
		if (vtoEdn != null) {
			// A result that is not a Value fails here with ClassCastException.
			return (Value) vtoEdn.invoke(value);
		}

		throw new UnsupportedOperationException("ToEdn (tla-edn-module.core/ToEdn not defined?)");
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
