/*
 * Provides the TLA+ operator EdnDeserialize of module Edn by handing its one argument to a Clojure
 * function in namespace tla-edn-module.core and returning the result. Class initialization interns
 * the needed Vars and then loads the Clojure source that binds them. The Object methods also use
 * same-named Clojure functions when they are bound, and otherwise fall back to the inherited
 * behaviour.
 */
package tlc2.overrides;

import clojure.lang.IFn;
import clojure.lang.Util;
import clojure.lang.Var;

import tlc2.value.impl.Value;

public class Operator_EdnDeserialize {

	/* Lookup reused vars. */
	private static final Var cloneVar = Var.internPrivate("tla-edn-module.core", "clone");
	private static final Var equalsVar = Var.internPrivate("tla-edn-module.core", "equals");
	private static final Var hashCodeVar = Var.internPrivate("tla-edn-module.core", "hashCode");
	private static final Var toStringVar = Var.internPrivate("tla-edn-module.core", "toString");
	private static final Var deserializeVar = Var.internPrivate("tla-edn-module.core", "deserialize");

	static {
    	/* Make sure the source of the overriding module is loaded. */
		try {
			// The Vars are interned before this load, so these same Var objects get their roots
			// when the Clojure file defines them; a failure here surfaces as
			// ExceptionInInitializerError.
			Util.loadWithClass("/tla_edn_module/core", Operator_EdnDeserialize.class);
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
		
	@TLAPlusOperator(identifier = "EdnDeserialize", 
			module = "Edn", 
			warn = true)
	public static Value deserialize(Value file) {
		// The binding is read on every call, so a redefinition in the namespace is picked up; an
		// unbound Var leads to UnsupportedOperationException.
		final var vdeserialize = deserializeVar.isBound() ? (IFn) deserializeVar.get() : null;
		if (vdeserialize != null) {
			return (Value) vdeserialize.invoke(file);
		}

		throw new UnsupportedOperationException("deserialize (tla-edn-module.core/deserialize not defined?)");
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
