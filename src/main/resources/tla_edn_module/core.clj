(ns tla-edn-module.core
  (:import (tlc2.value.impl BoolValue FcnRcdValue IntValue SetEnumValue StringValue TupleValue Value)))

(defn- ->clj
  "The Clojure data of a TLC value: sequences become vectors, records and other functions maps,
  and sets, in any of their forms, sets."
  [^Value v]
  (condp instance? v
    IntValue (.val ^IntValue v)
    StringValue (str (.val ^StringValue v))
    BoolValue (.val ^BoolValue v)
    TupleValue (mapv ->clj (.elems ^TupleValue v))
    (if-let [^FcnRcdValue f (.toFcnRcd v)]
      (zipmap (map ->clj (.getDomainAsValues f)) (map ->clj (.values f)))
      (let [^SetEnumValue s (.toSetEnum v)]
        (set (map ->clj (.toArray (.elems s))))))))

(defn ToEdn
  [v]
  (StringValue. (pr-str (->clj v))))
