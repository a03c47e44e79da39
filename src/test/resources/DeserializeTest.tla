--------------------------- MODULE DeserializeTest ---------------------------
EXTENDS Edn, Integers

ASSUME EdnDeserialize("in.edn") =
	[name |-> "edn", tags |-> {"a", "b"}, items |-> <<1, <<2, -3>>, <<>>>>,
	 tens |-> [n \in {1, 2} |-> n * 10], flag |-> FALSE, nested |-> [deep |-> <<[k |-> TRUE]>>]]

Value == <<[a |-> 1..2], {<<"x">>}, [n \in {1, 2} |-> n * 10], [s \in {"p", "q"} |-> s]>>
ASSUME EdnSerialize("round.edn", Value) /\ EdnDeserialize("round.edn") = Value

=============================================================================
