// Stand-in for Realm's @Ignore (Realm can't run on the JVM here): marks a field the in-memory
// store in io.realm.Realm does not keep. Only the field target, so on a Kotlin constructor
// property it lands on the backing field.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Ignore
