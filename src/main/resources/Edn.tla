-------------------------------- MODULE Edn --------------------------------
(* TLC replaces these placeholder bodies with the overrides in tlc2.overrides. *)

\* The EDN text of value, as a string.
ToEdn(value) == ""

\* Writes the EDN text of value to file and equals TRUE.
EdnSerialize(file, value) == TRUE

\* The value read from the EDN text in file.
EdnDeserialize(file) == {}

=============================================================================
