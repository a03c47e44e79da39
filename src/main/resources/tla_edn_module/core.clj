(ns tla-edn-module.core
  (:require [clojure.edn :as edn])
  (:import (clojure.lang IPersistentMap IPersistentSet Keyword Sequential)
           (tlc2.value.impl BoolValue FcnRcdValue IntValue RecordValue SetEnumValue StringValue TupleValue
                            Value)
           (util UniqueString)))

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

(defn- edn
  [v]
  (pr-str (->clj v)))

(defn- key-name
  "The text of a keyword without its colon; any other key as it is."
  [k]
  (if (keyword? k) (subs (str k) 1) k))

(defn- ->tlc
  "The TLC value of EDN data: vectors and lists become sequences, maps keyed by strings or keywords
  records, other maps functions, and keywords strings."
  [x]
  (let [tlcs #(into-array Value (map ->tlc %))]
    (condp instance? x
      Long (IntValue/gen (Math/toIntExact (long x)))
      String (StringValue. ^String x)
      Boolean (if x BoolValue/ValTrue BoolValue/ValFalse)
      Keyword (StringValue. ^String (key-name x))
      IPersistentMap (if (every? #(or (string? %) (keyword? %)) (keys x))
                       (RecordValue. (into-array UniqueString (map #(UniqueString/uniqueStringOf (key-name %)) (keys x)))
                                     (tlcs (vals x)) false)
                       (FcnRcdValue. (tlcs (keys x)) (tlcs (vals x)) false))
      IPersistentSet (SetEnumValue. (tlcs x) false)
      Sequential (TupleValue. (tlcs x)))))

(defn ToEdn
  [v]
  (StringValue. (edn v)))

(defn serialize
  [path v]
  (spit (->clj path) (edn v))
  BoolValue/ValTrue)

(defn deserialize
  [path]
  (->tlc (edn/read-string (slurp (->clj path)))))
