package tlc2.overrides;

/**
 * TLC loads this class by name and registers the operator overrides that get returns.
 */
public class TLCOverrides implements ITLCOverrides {

	@SuppressWarnings("rawtypes")
	@Override
	public Class[] get() {
		return new Class[] { Operator_ToEdn_2096917020.class, Operator_EdnSerialize_735857592.class,
				Operator_EdnDeserialize_1832302034.class };
	}
}
