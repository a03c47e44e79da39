------------------------------ MODULE Example ------------------------------
EXTENDS Edn, Integers, TLC

ASSUME PrintT(ToEdn(<<1, "x", TRUE>>))
ASSUME PrintT(ToEdn([a |-> 1, b |-> 1..3]))
ASSUME PrintT(ToEdn([n \in {1, 2} |-> n * 10]))

Value == [name |-> "edn", items |-> <<1, {2, 3}>>, tens |-> [n \in {1, 2} |-> n * 10]]
ASSUME EdnSerialize("target/example.edn", Value)
ASSUME PrintT(EdnDeserialize("target/example.edn"))
ASSUME PrintT(EdnDeserialize("target/example.edn") = Value)

=============================================================================
