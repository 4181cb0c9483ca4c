// Stand-in for Realm's @PrimaryKey (Realm can't run on the JVM here): the field the in-memory
// store in io.realm.Realm uses to find the row that copyToRealmOrUpdate replaces.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
