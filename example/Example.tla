------------------------------ MODULE Example ------------------------------
EXTENDS Edn, Integers, TLC

ASSUME PrintT(ToEdn(<<1, "x", TRUE>>))
ASSUME PrintT(ToEdn([a |-> 1, b |-> 1..3]))
ASSUME PrintT(ToEdn([n \in {1, 2} |-> n * 10]))

=============================================================================
