package tlc2.overrides;

/**
 * TLC loads this class by name and registers the operator overrides that get returns.
 */
public class TLCOverrides implements ITLCOverrides {

	@SuppressWarnings("rawtypes")
	@Override
	public Class[] get() {
		// Every Edn operator class must be listed here to be registered.
		return new Class[] { Operator_ToEdn.class, Operator_EdnSerialize.class,
				Operator_EdnDeserialize.class };
	}
}
