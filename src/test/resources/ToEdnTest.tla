----------------------------- MODULE ToEdnTest -----------------------------
EXTENDS Edn, Integers, Sequences

ASSUME ToEdn(-7) = "-7"
ASSUME ToEdn("x") = "\"x\""
ASSUME ToEdn(<<1, "x", FALSE>>) = "[1 \"x\" false]"
ASSUME ToEdn(Append(<<>>, TRUE)) = "[true]"
ASSUME ToEdn([a |-> 1, b |-> TRUE]) = "{\"a\" 1, \"b\" true}"
ASSUME ToEdn([n \in {1, 2} |-> n * 10]) = "{1 10, 2 20}"
ASSUME ToEdn(1..2) \in {"#{1 2}", "#{2 1}"}
ASSUME ToEdn(<<[a |-> {<<>>}]>>) = "[{\"a\" #{[]}}]"

=============================================================================
